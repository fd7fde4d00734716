/*
 * Data-binding adapters for layout XML: one drives a SwipeRefreshLayout spinner, one loads images
 * with Glide, and one indents text with a leading-margin span.
 */
package com.fenrevel.audiobooks4.util

import android.text.SpannableString
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide

@BindingAdapter("isNetworkError", "isRefreshed")
fun hideRefreshingIndicator(view: SwipeRefreshLayout,
                            isNetworkError: Boolean,
                            isRefreshed: Boolean) {
    // A network error overrides everything: with isRefreshed false and isNetworkError true, the
    // spinner is first turned on and then turned off by the second check.
    if (isRefreshed)
        view.isRefreshing = false
    else
        view.isRefreshing = true

    if (isNetworkError)
        view.isRefreshing = false
}

@BindingAdapter("imageUrl")
fun setImageUrl(imageView: ImageView, url: String) {
    // Only valid URLs that contain ".jpg" are loaded; any other string, including an empty one,
    // hides the view.
    if (URLUtil.isValidUrl(url) && url.contains(".jpg")) {
        Glide.with(imageView.context)
                .load(url)
                .into(imageView)
        imageView.visibility = View.VISIBLE
    } else {
        imageView.visibility = View.GONE
    }
}

@BindingAdapter("spanText", "spanLines", "spanLeftMarging")
fun setSpanText(textView: TextView, text: String, lines: Int, leftMargin: Int) {
    textView.text = getSpanText(text, lines, leftMargin)
}

/**
 * Applies MyLeadingMarginSpan2 across the whole text, passing the line count and margin through
 * unchanged.
 */
fun getSpanText(text: String, lines: Int, leftMargin: Int): SpannableString {
    val sb = SpannableString(text)
    val spanLeadingMargine = MyLeadingMarginSpan2(lines, leftMargin)
    sb.setSpan(spanLeadingMargine,0, sb.length, 0)
    return sb
}

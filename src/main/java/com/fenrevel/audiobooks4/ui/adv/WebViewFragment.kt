/*
 * Shows an ad web page for the book's category in a WebView with JavaScript on. Navigation from
 * that page is split by a substring test. URLs containing the host text are loaded in the WebView
 * again, and all others go to an external ACTION_VIEW intent. The binding stays local to
 * onCreateView, so no field needs clearing later.
 */
package com.fenrevel.audiobooks4.ui.adv

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.databinding.FragmentWebviewBinding

class WebViewFragment : Fragment() {
    private val ADV_WEBVIEW = "https://sample-host.example/adv/webview.php?category_id="

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Unlike VideoFragment, no binding field is kept. Only the WebView reference passes to
        // setWebView.
        val binding = FragmentWebviewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // A null book argument throws IllegalStateException.
        val book = WebViewFragmentArgs.fromBundle(requireArguments()).book ?: error("Book can't be null")
        (requireActivity() as MainActivity).binding.appBarMain.toolbar.title = getString(R.string.adv)
        setWebView(binding.webView, ADV_WEBVIEW + book.category_id)
        return root
    }

    private fun setWebView(webView: WebView, advWebview: String) {
        webView.webViewClient = object: WebViewClient() {
            // Both branches return true, so the WebView never carries out the load itself. The
            // in-host branch calls loadUrl directly.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // contains scans the whole URL string, including path and query, not only the host
                // part.
                return if (request.url.toString().contains("sample-host.example")){
                    val url = request.url.toString()
                    view.loadUrl(url)
                    true
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, request.url)
                    startActivity(intent)
                    true
                }
            }

            // This String overload serves WebView versions that do not call the request-based one.
            // It applies the same host rule and the same external hand-off.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (url.contains("sample-host.example")) {
                    view.loadUrl(url)
                    true
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                    true
                }
            }
        }
        // JavaScript is enabled before the first loadUrl, so the initial page runs with scripts
        // on.
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(advWebview)
    }

}

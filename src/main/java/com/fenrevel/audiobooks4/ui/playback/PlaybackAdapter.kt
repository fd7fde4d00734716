/*
 * Feeds a two-page ViewPager2: position 0 gets ControlsFragment and every other position gets
 * DescriptionFragment. Each page receives the same book as a Parcelable under ARG_BOOK.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.fenrevel.audiobooks4.domain.model.BookModel

class PlaybackAdapter(fragment: Fragment, val book: BookModel): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = 2
    override fun createFragment(position: Int): Fragment {
        val fragment = if (position == 0) ControlsFragment() else DescriptionFragment()
        fragment.arguments =  Bundle().apply { putParcelable(ARG_BOOK, book) }
        return fragment
    }
}

const val ARG_BOOK = "book"

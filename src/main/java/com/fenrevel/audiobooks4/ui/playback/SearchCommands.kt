/*
 * Two helpers open the books list through the main nav host. One wraps a typed query as
 * BookLoadParams.Search, and the other passes the given params; both use the bundle key
 * bookLoadParams.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.ui.books.BookLoadParams

class SearchCommands {
    companion object {
        fun onQueryTextSearch(activity: Activity, query: String) {
            // popUpTo nav_categories with inclusive false pops every destination above the
            // categories screen but keeps that screen, so repeated searches do not pile up books
            // screens on the back stack.
            activity.findNavController(R.id.nav_host_fragment_content_main)
                .navigate(
                    R.id.booksFragment,
                    bundleOf("bookLoadParams" to BookLoadParams.Search(query)),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.nav_categories, false)
                        .build()
                )
        }

        fun onLinkSearch(activity: FragmentActivity, bookLoadParams: BookLoadParams) {
            activity.findNavController(R.id.nav_host_fragment_content_main)
                .navigate(
                    R.id.booksFragment,
                    bundleOf("bookLoadParams" to bookLoadParams),
                    NavOptions.Builder()
                        .setPopUpTo(R.id.nav_categories, false)
                        .build()
                )
        }
    }
}

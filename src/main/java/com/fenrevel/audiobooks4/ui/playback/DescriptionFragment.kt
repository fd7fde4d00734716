/*
 * Shows a book's description in a Compose view and turns taps on its author, series or reader
 * links into searches. The book is read from the fragment arguments when the view is created,
 * passed to BookDescription, and each link ID from its callback becomes load parameters through
 * getBookLoadParams.
 */
package com.fenrevel.audiobooks4.ui.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.fenrevel.audiobooks4.compose.BookDescription
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.ui.books.BookLoadParams

class DescriptionFragment : Fragment()  {

    private var _book: BookModel? = null
    internal val book get() = _book!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {

            // Stays null when the arguments lack the "book" key, and the book getter then throws
            // once the content reads it.
            _book = arguments?.takeIf { it.containsKey("book") }?.getParcelable("book")

            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent { BookDescription(book) { linkID ->  SearchCommands.onLinkSearch(requireActivity(), getBookLoadParams(book, linkID))} }

    }
    }

    internal fun getBookLoadParams(book: BookModel, linkID: String): BookLoadParams {

        // Any link ID other than author, series or reader throws IllegalArgumentException.
        return when (linkID) {
            "author" -> BookLoadParams.Author(text = book.author)
            "series" -> BookLoadParams.Series(text = book.series)
            "reader" -> BookLoadParams.Reader(text = book.reader)
            else -> { throw IllegalArgumentException("Unknown linkID") }
        }
    }
}

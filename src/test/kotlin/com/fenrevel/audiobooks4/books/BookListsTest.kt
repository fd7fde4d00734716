/*
 * Opens book lists the way a user reaches them, by tapping a category, searching from the toolbar
 * or picking a drawer item, and checks the destination, title and rows shown. Each test starts
 * with AppDriver.launch, which resets the server and empties the database.
 */
package com.fenrevel.audiobooks4.books

import androidx.appcompat.widget.SearchView
import com.fenrevel.audiobooks4.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 8: the book lists of BooksFragment, reached through MainActivity's navigation. */
@RunWith(RobolectricTestRunner::class)
class BookListsTest {
    private val d = AppDriver()

    @Test
    fun categoryPagesBeyondTheFirstServerPage() {
        d.launch().tap("Adventures")
        assertEquals(R.id.booksFragment, d.destination)
        assertEquals("Adventures", d.title)
        // The first server page must show before the test scrolls to load the second.
        d.waitFor("first page") { "Sea Voyage 1" in d.bookRows() }
        // 35 books, 30 a page: scrolling to the end makes the mediator fetch the second page
        d.waitFor("second page") { runCatching { d.scrollList(34) }.onFailure { d.scrollList(29) }; "Sea Voyage 35" in d.bookRows() }
    }

    @Test
    fun categoryWithoutServerShowsNetworkErrorOnce() {
        d.launch()
        // The tap starts the category load while the server is stopped.
        d.showsNetworkErrorOnceWithoutServer { d.tap("Adventures") }
    }

    @Test
    fun titleSearchListsMatchingBooks() {
        d.launch()
        val search = d.activity.binding.appBarMain.toolbar.menu.findItem(R.id.action_search).actionView as SearchView
        // An empty query is submitted first, and the app must stay on the categories destination.
        search.setQuery("", true)
        assertEquals(R.id.nav_categories, d.destination)
        // A mixed-case query still matches "The Frost King", and the toolbar shows the query
        // exactly as typed.
        search.setQuery("frost KING", true)
        d.waitFor("search result") { d.bookRows().isNotEmpty() }
        assertEquals("frost KING", d.title)
        assertEquals(listOf("The Frost King"), d.bookRows())
    }

    @Test
    fun historyAndFavoriteListTheBookScreenRows() {
        d.launch()
        d.io {
            // getBook fetches each row, and the copies are written back with the history and
            // favorite flags set.
            d.historyRepo.updateBook(d.booksRepo.getBook("2001")!!.copy(in_history = true))
            d.historyRepo.updateBook(d.booksRepo.getBook("3001")!!.copy(in_history = true, in_favorite = true))
        }
        d.drawer(R.id.history)
        assertEquals(d.activity.getString(R.string.menu_history), d.title)
        // The history list loads from Room in the background, so the test waits for both rows.
        d.waitFor("history") { d.bookRows().size == 2 }
        assertEquals(setOf("The Silver Fox", "Murder at the Old Mill"), d.bookRows().toSet())
        d.drawer(R.id.favorite)
        assertEquals(d.activity.getString(R.string.menu_favorite), d.title)
        d.waitFor("favorites") { d.bookRows() == listOf("Murder at the Old Mill") }
    }
}

/*
 * Opens "The Silver Fox" from the Fairy tales list and checks the book screen: its tabs, the
 * author link in the description, the favorite toggle and the save and delete flow. Saving covers
 * buying through the test server, turning the device while a dialog shows, and finishing downloads
 * by hand in Robolectric's DownloadManager. The book's history row (id "2001") and its local
 * playlist are read straight from Room to confirm what the screen did.
 */
package com.fenrevel.audiobooks4.bookscreen

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.TestServer
import com.fenrevel.audiobooks4.books.AppDriver
import com.fenrevel.audiobooks4.ui.playback.BOOK_SAVING_PAYMENT_URL
import com.fenrevel.audiobooks4.ui.playback.BuySavingDialogFragment
import com.fenrevel.audiobooks4.ui.playback.ControlsFragment
import com.fenrevel.audiobooks4.util.OrderId
import com.google.android.material.tabs.TabLayout
import java.net.URL
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/** Issue 9: the book screen opened from a category list, as a user does. */
@RunWith(RobolectricTestRunner::class)
class BookScreenTest {
    private val d = AppDriver()
    private val fox = "The Silver Fox"
    private val dm get() = d.app.getSystemService(DownloadManager::class.java)
    /**
     * lazy, so injection runs only when a test first needs the playlist repository; the
     * ControlsFragment is never attached.
     */
    private val playlists by lazy { ControlsFragment().also { d.app.appComponent.inject(it) }.playlistRepository }

    private fun open(prepare: () -> Unit = {}) {
        d.launch()
        prepare()
        d.tap("Fairy tales")
        d.waitFor("book row") {
            // If other rows show but not the fox, the list jumps back to index 0 on each poll.
            if (d.bookRows().isNotEmpty() && fox !in d.bookRows()) d.scrollList(0)
            fox in d.bookRows()
        }
        d.tap(fox)
        // Also waits for the history row, which opening the book writes.
        d.waitFor("book screen") { d.title == fox && row() != null }
    }

    /**
     * first() takes the current Room value; null while no row exists.
     */
    private fun row() = d.io { d.historyRepo.getBook("2001").first() }
    private fun tracks() = d.io { playlists.getLocalPlaylist(row()!!.url_hash).first() }
    /**
     * createdFromResId tells which drawable resource the menu icon was last set from.
     */
    private fun icon(id: Int) = shadowOf(d.activity.binding.appBarMain.toolbar.menu.findItem(id).icon).createdFromResId
    /**
     * Only a dialog that is showing counts; a fragment left behind after its dialog closed gives
     * null.
     */
    private fun dialog(tag: String) = (d.activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)
        ?.takeIf { it.dialog?.isShowing == true }
    /** Turns the device while the [tag] dialog shows: the rebuilt screen closes it, and the user asks again. */
    private fun askAgainAfterTurning(tag: String) {
        d.waitFor("$tag dialog") { dialog(tag) != null }
        // After the rotation, the rebuilt screen must not show the dialog, so the save item is
        // tapped again.
        d.rotate()
        d.waitFor("book screen again") { d.title == fox && dialog(tag) == null }
        d.menu(R.id.action_save)
    }

    private fun confirm(tag: String) {
        d.waitFor("$tag dialog") { dialog(tag) != null }
        (dialog(tag)!!.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        d.idle()
    }

    @Test
    fun openingBookShowsTabsTitleAndHistoryRow() {
        open()
        val tabs = d.activity.findViewById<TabLayout>(R.id.tab)
        // The tab labels must match the playback_tab array in order.
        assertEquals(d.activity.resources.getStringArray(R.array.playback_tab).toList(),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(row()!!.in_history)
    }

    @Test
    fun descriptionAuthorLinkListsAuthorsBooks() {
        open()
        // The tab at index 1 holds the description.
        d.activity.findViewById<TabLayout>(R.id.tab).getTabAt(1)!!.select()
        d.waitFor("description") { "A fox finds a silver key in the snow." in d.texts() }
        d.tap("Anna Petrova")
        assertEquals(R.id.booksFragment, d.destination)
        d.waitFor("author list") { d.title == "Anna Petrova" && d.rows().isNotEmpty() }
        // Each row of the author list must include the author's name among its texts.
        assertTrue(d.rows().toString(), d.rows().all { "Anna Petrova" in it })
    }

    @Test
    fun favoriteTogglesRowAndIcon() {
        open()
        d.menu(R.id.action_favorite)
        d.waitFor("favorite") { row()!!.in_favorite && icon(R.id.action_favorite) == R.drawable.ic_baseline_favorite_24 }
        d.menu(R.id.action_favorite)
        d.waitFor("not favorite") { !row()!!.in_favorite && icon(R.id.action_favorite) == R.drawable.ic_baseline_favorite_border_24 }
    }

    @Test
    fun savingNotPurchasedShowsBuyDialog() {
        open()
        d.menu(R.id.action_save)
        d.waitFor("buy dialog") { dialog(BuySavingDialogFragment.TAG) != null }
        // The payment URL is the saving payment base followed by this device's order id.
        assertEquals(BOOK_SAVING_PAYMENT_URL + OrderId.getOrderId(d.app), (dialog(BuySavingDialogFragment.TAG) as BuySavingDialogFragment).url)
        // No download may be requested for a book that was not bought.
        assertEquals(0, shadowOf(dm).requestCount)
        assertTrue(!row()!!.is_saved)
    }

    /** Buys the saving through the server stand-in, saves the book and lets the host finish its downloads. */
    private fun save(): List<Long> {
        // The purchase is made before the book screen opens, so the save item finds the saving
        // already bought.
        open { TestServer.call("buy_saving.php?order_id=" + OrderId.getOrderId(d.app)) }
        d.menu(R.id.action_save)
        askAgainAfterTurning("save")
        confirm("save")
        val loader = d.activity.findViewById<View>(R.id.loader_cl)
        // The test book has three tracks; it waits for three download requests and three stored
        // tracks.
        d.waitFor("downloads") { shadowOf(dm).requestCount == 3 && tracks().size == 3 }
        assertEquals(View.VISIBLE, loader.visibility)
        val ids = tracks().map { it.download_id!! }
        for (id in ids) {
            // Each request is marked successful in the shadow before the completion broadcast, as
            // the system would do.
            Shadow.extract<ShadowDownloadManager.ShadowRequest>(shadowOf(dm).getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
            d.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        }
        // Done when the row is saved, the loader is hidden and the save item shows the delete
        // icon.
        d.waitFor("saved") { row()!!.is_saved && loader.visibility == View.GONE && icon(R.id.action_save) == R.drawable.ic_baseline_delete_forever_24 }
        return ids
    }

    @Test
    fun savingPurchasedDownloadsEveryTrack() {
        save()
        assertTrue(tracks().all { it.mp3_url.startsWith("content://") })
        // The server lists the saved books for the order id, and it must include this book's
        // url_hash.
        val saved = URL(TestServer.baseUrl + "get_saved_books.php?order_id=" + OrderId.getOrderId(d.app)).readText()
        assertTrue(saved, saved.contains(row()!!.url_hash))
    }

    @Test
    fun deletingSavedBookRemovesItsFiles() {
        val ids = save()
        d.menu(R.id.action_save)
        askAgainAfterTurning("delete")
        confirm("delete")
        // Deleting must also remove each download request from DownloadManager.
        d.waitFor("deleted") { !row()!!.is_saved && tracks().isEmpty() && ids.all { shadowOf(dm).getRequest(it) == null } }
        assertEquals(R.drawable.ic_baseline_save_24, icon(R.id.action_save))
    }
}

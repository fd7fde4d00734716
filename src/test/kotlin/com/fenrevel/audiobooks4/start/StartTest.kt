/*
 * Checks MainActivity's start through AppDriver: the first screen and notification permission
 * request, a failed categories fetch, reopening the last book, deep links, the server's version
 * check and the options menu. Most tests call d.launch or d.start and then wait on d's destination
 * and title. Tests that depend on app-wide flags (LastFragment, FirstStart and
 * AudioBooksApplication's isDeepLink and isLastFragmentOnStartChecked) set them before building a
 * new MainActivity, so that build reads the new values.
 */
package com.fenrevel.audiobooks4.start

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.ExitActivity
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.TestServer
import com.fenrevel.audiobooks4.books.AppDriver
import com.fenrevel.audiobooks4.ui.ClearHistoryDialogFragment
import com.fenrevel.audiobooks4.ui.playback.PlaybackFragment
import com.fenrevel.audiobooks4.ui.util.FirstStart
import com.fenrevel.audiobooks4.ui.util.LastFragment
import com.fenrevel.audiobooks4.util.OrderId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 7: the start (MainActivity), its drawer, options menu, update check and deep links. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own driver.
     */
    private val d = AppDriver()

    /**
     * Pops the next started activity, so each call consumes one; two calls never return the same
     * intent.
     */
    private fun started(): Intent = shadowOf(d.activity).nextStartedActivity

    private fun openedBook(title: String) {
        // Both the destination and the title must match, so a book screen for another book does
        // not pass.
        d.waitFor("book screen") { d.destination == R.id.playbackFragment && d.title == title }
        assertTrue(d.fragment is PlaybackFragment)
    }

    @Test
    fun startListsServerCategoriesAndAsksForNotifications() {
        d.launch()
        assertEquals(R.id.nav_categories, d.destination)
        assertTrue(d.texts().containsAll(listOf("Adventures", "Fairy tales", "Detective stories")))
        // Only the most recent permission request is checked.
        assertTrue(Manifest.permission.POST_NOTIFICATIONS in shadowOf(d.activity).lastRequestedPermission.requestedPermissions)
    }

    @Test
    fun failedCategoriesFetchShowsNetworkErrorOnce() {
        TestServer.reset()
        d.showsNetworkErrorOnceWithoutServer { d.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get() }
    }

    @Test
    fun continueOpensLastBookFromDrawerAndOnceOnRelaunch() {
        d.launch()
        val book = d.io { d.booksRepo.getBook("3002")!! }
        // Stores the book as last and marks it as in history, giving the drawer's playback entry a
        // book to open.
        d.historyRepo.addBookAsLastToPreferences(d.app, book)
        d.io { d.historyRepo.updateBook(book.copy(in_history = true)) }
        d.drawer(R.id.playbackFragment)
        openedBook(book.title)

        // left on the book screen: the next launch reopens it, once
        LastFragment.set(d.app, PlaybackFragment::class.toString())
        FirstStart.set(d.app, false)
        AudioBooksApplication.isLastFragmentOnStartChecked = false
        // A fresh activity built in the same test plays the relaunch.
        d.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openedBook(book.title)
        assertTrue(AudioBooksApplication.isLastFragmentOnStartChecked)
    }

    @Test
    fun deepLinksOpenTheirBook() {
        // a VIEW intent ending in "=<book id>"
        TestServer.reset()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(AudioBooksApplication.APP_SITE_URL + "/book.php?id=2003"))
        d.start(link)
        openedBook("Seven Geese")
        assertTrue(AudioBooksApplication.isDeepLink)
        // turned: the rebuilt activity keeps its place and opens the book no second time
        d.rotate()
        // Real time for background work plus ten rounds of looper idling let the rebuilt activity
        // settle.
        Thread.sleep(500); repeat(10) { d.idle() }
        openedBook("Seven Geese")
        // The book opened on top of categories, so back returns there.
        assertEquals(R.id.nav_categories, d.activity.findNavController(R.id.nav_host_fragment_content_main).previousBackStackEntry?.destination?.id)

        // first start: the server's deep-link book
        AudioBooksApplication.isDeepLink = false
        FirstStart.set(d.app, true)
        TestServer.call("set_deeplink.php?id=3001")
        d.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        openedBook("Murder at the Old Mill")
        // The first start is used up once the deep-link book has opened.
        assertEquals(false, FirstStart.isFirstStart(d.app))
    }

    @Test
    fun newerVersionShowsUpdateDialogAndBelowMinimumExits() {
        TestServer.reset()
        // version_code 100 is also the minimum, which the test expects to exit the app when the
        // dialog is dismissed.
        TestServer.call("set_version.php?version_code=100&min_version_code=100&url=https://update.example/app")
        d.start()
        // Yields the dialog only while it is showing, so an attached but hidden dialog does not
        // count.
        val shown = { (d.activity.supportFragmentManager.findFragmentByTag("app_update") as DialogFragment?)?.takeIf { it.dialog?.isShowing == true } }
        d.waitFor("update dialog") { shown() != null }
        // turned while it shows: the rebuilt activity asks again and shows it anew
        d.rotate()
        d.waitFor("update dialog again") { shown() != null }
        val dialog = shown()!!
        // Dismissing alone is expected to start ExitActivity after the looper runs.
        dialog.dismiss(); repeat(5) { d.idle() }
        assertEquals(ExitActivity::class.java.name, started().component?.className)
    }

    @Test
    fun menuActions() {
        d.launch()
        d.menu(R.id.share)
        // Each menu action is followed at once by started(), so every check reads the activity
        // that action began.
        val chooser = started()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser wraps the share intent, and the shared text is the group link.
        assertEquals("https://vk.com/example_group", share.getStringExtra(Intent.EXTRA_TEXT))

        d.menu(R.id.vk)
        assertEquals(Uri.parse("https://vk.com/example_group"), started().data)

        d.menu(R.id.promocode)
        // The promocode page is tied to this device's order id.
        assertTrue(started().data.toString().endsWith("&order_id=" + OrderId.getOrderId(d.app)))

        d.menu(R.id.clear_history)
        assertTrue(d.activity.supportFragmentManager.findFragmentByTag("clear_history") is ClearHistoryDialogFragment)

        d.menu(R.id.action_exit)
        val exit = shadowOf(d.app).nextStartedActivity
        assertEquals(ExitActivity::class.java.name, exit.component?.className)
        // CLEAR_TASK makes the exit screen replace the whole task.
        assertTrue(exit.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}

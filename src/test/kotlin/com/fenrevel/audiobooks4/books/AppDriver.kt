/*
 * Drives the whole app from a test. launch resets the test server and the app's statics, takes the
 * repositories out of Dagger through a BooksFragment that is never attached, empties Room, builds
 * MainActivity and waits for the categories. Each action (tap, scroll, menu, drawer, rotate) ends
 * by idling the main looper several times, and idle also measures and lays out every Compose root,
 * because nothing draws under Robolectric. Screen contents come from the Compose semantics trees
 * found by walking the shown view hierarchy, and waitFor polls a condition until it holds or a
 * wall-clock deadline passes.
 */
package com.fenrevel.audiobooks4.books

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.TestServer
import com.fenrevel.audiobooks4.compose.BOOK_ITEM_TEST_TAG
import com.fenrevel.audiobooks4.compose.BOOK_LIST_TEST_TAG
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.fenrevel.audiobooks4.repository.BooksHistoryRepApi
import com.fenrevel.audiobooks4.repository.BooksRepApi
import com.fenrevel.audiobooks4.ui.books.BooksFragment
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Runs the app as its user does: MainActivity under Robolectric against the book server stand-in; Compose rows are found through semantics and tapped by touch. */
class AppDriver {
    val app = RuntimeEnvironment.getApplication() as AudioBooksApplication
    /**
     * Set by start() and replaced by rotate(); reading these lateinit fields before launch or
     * start throws.
     */
    lateinit var activity: MainActivity
    lateinit var controller: ActivityController<MainActivity>
    lateinit var booksRepo: BooksRepApi
    lateinit var historyRepo: BooksHistoryRepApi

    fun launch(): AppDriver {
        TestServer.reset()
        // Injecting into a fresh fragment is only a way to reach the injected repositories.
        BooksFragment().also { app.appComponent.inject(it) }.let { booksRepo = it.booksRepository; historyRepo = it.booksHistoryRepository }
        // Runs after the reset and before start, so MainActivity opens on an empty database and
        // fetches everything again.
        io { BooksDatabase.getInstance(app).clearAllTables() }
        start()
        waitFor("categories") { texts().contains("Adventures") }
        return this
    }

    fun start(intent: Intent? = null) {
        // setup() drives the activity through creation up to resumed and visible; the controller
        // is kept so rotate can recreate it.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
    }

    /** Turns the device: the activity is rebuilt from its saved state. */
    fun rotate() {
        // recreate saves the instance state, destroys the activity and builds a new one, and the
        // controller then tracks the new instance.
        activity = controller.recreate().get()
        repeat(5) { idle() }
    }

    /** With the book server down, [action] makes the app show "Network Error" once. */
    fun showsNetworkErrorOnceWithoutServer(action: () -> Unit) {
        // stop keeps the port, and the restart in finally brings the server back at the same
        // address and endpoint even when an assertion fails.
        TestServer.stop()
        try {
            action()
            waitFor("toast") { ShadowToast.shownToastCount() > 0 }
            // After the first toast, the pause and extra idling give a second toast the chance to
            // appear, so a count of 1 shows there was only one.
            Thread.sleep(300); repeat(10) { idle() }
            assertEquals("Network Error", ShadowToast.getTextOfLatestToast())
            assertEquals(1, ShadowToast.shownToastCount())
        } finally {
            TestServer.start()
        }
    }

    /**
     * The block runs on an IO thread instead of the test thread, which under Robolectric is the
     * main thread where Room refuses queries.
     */
    fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** Lets the main looper run; Compose layout is driven by drawing, which Robolectric skips, so it is run here as Compose's test rule does. */
    fun idle() {
        // idleFor moves the looper clock 20 ms forward and runs every task due by then, so delayed
        // posts make progress too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Before any activity exists there are no roots to walk.
        if (this::activity.isInitialized) roots().forEach { it.measureAndLayoutForTest() }
    }

    fun waitFor(what: String, ms: Long = 30_000, cond: () -> Boolean) {
        // The deadline uses the wall clock because background network and Room threads run in real
        // time.
        val end = System.currentTimeMillis() + ms
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; shown: ${texts()}" }
            // Each round idles the UI and then sleeps so those threads can deliver their results.
            idle(); Thread.sleep(20)
        }
        // Once the condition holds, extra idling lets the screen settle before the caller reads
        // it.
        repeat(5) { idle() }
    }

    val title get() = activity.binding.appBarMain.toolbar.title?.toString()
    val destination get() = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination?.id
    /**
     * The NavHostFragment's primary navigation fragment is the one for the current destination;
     * null before navigation is set up.
     */
    val fragment: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
        ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Hidden subtrees are skipped and the recursion stops at a Compose root, so a Compose view
     * inside a gone parent is never read.
     */
    private fun roots(v: View = activity.window.decorView): List<ViewRootForTest> = when {
        !v.isShown -> emptyList()
        v is ViewRootForTest -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Merged trees fold a row's children into one node for text matching; the unmerged form
     * (false) keeps test tags and children apart.
     */
    fun nodes(merged: Boolean = true): List<Pair<ViewRootForTest, SemanticsNode>> =
        roots().flatMap { r -> r.semanticsOwner.getAllSemanticsNodes(merged).map { r to it } }

    /**
     * Text holds a list of strings, joined with ", "; the result is null for nodes without text.
     */
    fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    fun texts() = nodes().mapNotNull { text(it.second) }

    fun tag(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.TestTag)

    /** Titles of the book rows on screen (a row's first text is its title). */
    fun bookRows() = rows().mapNotNull { it.firstOrNull() }

    /** The texts of each book row on screen. */
    fun rows() = nodes(false).filter { tag(it.second) == BOOK_ITEM_TEST_TAG }.map { allTexts(it.second) }

    /**
     * Depth-first with each node's own text first, so the first entry of a row is its first text
     * in tree order.
     */
    private fun allTexts(n: SemanticsNode): List<String> = listOfNotNull(text(n)) + n.children.flatMap { allTexts(it) }

    /** Touches the middle of the first node showing [t] (a book row: its card). */
    fun tap(t: String) {
        // Book rows are tried first, so tapping a title hits its card; otherwise the first merged
        // node with exactly that text is used, and first() throws if there is none.
        val (root, node) = nodes(false).firstOrNull { tag(it.second) == BOOK_ITEM_TEST_TAG && t in allTexts(it.second) }
            ?: nodes().first { text(it.second) == t }
        // boundsInRoot is in the root's coordinates, which is what the root view's
        // dispatchTouchEvent expects.
        val c = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same time and point make one click.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(time, time, action, c.x, c.y, 0).also { root.view.dispatchTouchEvent(it); it.recycle() }
        repeat(5) { idle() }
    }

    fun scrollList(index: Int) {
        val list = nodes(false).first { tag(it.second) == BOOK_LIST_TEST_TAG }.second
        // The list's own semantics action scrolls it as a user would; the !! fails if the node has
        // no scroll action.
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        repeat(5) { idle() }
    }

    /**
     * performIdentifierAction runs the item's handler as if the user had picked it.
     */
    fun menu(id: Int) { activity.binding.appBarMain.toolbar.menu.performIdentifierAction(id, 0); repeat(5) { idle() } }

    fun drawer(id: Int) { activity.binding.navView.menu.performIdentifierAction(id, 0); repeat(5) { idle() } }
}

/*
 * Drives the book screen's Controls tab under Robolectric while the test plays the platform's part
 * for the app's two services. Each test opens a book through openBook, then polls with waitFor,
 * which on every round calls pump and idles the main looper before checking its condition. pump
 * starts, binds and stops PlayerService and ExitTimerService as the app asks, and wires a new
 * PlayerService's media session token to its callback through routeTransport so the UI's transport
 * calls reach the service. The player and timer controllers are the shared state: pump sets and
 * clears them, the tests read them, and tearDown destroys whatever is left.
 */
package com.fenrevel.audiobooks4.playback

import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.media.session.MediaSession
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.AudioBooksApplication
import com.fenrevel.audiobooks4.ExitActivity
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.TestServer
import com.fenrevel.audiobooks4.domain.model.BookModel
import com.fenrevel.audiobooks4.ui.books.BooksFragment
import com.fenrevel.audiobooks4.ui.PaymentDialogFragment
import com.fenrevel.audiobooks4.ui.playback.ControlsFragment
import com.fenrevel.audiobooks4.ui.playback.ControlsViewModel
import com.fenrevel.audiobooks4.ui.playback.ExitTimerService
import com.fenrevel.audiobooks4.ui.playback.PlayerService
import com.fenrevel.audiobooks4.util.OrderId
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.util.DataSource

/** Listening (Controls tab of MainActivity's book screen) against the book server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListeningTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Non-null only while pump holds a running PlayerService, so the tests read null as the sign
     * that the app stopped the service.
     */
    private var player: ServiceController<PlayerService>? = null
    /**
     * Same rule for ExitTimerService; the sleep timer test reaches the service's exitTime through
     * this controller.
     */
    private var timer: ServiceController<ExitTimerService>? = null
    /**
     * Class names of every service the app asked to stop, in the order pump saw them; repeats are
     * kept.
     */
    private val stopped = mutableListOf<String>()

    @Before
    fun setUp() {
        // leaves the app's bindings unconnected until pump() runs the services, as a device does
        TestServer.reset()
        // setup() takes the activity through create, start, post-create, resume and visible in one
        // call.
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Runs main-looper tasks that fall due within 50 ms of looper time, such as work the
        // activity posted while starting.
        idle()
    }

    @After
    fun tearDown() {
        // Each controller is null when the test's own flow already stopped that service, so no
        // service is destroyed twice.
        player?.destroy()
        timer?.destroy()
        // nothing of this test's screen may go on listening into the next test
        main.pause().stop().destroy()
        idle()
    }

    @Test
    fun unconfirmedOrderShowsPaymentAndNothingPlays() {
        val c = openBook()
        // Clicks only after the order check has settled, so the click cannot race it.
        waitFor { c.viewModel.orderState.value == ControlsViewModel.STATE_NO_RESULTS }
        c.binding.playPauseTb.performClick()
        waitFor { dialog() != null }
        // One more pump would create any service the click asked for; player still being null then
        // shows nothing was started.
        pump()
        assertNull(player)
        assertEquals(PlaybackStateCompat.STATE_STOPPED, c.viewModel.currentState.value)
        // OK opens the payment page for this order; coming back checks the order again
        (dialog()!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Drains started activities until the first VIEW one, skipping any queued before it;
        // first() throws if none has that action.
        val page = generateSequence { shadowOf(app).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertTrue(page.dataString!!.endsWith("order_id=" + c.viewModel.order_id))
        TestServer.call("set_order.php?order_id=${c.viewModel.order_id}&state=confirmed")
        // Cycles the same activity without recreating it, so the same fragment and view model
        // handle the return.
        main.pause().stop().start().resume()
        waitFor { c.viewModel.orderState.value == ControlsViewModel.STATE_CONFIRMED }
    }

    @Test
    fun confirmedOrderPlaysAndKeepsItsPlace() {
        // Confirms the order before the screen opens, so its first order check already sees it.
        TestServer.call("set_order.php?order_id=${OrderId.getOrderId(app)}&state=confirmed")
        // Baseline count of timer threads, checked again once playback has stopped.
        val threads = timerThreads()
        val c = openBook()
        waitFor { c.viewModel.orderState.value == ControlsViewModel.STATE_CONFIRMED }
        // A function rather than a value: each call re-reads the view model's book, so every wait
        // sees the latest one.
        val b = { c.viewModel.book.value!! }
        // the host's part: the media decoder knows the tracks
        b().tracks!!.forEach {
            // Gives each track URL a 600,000 ms duration and no preparation delay; without this
            // info the shadow player has nothing to prepare for that source.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.mp3_url), ShadowMediaPlayer.MediaInfo(600_000, 0))
        }
        c.binding.playPauseTb.performClick()
        waitFor { playing(c) && c.binding.playPauseTb.isChecked }
        waitFor { b().current_pos > 0 && c.binding.trackTimeTv.text != app.getString(R.string._00_00) }
        val p = b().current_pos
        c.binding.f30Ib.performClick()
        // With p at 1,000, forward 30 s needs the position to reach 31,000 or more.
        waitFor { b().current_pos >= p + 30_000 }
        val q = b().current_pos
        c.binding.r30Ib.performClick()
        // With q at 31,000, rewind 30 s needs below 11,000; the 20,000 margin leaves room for
        // playback running on between click and check.
        waitFor { b().current_pos < q - 20_000 }
        // Captured before the track changes, so it is the first file's lock.
        val lock = ShadowPowerManager.getLatestWakeLock()
        c.binding.nextIb.performClick()
        waitFor { b().current_track == 1 && playing(c) && c.binding.playList.selectedItemPosition == 1 }
        // the next file takes its own wake lock; the last file's is let go
        assertTrue(ShadowPowerManager.getLatestWakeLock() !== lock && !lock.isHeld)
        c.binding.prevIb.performClick()
        waitFor { b().current_track == 0 && playing(c) }
        // Index 2 is the third track in the list.
        c.binding.playList.setSelection(2)
        waitFor { b().current_track == 2 && playing(c) && b().current_pos > 0 }
        c.binding.speedSpinner.setSelection(5)
        waitFor { b().current_speed == 1.5f }
        c.binding.playPauseTb.performClick()
        // player turns null only once pump has seen the app stop PlayerService.
        waitFor { player == null && !c.binding.playPauseTb.isChecked }
        // no position timer thread outlives playback
        waitFor { timerThreads() <= threads }
        // Snapshot of the book as playback left it, used for the position shown after reopening.
        val saved = b()
        // shown again when the book screen opens anew
        main.get().findNavController(R.id.nav_host_fragment_content_main).popBackStack()
        val again = openBook()
        waitFor {
            // again !== c keeps the wait from passing on the old, already shown fragment.
            again !== c && again.binding.playList.selectedItemPosition == 2 &&
                again.binding.speedSpinner.selectedItemPosition == 5 &&
                again.binding.trackTimeTv.text == again.timeToString(saved.current_pos)
        }
    }

    @Test
    fun sleepTimerCountsDownAndExits() {
        val c = openBook()
        c.binding.timerSpinner.setSelection(1)
        waitFor { timer != null && c.binding.countdown.visibility == View.VISIBLE }
        assertTrue(c.binding.countdown.text.matches(Regex("1[45]:\\d\\d")))
        // the clock's part: the fifteen minutes are over in a moment
        timer!!.get().exitTime = System.currentTimeMillis() + 1500
        waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == ExitActivity::class.java.name }
        assertTrue(shadowOf(app).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        pump()
        assertTrue(stopped.containsAll(listOf(PlayerService::class.java.name, ExitTimerService::class.java.name)))
    }

    /**
     * Counts live threads named with the "Timer-" prefix that java.util.Timer gives its threads by
     * default.
     */
    private fun timerThreads() = Thread.getAllStackTraces().keys.count { it.name.startsWith("Timer-") }

    private fun playing(c: ControlsFragment) = c.viewModel.currentState.value == PlaybackStateCompat.STATE_PLAYING

    /**
     * The nullable cast yields null, not an exception, when no fragment has the tag.
     */
    private fun dialog() = main.get().supportFragmentManager.findFragmentByTag("payment") as PaymentDialogFragment?

    /** Opens the book screen (Controls tab) for a book of the stand-in's catalogue. */
    private fun openBook(): ControlsFragment {
        // through the app's own repository, which keeps the book's row (as every way to a book screen does)
        val book = runBlocking { BooksFragment().also { (app as AudioBooksApplication).appComponent.inject(it) }.booksRepository.getBook("2001")!! }
        main.get().findNavController(R.id.nav_host_fragment_content_main).navigate(R.id.playbackFragment, bundleOf("book" to book))
        var c: ControlsFragment? = null
        waitFor {
            // The Controls tab sits in child fragment managers, so the whole tree is searched;
            // isResumed skips an older instance still in it.
            c = fragments(main.get().supportFragmentManager).filterIsInstance<ControlsFragment>().firstOrNull { it.isResumed }
            (c?.binding?.playList?.adapter?.count ?: 0) >= 3
        }
        return c!!
    }

    /**
     * Depth first: each fragment comes before its own children.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Advances the looper clock by ms and runs every task due by then.
     */
    private fun idle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * The condition is checked at least once even if seconds is zero; on timeout check throws
     * IllegalStateException naming the limit.
     */
    private fun waitFor(seconds: Int = 15, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            pump()
            idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            // A short real sleep lets work on background threads move on between rounds.
            Thread.sleep(20)
        }
    }

    /**
     * The system's part, which Robolectric leaves to the test: runs the services the app starts,
     * connects the app's bindings to running ones and tears down the ones it stops.
     */
    private fun pump() {
        val sa = shadowOf(app)
        while (true) {
            // Every started intent is copied through a parcel before any service sees it.
            val i = parceled(sa.nextStartedService ?: break)
            when (i.component?.className) {
                // A start for a running service goes to the same instance with start id 2, as the
                // platform reuses a running service.
                PlayerService::class.java.name -> if (player != null) player!!.get().onStartCommand(i, 0, 2) else {
                    player = Robolectric.buildService(PlayerService::class.java, i).create().startCommand(0, 1)
                    // A binder of another type fails here with ClassCastException.
                    val binder = player!!.get().onBind(i) as PlayerService.PlayerServiceBinder
                    // Transport routing is set before the app is connected, so a controller the
                    // app builds on connection already reaches the callback.
                    routeTransport(binder.mediaSessionToken, player!!.get())
                    connect("playerConnection", binder)
                }
                ExitTimerService::class.java.name -> if (timer != null) timer!!.get().onStartCommand(i, 0, 2) else {
                    timer = Robolectric.buildService(ExitTimerService::class.java, i).create().startCommand(0, 1)
                    connect("exitTimerConnection", timer!!.get().onBind(i))
                }
            }
        }
        // Stops are handled after starts, so a service started and stopped before this pump is
        // created and then destroyed in one call.
        while (true) {
            val i = sa.nextStoppedService ?: break
            // Recorded even when no controller is running for that class.
            stopped += i.component!!.className
            if (i.component?.className == PlayerService::class.java.name && player != null) {
                player!!.destroy(); player = null
                // A null binder makes connect report a disconnection.
                connect("playerConnection", null)
            }
            if (i.component?.className == ExitTimerService::class.java.name && timer != null) {
                timer!!.destroy(); timer = null
                connect("exitTimerConnection", null)
            }
        }
    }

    /** An intent crosses to a service through the system as a copy, not as the sender's objects. */
    private fun parceled(intent: Intent): Intent {
        val p = Parcel.obtain()
        intent.writeToParcel(p, 0)
        p.setDataPosition(0)
        // The class loader lets BookModel extras unparcel; the parcel is recycled only after the
        // copy is read.
        return Intent.CREATOR.createFromParcel(p).apply { setExtrasClassLoader(BookModel::class.java.classLoader); p.recycle() }
    }

    private fun connect(kind: String, binder: IBinder?) {
        // Picks the app's bound connections whose class name contains kind, such as a class named
        // after a playerConnection property; distinct() skips a connection bound more than once.
        shadowOf(app).boundServiceConnections.filter { it.javaClass.name.contains(kind) }.distinct().forEach {
            val name = ComponentName(app, if (kind.startsWith("player")) PlayerService::class.java else ExitTimerService::class.java)
            if (binder != null) it.onServiceConnected(name, binder) else it.onServiceDisconnected(name)
        }
    }

    /** The media session service's part: a controller's transport calls reach the session callback. */
    private fun routeTransport(token: MediaSessionCompat.Token, service: PlayerService) {
        // getField finds only public fields, so this reads the service's public
        // playbackController.
        val cb = PlayerService::class.java.getField("playbackController").get(service) as MediaSessionCompat.Callback
        val main = Handler(Looper.getMainLooper())
        val binder = Binder()
        val itf = Class.forName("android.media.session.ISessionController")
        // Each proxied call is posted to the main looper, so the callback runs on the main thread
        // during the next idle; the value of seekTo and skipToQueueItem is the call's second
        // argument.
        val controller = Proxy.newProxyInstance(itf.classLoader, arrayOf(itf)) { _, m, a ->
            main.post {
                when (m.name) {
                    "play" -> cb.onPlay()
                    "pause" -> cb.onPause()
                    "stop" -> cb.onStop()
                    "next" -> cb.onSkipToNext()
                    "previous" -> cb.onSkipToPrevious()
                    "seekTo" -> cb.onSeekTo(a!![1] as Long)
                    "skipToQueueItem" -> cb.onSkipToQueueItem(a!![1] as Long)
                    "sendCustomAction" -> cb.onCustomAction(a!![1] as String, a[2] as Bundle?)
                }
            }
            // A proxy may not return null for a primitive return type, so primitives get zero or
            // false.
            when (m.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                java.lang.Float.TYPE -> 0f
                // Calls for a binder, such as asBinder, get the one local Binder made above.
                IBinder::class.java -> binder
                else -> null
            }
        }
        // Replaces the framework token's private binder so controllers built from this token talk
        // to the proxy.
        MediaSession.Token::class.java.getDeclaredField("mBinder").apply { isAccessible = true }
            .set(token.token, controller)
    }
}

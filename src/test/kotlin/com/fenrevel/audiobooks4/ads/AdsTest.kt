/*
 * Checks that the ad setup handed out by the test book server is saved by MainActivity and decides
 * which banner and interstitial the app shows, and that a push message becomes a notification
 * whose intent opens its URL. Each ad scenario resets the server, changes its ad setup with a test
 * call, empties Room and builds a fresh MainActivity, then waits until the setup appears in the
 * "adv_config" preferences and the categories show. AppDriver does the taps, waits and screen
 * reads, and activity starts are read back from Robolectric's record of started intents.
 */
package com.fenrevel.audiobooks4.ads

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.fenrevel.audiobooks4.AudioBooksFirebaseMessagingService
import com.fenrevel.audiobooks4.MainActivity
import com.fenrevel.audiobooks4.NOTIFICATION_CHANNEL_ID
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.TestServer
import com.fenrevel.audiobooks4.books.AppDriver
import com.fenrevel.audiobooks4.database.BooksDatabase
import com.google.firebase.messaging.RemoteMessage
import com.my.target.ads.MyTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 11: the ad setup from the server stand-in drives banners and interstitials; a push message notifies. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * The driver's activity is replaced by launchWith instead of d.launch, so the server's ad
     * setup can be changed before the activity fetches it.
     */
    private val d = AppDriver()
    /**
     * A getter, so after launchWith builds a new activity it reads that activity's views and not
     * the old ones.
     */
    private val content get() = d.activity.binding.appBarMain.contentMain
    /**
     * Any stored type is compared as its string, so integer and string entries both match the
     * expected text; null when the key is absent.
     */
    private fun saved(key: String) = d.app.getSharedPreferences("adv_config", Context.MODE_PRIVATE).all[key]?.toString()

    /** Starts the app with the server's ad setup changed first: MainActivity fetches the setup and saves it. */
    private fun launchWith(setup: String, key: String, value: String) {
        TestServer.reset()
        // Must follow reset, which calls reset.php and would otherwise put the default ad setup
        // back.
        TestServer.call("set_adv.php?$setup")
        d.io { BooksDatabase.getInstance(d.app).clearAllTables() }
        d.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waiting for "Adventures" as well makes sure the category list is drawn, so the tap that
        // follows finds its row.
        d.waitFor("setup saved") { saved(key) == value && "Adventures" in d.texts() }
    }

    /**
     * nextStartedActivity removes each intent it returns and gives null when none are left, so
     * every call sees only starts made since the last one.
     */
    private fun startedUrls(activity: MainActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.dataString }.toList()

    @Test
    fun serverSetupIsSavedAndDrivesTheBanner() {
        launchWith("banner=OWN", "target_banner_slot", "794557")
        d.tap("Adventures")
        d.waitFor("own banner") { content.bannerIv.visibility == View.VISIBLE }
        assertEquals(View.GONE, content.bannerTargetView.visibility)
        content.bannerIv.performClick()
        assertTrue("https://app-host.example/adv/banner_url.php?category_id=1" in startedUrls(d.activity))

        // A second launch in the same test: the slot value saved by the first launch is what the
        // myTarget view must carry.
        launchWith("banner=MY_TARGET", "banner", "MY_TARGET")
        d.tap("Adventures")
        d.waitFor("myTarget banner") { content.bannerTargetView.visibility == View.VISIBLE }
        assertEquals(View.GONE, content.bannerIv.visibility)
        // slotId is private to MyTargetView, so reflection reads it; the test expects the same
        // value that the first launch saved under target_banner_slot.
        val slot = MyTargetView::class.java.getDeclaredField("slotId").apply { isAccessible = true }
        assertEquals(794557, slot.getInt(content.bannerTargetView))
    }

    @Test
    fun ownInterstitialOnThePeriodsOpening() {
        // With interstitial_period=2, the first opening of the book goes to the book screen and
        // the second goes to the webview interstitial, as traced below.
        launchWith("webview=OWN&interstitial_period=2", "webview", "OWN")
        d.tap("Fairy tales")
        d.waitFor("book row") { "The Silver Fox" in d.bookRows() }
        d.tap("The Silver Fox")
        d.waitFor("book screen") { d.destination == R.id.playbackFragment }
        // Going back to the list lets the same book be opened a second time, which is the opening
        // that brings the interstitial.
        d.activity.findNavController(R.id.nav_host_fragment_content_main).popBackStack()
        d.waitFor("book row") { "The Silver Fox" in d.bookRows() }
        d.tap("The Silver Fox")
        d.waitFor("interstitial") { d.destination == R.id.webviewFragment }
        val webView = d.activity.findViewById<WebView>(R.id.webView)
        // The webview's last loaded URL must be the interstitial page with category_id=2, the
        // value this test expects for Fairy tales.
        assertEquals("https://sample-host.example/adv/webview.php?category_id=2", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, content.bannerIv.visibility)
    }

    @Test
    fun pushMessageBecomesNotificationOpeningTheUrl() {
        d.launch()
        val url = "https://app-host.example/news/42"
        val service = Robolectric.buildService(AudioBooksFirebaseMessagingService::class.java).create().get()
        // The gcm.n.* entries carry the notification title and body, while "url" travels as a
        // plain data entry that the service puts into the tap intent.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "New books",
            "gcm.n.body" to "Ten new fairy tales", "url" to url)))
        // single() fails if no notification or more than one was posted.
        val n = shadowOf(d.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(NOTIFICATION_CHANNEL_ID, n.channelId)
        assertEquals("New books", n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Ten new fairy tales", n.extras.getString(NotificationCompat.EXTRA_TEXT))
        // savedIntent is the intent wrapped in the PendingIntent; starting MainActivity with it
        // must start an activity for the pushed URL.
        val intent: Intent = shadowOf(n.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val opened = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val urls = startedUrls(opened)
        assertTrue(urls.toString(), url in urls)
    }
}

package com.fenrevel.audiobooks4

import android.content.ComponentName
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import java.net.ServerSocket
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The book server stand-in (stubs/book_server.py) for tests: one process per JVM on a free port.
 * start() also sets "audiobooks.api_endpoint", so call it before BooksBaseNetwork is first touched,
 * and does the rest of the host's part: it runs the manifest's Firebase init provider, as a device does,
 * and leaves bindings to services that aren't running unconnected.
 */
object TestServer {
    private var process: Process? = null
    var port = 0
        private set
    val baseUrl get() = "http://127.0.0.1:$port/book_base/"

    @Synchronized
    fun start(): TestServer {
        // Starts a process only when none is alive; while one runs, a call only re-applies the
        // property, the bindings and Firebase.
        if (process?.isAlive != true) {
            // The port is picked once per JVM: binding port 0 gets a free one, and closing the
            // socket leaves it for the Python process.
            if (port == 0) port = ServerSocket(0).use { it.localPort }
            val p = ProcessBuilder("python3", "stubs/book_server.py", "$port").redirectErrorStream(true).start()
            // Blocks until the server's first line; with stderr merged in, a startup error shows
            // in the check message.
            val line = p.inputStream.bufferedReader().readLine()
            check(line?.startsWith("listening") == true) { "book server did not start: $line" }
            // Registered on the first start only; the hook destroys whichever process is current
            // when the JVM exits.
            if (process == null) Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
            process = p
        }
        // Set on every call, after a restart too, so the endpoint is in place however start was
        // reached.
        System.setProperty("audiobooks.api_endpoint", baseUrl)
        // Robolectric answers any bind at once with a null binder; a device connects a flag-0 binding only
        // to a running service, and Robolectric runs none of these by itself.
        val app = RuntimeEnvironment.getApplication()
        listOf("ui.playback.PlayerService", "ui.playback.ExitTimerService").map { "com.fenrevel.audiobooks4.$it" }
            .plus("com.google.firebase.sessions.SessionLifecycleService")
            .forEach { shadowOf(app).declareComponentUnbindable(ComponentName(app.packageName, it)) }
        // Skipped once the application has a FirebaseApp, so repeated starts in one test
        // initialise it only once.
        if (FirebaseApp.getApps(app).isEmpty()) {
            // Android's runtime sets a default handler before any app code runs; Crashlytics hands on to it
            // (with none it calls System.exit). Here it reports a background failure instead of ending the JVM.
            if (Thread.getDefaultUncaughtExceptionHandler() == null)
                Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught in ${t.name}: $e") }
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.fenrevel.audiobooks4.firebaseinitprovider")
        }
        return this
    }

    /** Stops the server (the port is kept, so start() brings it back at the same address). */
    @Synchronized
    fun stop() {
        process?.destroy()
        // Waiting makes stop return only after the process has exited, so requests fail from then
        // on and the port is free again.
        process?.waitFor()
    }

    /** A test-only call, e.g. call("set_order.php?order_id=X&state=confirmed"). */
    fun call(path: String): String = URL("http://127.0.0.1:$port/test/$path").readText()

    /** Each test starts as a new app process: the server's defaults, and the app's statics as a process starts them. */
    fun reset() {
        // These statics outlive a test in the same JVM, so they are set back by hand.
        AudioBooksApplication.isDeepLink = false
        AudioBooksApplication.isLastFragmentOnStartChecked = false
        start().call("reset.php")
    }
}

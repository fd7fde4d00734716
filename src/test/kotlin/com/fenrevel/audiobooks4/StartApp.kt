package com.fenrevel.audiobooks4

import android.graphics.Bitmap
import android.graphics.Canvas
import com.fenrevel.audiobooks4.books.AppDriver
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README: `mvn -B test -Dtest=StartApp`): the host's part only. It starts the book
 * server stand-in, launches MainActivity as the launcher would, waits for the first screen, prints what it
 * shows and writes target/screenshots/start.png. Not one of the tests (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Must run before the activity is built, because it sets the API endpoint property that
        // the network layer reads.
        TestServer.start()
        val d = AppDriver()
        d.activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        d.waitFor("the categories") { d.texts().isNotEmpty() }
        println("SCREEN ${d.title}: ${d.texts()}")
        val view = d.activity.window.decorView.rootView
        // Uses the laid-out size of the decor view; a width or height of zero makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val out = File("target/screenshots/start.png").apply { parentFile.mkdirs() }
        // PNG is lossless, so the quality of 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREENSHOT ${view.width}x${view.height} -> ${out.absolutePath}")
    }
}

/*
 * Launches the launcher activity under Robolectric and waits for the activity it starts next. That
 * activity is rebuilt from the captured intent and made visible so that its views get laid out.
 * Its visible texts come from a recursive walk of the decor view, and its picture from drawing
 * that view into a bitmap.
 */
package www.pailixiang.com.photoshare

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import www.pailixiang.com.photoshare.ac.LauchActivity

/**
 * The README's start command (mvn -Pstart test): starts the backend stand-in (stubs/server),
 * then Robolectric plays Android: it creates MyApp and
 * launches the launcher activity, lets the splash run and prints the screen it reached, its texts,
 * and a PNG of it (target/start-screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("Backend stand-in: " + stub.BackendServer.instance.baseUrl)
        Robolectric.buildActivity(LauchActivity::class.java).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next = app.nextStartedActivity
        // Waits at most 10 s of wall-clock time, sleeping 100 ms and then draining the main looper
        // each round. If nothing has been started by then, next stays null and the !! below
        // throws.
        val deadline = System.currentTimeMillis() + 10_000
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            next = app.nextStartedActivity
        }
        val type = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(type, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Reached: ${type.name}")
        texts(screen.window.decorView).forEach { println("  text: $it") }
        val root = screen.window.decorView
        // createBitmap rejects a zero width or height, so a root that was never laid out (0x0)
        // still gives a 1x1 image.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/start-screen.png")
    }

    /**
     * A hidden view drops its whole subtree. A TextView with blank text falls back to its hint, so
     * an empty EditText with hint "Phone" yields "Phone".
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOfNotNull((view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())?.let { it })
        else -> emptyList()
    }
}

package www.pailixiang.com.photoshare

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.jpeg.xmp.JpegXmpRewriter
import org.apache.commons.imaging.formats.tiff.JpegImageData
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants
import org.apache.commons.imaging.formats.tiff.constants.TiffDirectoryConstants
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants
import org.apache.commons.imaging.formats.tiff.write.TiffOutputDirectory
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.BackendServer
import www.pailixiang.com.photoshare.ac.LauchActivity
import www.pailixiang.com.photoshare.ac.MainActivity
import www.pailixiang.com.photoshare.ac.UploadPicActivity
import www.pailixiang.com.photoshare.fragment.HomeFragment

/** Drives the app as a user would: from its launcher activity, through the screens it opens. */
object AppDriver {
    /** This sandbox's server; a test in another sandbox (other graphics) has its own and points the setting at that. */
    val server: BackendServer get() = BackendServer.instance.also { System.setProperty("photoshare.api.base", it.baseUrl) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (idling the main thread) for the next screen the app starts. */
    fun nextStarted(timeoutMs: Long = 30_000): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no screen was started")
    }

    /** Idles until [condition] holds. */
    fun waitUntil(what: String, timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    fun launch(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /**
     * Lets calls an earlier test left running end, so their answers don't land in this one, and
     * forgets the session token such an answer hands to this test's (new) app.
     */
    private fun settle() {
        var quietSince = System.currentTimeMillis()
        var seen = server.calls.size
        val deadline = quietSince + 10_000
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 500) {
            idle()
            if (server.inFlight.get() > 0 || server.calls.size != seen) quietSince = System.currentTimeMillis()
            seen = server.calls.size
            Thread.sleep(50)
        }
        server.calls.clear()
        www.pailixiang.com.photoshare.application.MyApp.instance.userToken = null
    }

    /** Starts the app: the splash, then the screen it routes to. */
    fun start(): Activity {
        settle()
        Robolectric.buildActivity(LauchActivity::class.java).setup()
        return launch(nextStarted())
    }

    /** Agrees to the consent dialog of the first start. */
    fun acceptAgreement() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yes).performClick()
        idle()
    }

    fun type(activity: Activity, id: Int, text: String) {
        activity.findViewById<TextView>(id).text = text
        idle()
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Taps the button with [text] in the dialog or popup on top. */
    fun tapInDialog(text: String) {
        val button = find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == text }
            ?: throw AssertionError("no \"$text\" in the dialog on top")
        button.performClick()
        idle()
    }

    fun dialogHas(text: String): Boolean {
        val dialog = ShadowDialog.getLatestDialog() ?: return false
        return find(dialog.window!!.decorView) { it is TextView && it.text.toString() == text } != null
    }

    /** The album list of the main screen's first tab. */
    fun albumList(main: Activity): RecyclerView =
        (main as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().binding.bookList

    /** Row [position] of [list], laid out on a 1080x1920 screen so that its rows exist. */
    fun row(list: RecyclerView, position: Int = 0): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the view [id] in row [position] of [list]. */
    fun tapInRow(list: RecyclerView, position: Int, id: Int) {
        row(list, position).findViewById<View>(id).performClick()
        idle()
    }

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Logs in from the app's start; returns the main screen. */
    fun logIn(phone: String, password: String): Activity {
        val login = start()
        acceptAgreement()
        type(login, R.id.username, phone)
        type(login, R.id.password, password)
        click(login, R.id.btn_login)
        val main = launch(nextStarted()) as androidx.fragment.app.FragmentActivity
        waitUntil("the album list's first page") {
            main.supportFragmentManager.fragments.filterIsInstance<www.pailixiang.com.photoshare.fragment.HomeFragment>()
                .firstOrNull()?.homeViewModel?.firstLoad == false
        }
        return main
    }

    /** The account and the album (with its group "仪式") that [uploadScreen] shoots into. */
    fun seedAlbumToShoot() {
        server.reset()
        server.addAccount("13600000001", "pass0001")
        server.addAlbum("婚礼", groups = listOf("仪式"))
    }

    /** From the album list's "take photos" into the group "仪式", through the preparation screen (upload [mode]), to the upload screen. */
    fun uploadScreen(mode: Int): Pair<MainActivity, UploadPicActivity> {
        val main = logIn("13600000001", "pass0001") as MainActivity
        shadowOf(main.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(main.packageName, true)
        takePhotos(main)
        val ready = launch(nextStarted())
        click(ready, listOf(R.id.upload_1, R.id.upload_2, R.id.upload_3)[mode - 1])
        click(ready, R.id.btn_submit)
        return main to launch(nextStarted()) as UploadPicActivity
    }

    fun takePhotos(main: MainActivity) {
        val list = albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }
        tapInRow(list, 0, R.id.btn_take_photo)
        waitUntil("the group list") { dialogHas("仪式") }
        tapInDialog("仪式")
    }

    fun jpeg(width: Int, height: Int): ByteArray =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", it) }.toByteArray()

    val thumbnail = jpeg(160, 120)

    /** A JPEG ([width] x [height]) as a camera writes it: make, time taken and a thumbnail in its EXIF, and a star [rating] in its XMP when given. */
    fun cameraPhoto(rating: Int? = null, width: Int = 640, height: Int = 480): ByteArray {
        val exif = TiffOutputSet()
        exif.orCreateRootDirectory.add(TiffTagConstants.TIFF_TAG_MAKE, "Camera")
        exif.orCreateExifDirectory.add(ExifTagConstants.EXIF_TAG_DATE_TIME_DIGITIZED, "2026:12:16 10:00:00")
        exif.addDirectory(TiffOutputDirectory(TiffDirectoryConstants.DIRECTORY_TYPE_DIR_1, exif.byteOrder)
            .apply { setJpegImageData(JpegImageData(0, thumbnail.size, thumbnail)) })
        val photo = ByteArrayOutputStream().also { ExifRewriter().updateExifMetadataLossless(jpeg(width, height), it, exif) }.toByteArray()
        rating ?: return photo
        val xmp = """<x:xmpmeta xmlns:x="adobe:ns:meta/"><rdf:RDF xmlns:rdf="http://www.w3.org/1999/02/22-rdf-syntax-ns#">""" +
            """<rdf:Description rdf:about="" xmlns:xmp="http://ns.adobe.com/xap/1.0/" xmp:Rating="$rating"/></rdf:RDF></x:xmpmeta>"""
        return ByteArrayOutputStream().also { JpegXmpRewriter().updateXmpXml(photo, it, xmp) }.toByteArray()
    }
}

/*
 * Robolectric tests that drive the local-upload screen from the album list against the stub server
 * in AppDriver. Before each test, seeded() empties the server and adds one account and one album
 * with two groups. upload() then logs in, opens group "晚宴", lets the caller tap drawer options,
 * serves the given files through the Gallery provider, checks each picker box and hands the
 * picker's result back to the screen. The tests then poll the view model's item status, treating 4
 * as finished and 3 as failed as their wait labels say, and compare what the server stored.
 */
package www.pailixiang.com.photoshare

import android.Manifest
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import java.io.ByteArrayInputStream
import java.io.File
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import www.pailixiang.com.photoshare.AppDriver.click
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.LocalUploadActivity
import www.pailixiang.com.photoshare.ac.MainActivity

@RunWith(RobolectricTestRunner::class)
class LocalUploadTest {
    /**
     * Reassigned in seeded() before each test; the tests read its photos and groups to see what
     * the server recorded.
     */
    private lateinit var album: stub.BackendServer.Album

    @Before
    fun seeded() {
        server.reset()
        server.addAccount("13600000001", "pass0001")
        album = server.addAlbum("婚礼", groups = listOf("仪式", "晚宴"))
    }

    private fun photo(name: String, width: Int, height: Int): File {
        // The image is all black because only its size matters; it is written as a real JPEG into
        // the app's external files directory.
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name)
        ImageIO.write(BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file)
        return file
    }

    /** From the album list into the group "晚宴"'s upload screen; [choose] sets its drawer, then [photos] are picked. */
    private fun upload(vararg photos: File, choose: (LocalUploadActivity) -> Unit = {}): LocalUploadActivity {
        // Granted before login so that no permission prompt stops the flow partway.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        val main = AppDriver.logIn("13600000001", "pass0001") as MainActivity
        val list = AppDriver.albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }
        AppDriver.tapInRow(list, 0, R.id.tv_upload_local)
        waitUntil("the group list") { AppDriver.dialogHas("晚宴") }
        AppDriver.tapInDialog("晚宴")
        val screen = launch(nextStarted()) as LocalUploadActivity
        choose(screen)

        // Set before the provider is created, because its query() reads the list at the time of
        // each query.
        Gallery.images = photos.toList()
        // Registered under MediaStore.AUTHORITY, so the app's MediaStore image queries are
        // answered by Gallery.
        org.robolectric.Robolectric.buildContentProvider(Gallery::class.java).create(MediaStore.AUTHORITY)
        click(screen, R.id.select)
        val pick = nextStarted()
        val picker = launch(pick)
        var row: View? = null
        // Each pass finds the first unchecked CheckBox and clicks it, so the loop ends once every
        // listed photo is selected.
        while (AppDriver.find(picker.window.decorView) { it is CheckBox && !it.isChecked }.also { row = it } != null) row!!.performClick()
        click(picker, R.id.send_photos)
        // The picker's result is delivered by hand, because activities started in this way do not
        // return results to each other.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        AppDriver.idle()
        return screen
    }

    @Test
    fun pickedPhotoIsResizedStoredAndRecordedInItsGroup() {
        // With the 2560 option, a 3000 x 2000 photo scales to width 2560 and height 2000 * 2560 /
        // 3000 = 1706.67, which the assertions below expect truncated to 1706.
        val screen = upload(photo("IMG_0001.jpg", 3000, 2000)) { click(it, R.id.tv_2560) }
        waitUntil("the upload to finish", 60_000) { screen.viewModel.items.singleOrNull()?.status?.get() == 4 }

        val record = album.photos.single()
        // groups[1] is "晚宴", the group chosen in upload(); first holds its id.
        assertEquals(album.groups[1].first, record.groupId)
        val stored = ImageIO.read(ByteArrayInputStream(server.objects[record.imageUrl]))
        assertEquals(2560, stored.width)
        assertEquals(1706, stored.height)
    }

    @Test
    fun originalsGoUpUnchangedWhenAsked() {
        val source = photo("IMG_0002.jpg", 600, 400)
        val screen = upload(source) { click(it, R.id.upload_big_2) }
        // The original is recorded after the main image, so the test waits on the original field
        // itself.
        waitUntil("the original to be recorded", 60_000) { album.photos.singleOrNull()?.original != null }

        // Both stored objects must match the source byte for byte, so no re-encoding is allowed on
        // this path.
        assertArrayEquals(source.readBytes(), server.objects[album.photos.single().original])
        assertArrayEquals(source.readBytes(), server.objects[album.photos.single().imageUrl])
        // statusBig tracks the original's upload separately from status.
        waitUntil("the original's state") { screen.viewModel.items.single().statusBig.get() == 4 }
    }

    @Test
    fun refusedUploadShowsFailedAndRetries() {
        // Storage answers 403 until this is cleared, so the photo never reaches the album.
        server.storageFailWith = 403
        val screen = upload(photo("IMG_0003.jpg", 600, 400))
        waitUntil("the failure") { screen.viewModel.items.singleOrNull()?.status?.get() == 3 }
        assertEquals(0, album.photos.size)

        server.storageFailWith = null
        // The queue retries 5 s after a failure (on the emulated clock)
        waitUntil("the retry", 60_000) {
            // Each poll advances the emulated clock by 200 ms, so the 5 s retry delay passes after
            // about 25 polls.
            org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(200))
            screen.viewModel.items.single().status.get() == 4
        }
        assertEquals(1, album.photos.size)
    }
}

/** The device's images, as MediaStore lists them: path and id. */
class Gallery : android.content.ContentProvider() {
    companion object { var images = listOf<File>() }
    override fun onCreate() = true
    override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        android.database.MatrixCursor(arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID))
            .apply { images.forEachIndexed { i, f -> addRow(arrayOf<Any>(f.path, i + 1)) } }
    override fun getType(uri: android.net.Uri): String? = null
    override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
    override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
}

package www.pailixiang.com.photoshare

import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.UsbCamera
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.UploadPicActivity
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.service.MyService

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbCamera.Connection::class])
class UsbCameraTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun seeded() {
        server.reset()
        server.addAccount("13600000001", "pass0001")
        server.addAlbum("婚礼", groups = listOf("仪式"))
    }

    private lateinit var screen: UploadPicActivity
    private lateinit var service: MyService

    @After
    fun closed() {
        if (::screen.isInitialized) screen.finish()
        if (::service.isInitialized) service.onDestroy()
    }

    /** Opens the upload screen (upload [mode]), plugs [camera] in and grants the screen's USB request. */
    private fun connect(camera: UsbCamera, mode: Int) {
        screen = AppDriver.uploadScreen(mode).second
        service = Robolectric.buildService(MyService::class.java).create().get()
        UsbCamera.Connection.camera = camera
        val usb = screen.getSystemService(Context.USB_SERVICE) as UsbManager
        shadowOf(usb).addOrUpdateUsbDevice(camera.device, false)
        AppDriver.click(screen, R.id.tv_grant)
        shadowOf(usb).addOrUpdateUsbDevice(camera.device, true) // the user allows it, and the system answers the request
        screen.sendBroadcast(Intent(service.usbAction).setPackage(screen.packageName))
    }

    private fun camera(vendorId: Int, vararg photos: ByteArray) = UsbCamera(vendorId, folder.newFolder()).apply {
        photos.forEachIndexed { i, photo -> File(this.folder, "IMG_000${i + 1}.JPG").writeBytes(photo) }
    }

    @Test
    fun photosOnTheCameraAreImportedOnceAndStored() {
        val photos = arrayOf(AppDriver.cameraPhoto(), AppDriver.cameraPhoto(rating = 3))
        val camera = camera(0x04A9, *photos)
        connect(camera, mode = 2)

        waitUntil("both photos stored", 60_000) { AlbumData.list_ac.size == 2 && AlbumData.list_ac.all { it.status.get() == 4 } }
        assertTrue(AlbumData.connectStatus.value!!)
        AlbumData.list_ac.map { it.ptpBean }.sortedBy { it.photoId }.forEachIndexed { i, item ->
            val name = "${photos[i].size}_IMG_000${i + 1}.JPG"
            assertTrue(File(AlbumData.bigPath.value + "${i + 1}#$name").readBytes().contentEquals(photos[i]))
            assertTrue(File(AlbumData.path.value + name).readBytes().contentEquals(AppDriver.thumbnail))
            assertEquals(i == 1, item.isHidden) // the rated one is marked
        }
        assertEquals(photos.map { it.toList() }.toSet(), server.albums.single().photos.map { server.objects[it.imageUrl]!!.toList() }.toSet())

        val listings = camera.operations.count { it.first == 0x1007 }
        waitUntil("the camera listed again") { camera.operations.count { it.first == 0x1007 } > listings }
        assertEquals(listOf(1, 2), camera.operations.filter { it.first == 0x1009 }.map { it.second.single() })
        assertEquals(2, AlbumData.list_ac.size)
    }
}

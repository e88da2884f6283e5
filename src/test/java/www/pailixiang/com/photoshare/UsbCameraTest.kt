/*
 * Tests importing photos from a USB camera. The UsbCamera shadows stand in for the USB connection
 * and the MTP layer. Each UsbCamera serves the files in a temporary folder and logs every
 * operation as a code with its parameters, which the tests assert on. connect() opens the upload
 * screen, builds MyService, registers the device with UsbManager and taps connect, then sends the
 * permission answer itself unless the device was already allowed. Settings, AlbumData and the
 * camera's listing outlive a test, so closed() resets them and waits for the camera thread.
 */
package www.pailixiang.com.photoshare

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stub.UsbCamera
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.LauchActivity
import www.pailixiang.com.photoshare.ac.UploadPicActivity
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.service.MyService

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbCamera.Connection::class, UsbCamera.Mtp::class])
class UsbCameraTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Before
    fun seeded() = AppDriver.seedAlbumToShoot()

    private lateinit var screen: UploadPicActivity
    private lateinit var service: MyService

    @After
    fun closed() {
        if (::screen.isInitialized) { // settings are the process's: back to every photo, Sony control and the date cut-off off
            AppDriver.click(screen, R.id.tv_all_num)
            screen.mBinding.switchThree.isChecked = false
            screen.mBinding.switchOne.isChecked = false
            screen.finish()
        }
        if (::service.isInitialized) service.onDestroy().also { service.camera?.worker?.join(30_000) } // the camera's thread ends before the next test
        AlbumData.list.clear() // the camera's listing is the process's too
    }

    /** Opens the upload screen (upload [mode]), plugs [camera] in and taps "connect camera"; unless it was [allowed] before, grants the screen's USB request. */
    private fun connect(camera: UsbCamera, mode: Int, allowed: Boolean = false, before: () -> Unit = {}) {
        screen = AppDriver.uploadScreen(mode).second
        // before runs once the screen is open but before the service and device exist, so settings
        // or records it makes apply to the connection.
        before()
        service = Robolectric.buildService(MyService::class.java).create().get()
        // The shadow reads its camera from this static field, so it must be set before the device
        // appears.
        UsbCamera.Connection.camera = camera
        val usb = screen.getSystemService(Context.USB_SERVICE) as UsbManager
        // The second argument is whether USB permission is already granted.
        shadowOf(usb).addOrUpdateUsbDevice(camera.device, allowed)
        AppDriver.click(screen, R.id.tv_grant)
        // A device that is already allowed needs no permission request or answer.
        if (allowed) return
        shadowOf(usb).addOrUpdateUsbDevice(camera.device, true) // the user allows it, and the system answers the request
        // The broadcast carries the service's own action and is limited to this package, so only
        // the app receives it.
        screen.sendBroadcast(Intent(service.usbAction).setPackage(screen.packageName))
    }

    /**
     * Files are named from 1 in order, so two photos become IMG_0001.JPG and IMG_0002.JPG.
     */
    private fun camera(vendorId: Int, vararg photos: ByteArray, massStorage: Boolean = false) = UsbCamera(vendorId, folder.newFolder(), massStorage).apply {
        photos.forEachIndexed { i, photo -> File(this.folder, "IMG_000${i + 1}.JPG").writeBytes(photo) }
    }

    @Test
    fun pluggingACameraInStartsTheServiceInTheForeground() {
        val app = RuntimeEnvironment.getApplication()
        // With USB host support on, an attached-device intent to the splash screen must start
        // MyService.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_USB_HOST, true)
        Robolectric.buildActivity(LauchActivity::class.java, Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)).setup()
            .destroy() // its splash would open the login screen in the next test
        val started = shadowOf(app).nextStartedService
        assertEquals(MyService::class.java.name, started.component?.className)
        // The service is built from the started intent and given a start command, after which it
        // must be in the foreground with the syncing text.
        service = Robolectric.buildService(MyService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        assertFalse(shadowOf(service).isForegroundStopped)
        assertEquals(app.getString(R.string.syncing_camera_photos), shadowOf(notification).contentText)
    }

    @Test
    fun photosOnTheCameraAreImportedOnceAndStored() {
        val photos = arrayOf(AppDriver.cameraPhoto(), AppDriver.cameraPhoto(rating = 3))
        // Vendor id 0x04A9 is the one storedAndLetGo's comment calls a Canon camera.
        val camera = camera(0x04A9, *photos)
        connect(camera, mode = 2)

        // Both photos must be in the list and both at status 4, the state waited on as stored.
        waitUntil("both photos stored", 60_000) { AlbumData.list_ac.size == 2 && AlbumData.list_ac.all { it.status.get() == 4 } }
        assertTrue(AlbumData.connectStatus.value!!)
        // Sorting by photoId lines each item up with photos[i], since the list's order is not
        // relied on.
        AlbumData.list_ac.map { it.ptpBean }.sortedBy { it.photoId }.forEachIndexed { i, item ->
            val name = "${photos[i].size}_IMG_000${i + 1}.JPG"
            // The original is named by handle, "#", size and file name, so a first photo of 5000
            // bytes is 1#5000_IMG_0001.JPG.
            assertTrue(File(AlbumData.bigPath.value + "${i + 1}#$name").readBytes().contentEquals(photos[i]))
            assertTrue(File(AlbumData.path.value + name).readBytes().contentEquals(AppDriver.thumbnail))
            assertEquals(i == 1, item.isHidden) // the rated one is marked
        }
        // Arrays compare by identity, so they become lists and are compared as sets, ignoring
        // upload order.
        assertEquals(photos.map { it.toList() }.toSet(), server.albums.single().photos.map { server.objects[it.imageUrl]!!.toList() }.toSet())

        // Waiting for one more 0x1007 operation than before means the camera was handled a second
        // time.
        val listings = camera.operations.count { it.first == 0x1007 }
        waitUntil("the camera listed again") { camera.operations.count { it.first == 0x1007 } > listings }
        // The 0x1009 operations still name only handles 1 and 2, once each, so the second pass
        // fetched nothing again.
        assertEquals(listOf(1, 2), camera.operations.filter { it.first == 0x1009 }.map { it.second.single() })
        assertEquals(2, AlbumData.list_ac.size)

        screen.mBinding.layout.tvDate.performClick() // the camera's info, to copy
        AppDriver.tapInDialog("复制")
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The copied text is the device's product id and product name in the dialog's format.
        assertEquals("id:${camera.device.productId} \n名字: ${camera.device.productName}", clipboard.primaryClip!!.getItemAt(0).text)
    }

    /** A Canon camera's photo stored in automatic mode, its original let go a second later. */
    private fun storedAndLetGo(photo: ByteArray): UsbCamera {
        val camera = camera(0x04A9, photo)
        connect(camera, mode = 2)
        waitUntil("the photo stored", 60_000) { AlbumData.list_ac.singleOrNull()?.status?.get() == 4 }
        val original = File(AlbumData.bigPath.value + "1#${photo.size}_IMG_0001.JPG")
        // Moving the clock one second lets the queue delete the local original.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1)) // the queue lets the files go a second after
        waitUntil("the original let go") { !original.exists() }
        // Only the picture was uploaded, so the server has no original yet.
        assertEquals(null, server.albums.single().photos.single().original)
        return camera
    }

    private fun originalStored(photo: ByteArray) {
        val record = server.albums.single().photos.single()
        // Waits on the record captured before the request, which the backend fills in.
        waitUntil("the original recorded", 60_000) { record.original != null }
        waitUntil("the original let go again") { !File(AlbumData.bigPath.value + "1#${photo.size}_IMG_0001.JPG").exists() } // the upload's end, so that it doesn't run on into the next test
        assertTrue(server.objects[record.original].contentEquals(photo))
    }

    /** When a viewer asks for an original the phone has let go, the service's check fetches it from the camera again and stores it unchanged. */
    @Test
    fun anOriginalTheServerAsksForIsFetchedAgainFromTheCamera() {
        val photo = AppDriver.cameraPhoto()
        val camera = storedAndLetGo(photo)

        // Setting wanted on the record is how the fake backend shows a viewer's request to the
        // service's check.
        server.albums.single().photos.single().wanted = true // a viewer of the album asks for it
        service.viewModel.checkBigImage() // the service's check, as its timer runs it

        originalStored(photo)
        // Handle 1 is fetched twice, at import and again for the original.
        assertEquals(2, camera.operations.count { it == 0x1009 to listOf(1) })
    }

    /** The upload screen's row asks for the original of the uploaded photo. */
    @Test
    fun anOriginalAskedForOnTheRowIsFetchedAgainFromTheCamera() {
        val photo = AppDriver.cameraPhoto()
        storedAndLetGo(photo)
        AppDriver.tapInRow(screen.mBinding.layout.recyclerView, 0, R.id.tv_upload_big)

        originalStored(photo)
    }

    /** The big picture of the uploaded photo asks for its original. */
    @Test
    fun anOriginalAskedForInTheBigPictureIsFetchedAgainFromTheCamera() {
        val photo = AppDriver.cameraPhoto()
        storedAndLetGo(photo)
        AppDriver.tapInRow(screen.mBinding.layout.recyclerView, 0, R.id.imageView6)
        val big = AppDriver.launch(AppDriver.nextStarted())
        AppDriver.click(big, R.id.tv_upload_big)

        originalStored(photo)
    }

    /** The uploader's album view asks for the original in the photo's big picture. */
    @Test
    fun anOriginalAskedForInTheAlbumViewIsFetchedAgainFromTheCamera() {
        val photo = AppDriver.cameraPhoto()
        storedAndLetGo(photo)
        AppDriver.click(screen, R.id.tv_view)
        val album = AppDriver.launch(AppDriver.nextStarted()) as www.pailixiang.com.photoshare.ac.AllPhotoUpActivity
        waitUntil("the album's photo") { album.allPhotoUpViewModel.photoList.size == 1 }
        AppDriver.row(album.mBinding.listView)
        AppDriver.idle()
        AppDriver.tapInRow(album.mBinding.listView, 0, R.id.imageView6)
        // The lambda looks up the latest dialog on each call, so it finds the button once the big
        // picture opens.
        val button = { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.upload_big) }
        waitUntil("the big picture offers the original") { button()?.visibility == android.view.View.VISIBLE }
        button()!!.performClick()

        originalStored(photo)
        album.finish()
    }

    @Test
    fun anMtpCamerasPhotosAreImportedAndStored() {
        val photos = arrayOf(AppDriver.cameraPhoto(), AppDriver.cameraPhoto())
        val camera = camera(0x04B0, *photos, massStorage = true)
        // This camera is set up as mass storage and already allowed, so no permission answer is
        // sent.
        connect(camera, mode = 2, allowed = true)

        waitUntil("both photos stored", 60_000) { AlbumData.list_ac.size == 2 && AlbumData.list_ac.all { it.status.get() == 4 } }
        assertEquals("Camera 1200 MTP", AlbumData.deviceName.value)
        AlbumData.list_ac.map { it.ptpBean }.sortedBy { it.photoId }.forEachIndexed { i, item ->
            assertTrue(File(item.localPath).readBytes().contentEquals(photos[i]))
            assertTrue(File(item.thumbUrl).readBytes().contentEquals(AppDriver.thumbnail))
        }
        assertEquals(photos.map { it.toList() }.toSet(), server.albums.single().photos.map { server.objects[it.imageUrl]!!.toList() }.toSet())
    }

    /** A photo the album's local records show uploaded (in an earlier session) is not imported again. */
    @Test
    fun anMtpCamerasPhotoRecordedAsUploadedIsNotImportedAgain() {
        val photos = arrayOf(AppDriver.cameraPhoto(), AppDriver.cameraPhoto())
        connect(camera(0x04B0, *photos, massStorage = true), mode = 1, allowed = true) {
            // The record is saved before the device connects, with the first photo's size as level
            // and its stored path as token, so import skips that photo.
            photo.cache.CacheManager.getInstance().savePhoto(app.photo.PhotoItem().apply {
                photoId = 1; level = photos[0].size; token = AlbumData.bigPath.value + "${photos[0].size}_IMG_0001.JPG"; photoIndex = 4
            })
        }

        waitUntil("the other photo") { AlbumData.list_ac.size == 1 }
        assertEquals(2, AlbumData.list_ac.single().ptpBean.photoId)
        // A skipped photo is never fetched, so no numbered original exists for it.
        assertFalse(File(AlbumData.bigPath.value + "1#${photos[0].size}_IMG_0001.JPG").exists())
    }

    @Test
    fun aCanonCameraReportsAPhotoTakenDuringTheImportThroughItsEvents() {
        val camera = camera(0x04A9, *Array(5) { AppDriver.cameraPhoto() })
        // The sixth photo exists before connecting but must be reported by the camera's events
        // during the import.
        camera.take("IMG_0006.JPG", AppDriver.cameraPhoto())
        connect(camera, mode = 1)

        waitUntil("six photos") { AlbumData.list_ac.size == 6 }
        val event = camera.operations.indexOfFirst { it.first == 0x9116 } // asked while fetching handle 5
        // The two operations right after the first 0x9116 are 0x1008 and then 0x1009, both for
        // handle 6.
        assertEquals(listOf(0x1008 to listOf(6), 0x1009 to listOf(6)), camera.operations.subList(event + 1, event + 3))
        // Handle 6 is fetched once, so later listings do not fetch it again.
        assertEquals(1, camera.operations.count { it == 0x1009 to listOf(6) })
    }

    @Test
    fun aSonyCameraWithSonyControlOnOpensInPcModeAndHandsOverEachShot() {
        val camera = camera(0x054C)
        connect(camera, mode = 1) { screen.mBinding.switchThree.isChecked = true }
        // The first five operations, opening the session and the Sony control steps, must come in
        // exactly this order before any shot is handed over.
        waitUntil("PC mode") { camera.operations.size >= 5 }
        assertEquals(listOf(0x1002 to listOf(1), 0x9201 to listOf(1, 0, 0), 0x9201 to listOf(2, 0, 0), 0x9202 to listOf(200), 0x9201 to listOf(3, 0, 0)),
            camera.operations.take(5))
        val shot = AppDriver.cameraPhoto(rating = 1)
        camera.take("DSC00001.JPG", shot)

        waitUntil("the shot") { AlbumData.list_ac.size == 1 }
        val item = AlbumData.list_ac.single().ptpBean
        assertEquals(File(AlbumData.bigPath.value + "20261216T100000_DSC00001.JPG").path, item.caption) // named by when it was taken
        assertTrue(File(item.caption).readBytes().contentEquals(shot))
        // The shot has rating 1, so it is marked hidden.
        assertTrue(item.isHidden)
        assertEquals(1, camera.operations.count { it.first == 0x1009 })
    }

    /** Codec rules: a photo of many chunks (over a batch of 101) is put together whole; its object info gives its name, size and dimensions. */
    @Test
    fun aLargePhotoIsAssembledFromItsChunks() {
        // Random noise cannot be compressed much, so the JPEG stays large. The seed of 1 gives the
        // same bytes on every run.
        val noise = java.awt.image.BufferedImage(2400, 1800, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val random = java.util.Random(1)
        for (x in 0 until 2400) for (y in 0 until 1800) noise.setRGB(x, y, random.nextInt())
        val photo = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(noise, "jpg", it) }.toByteArray()
        // This needs the photo to be over 102 × 16384 = 1,671,168 bytes.
        assertTrue(photo.size > 102 * 16384)
        val camera = camera(0x04B0, photo)
        connect(camera, mode = 1)

        waitUntil("the photo") { AlbumData.list_ac.size == 1 }
        val item = AlbumData.list_ac.single().ptpBean
        // The object info fills the name into previewUrl, the byte size into level, and the width
        // and height into spanCount and pageCount.
        assertEquals(listOf("IMG_0001.JPG", photo.size, 2400, 1800), listOf(item.previewUrl, item.level, item.spanCount, item.pageCount))
        assertTrue(File(item.caption).readBytes().contentEquals(photo))
    }

    /** The originals the album already holds are loaded when taking photos; a camera photo among them is not fetched. */
    @Test
    fun aPhotoWhoseOriginalTheAlbumHoldsIsNotFetched() {
        val shots = arrayOf(AppDriver.cameraPhoto(), AppDriver.cameraPhoto())
        server.albums.single().apply {
            // The album already holds this photo's original, keyed by its size and name, so the
            // camera's first photo must be skipped.
            photos.add(stub.BackendServer.Photo("90", "IMG_0001.JPG", groups.single().first).apply { uniqueId = "${shots[0].size}_IMG_0001.JPG"; original = "originals/90" })
        }
        val camera = camera(0x04A9, *shots)
        connect(camera, mode = 1)

        waitUntil("the other photo") { AlbumData.list_ac.size == 1 }
        assertEquals("IMG_0002.JPG", AlbumData.list_ac.single().ptpBean.previewUrl)
        // Handle 1 is never fetched, only listed.
        assertFalse(camera.operations.any { it == 0x1009 to listOf(1) })
    }

    @Test
    fun aDateCutOffImportsOnlyPhotosTakenAfterIt() {
        val camera = camera(0x04B0, AppDriver.cameraPhoto(), AppDriver.cameraPhoto())
        // IMG_0001 is set a day before now (86,400,000 ms) and IMG_0002 an hour after.
        File(camera.folder, "IMG_0001.JPG").setLastModified(System.currentTimeMillis() - 86_400_000) // taken yesterday
        File(camera.folder, "IMG_0002.JPG").setLastModified(System.currentTimeMillis() + 3_600_000)
        connect(camera, mode = 1) {
            // The cut-off is turned on and confirmed at its default, now, before the camera
            // connects.
            screen.mBinding.switchOne.isChecked = true
            AppDriver.click(screen, R.id.textView34)
            AppDriver.tapInDialog(screen.getString(R.string.confirm)) // the picker's default: now
        }

        waitUntil("the later photo") { AlbumData.list_ac.size == 1 }
        assertEquals("IMG_0002.JPG", AlbumData.list_ac.single().ptpBean.previewUrl)
        assertFalse(camera.operations.any { it == 0x1009 to listOf(1) })
    }

    @Test
    fun syncRangeNoneImportsOnlyPhotosTakenAfterConnecting() {
        val camera = camera(0x04B0, AppDriver.cameraPhoto(), AppDriver.cameraPhoto())
        // Sync range "none" is picked before connecting, so the photos already on the camera are
        // not imported.
        connect(camera, mode = 1) { AppDriver.click(screen, R.id.tv_num_null) }
        // The new photo is added only after the first listing, so it counts as taken after
        // connecting.
        waitUntil("the camera listed") { camera.operations.any { it.first == 0x1007 } }
        camera.take("IMG_0003.JPG", AppDriver.cameraPhoto())

        waitUntil("the new photo") { AlbumData.list_ac.size == 1 }
        assertEquals("IMG_0003.JPG", AlbumData.list_ac.single().ptpBean.previewUrl)
        // Handle 3 is the only one fetched, so the two older photos were never downloaded.
        assertFalse(camera.operations.any { it.first == 0x1009 && it.second != listOf(3) })
    }
}

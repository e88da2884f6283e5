package www.pailixiang.com.photoshare

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayInputStream
import java.io.File
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import photo.cache.CacheManager
import www.pailixiang.com.photoshare.AppDriver.launch
import www.pailixiang.com.photoshare.AppDriver.nextStarted
import www.pailixiang.com.photoshare.AppDriver.server
import www.pailixiang.com.photoshare.AppDriver.waitUntil
import www.pailixiang.com.photoshare.ac.MainActivity
import www.pailixiang.com.photoshare.ac.UploadPicActivity
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.service.MyService

@RunWith(RobolectricTestRunner::class)
class TakePhotosTest {
    @Before
    fun seeded() = AppDriver.seedAlbumToShoot()

    private lateinit var main: MainActivity

    /**
     * The driver returns the main activity and the upload screen as a pair. The main activity is
     * kept so takePhotos can start again from it.
     */
    private fun uploadScreen(mode: Int): UploadPicActivity = AppDriver.uploadScreen(mode).also { main = it.first }.second

    private fun takePhotos() = AppDriver.takePhotos(main)

    /** Turns FTP on in [screen], then sends a photo as the camera does; returns its bytes. */
    private fun cameraSendsAPhoto(screen: UploadPicActivity, photo: ByteArray = AppDriver.cameraPhoto()): ByteArray {
        // Turning switchTwo on starts the FTP server, and idling lets that happen before the
        // client connects.
        screen.mBinding.switchTwo.isChecked = true
        AppDriver.idle()
        val camera = FTPClient()
        camera.connect("127.0.0.1", 2121)
        assertTrue(camera.login("ftp", "1234"))
        // Binary type keeps the JPEG bytes unchanged, and passive mode makes the client open the
        // data connection itself.
        camera.setFileType(FTP.BINARY_FILE_TYPE)
        camera.enterLocalPassiveMode()
        assertTrue(camera.storeFile("DSC_0001.JPG", ByteArrayInputStream(photo)))
        camera.logout()
        camera.disconnect()
        return photo
    }

    @Test
    fun aFailedOriginalsListLetsGoOfTheLoadingDialog() {
        main = AppDriver.logIn("13600000001", "pass0001") as MainActivity
        // The app is shown as already exempt from battery optimisation before the album list is
        // used.
        shadowOf(main.getSystemService(android.content.Context.POWER_SERVICE) as android.os.PowerManager).setIgnoringBatteryOptimizations(main.packageName, true)
        val list = AppDriver.albumList(main)
        waitUntil("the list") { list.adapter?.itemCount == 1 }
        AppDriver.tapInRow(list, 0, R.id.btn_take_photo)
        waitUntil("the group list") { AppDriver.dialogHas("仪式") }
        // The group's answer waits for the main thread, so the server fails only the originals' list after it.
        AppDriver.find(ShadowDialog.getLatestDialog().window!!.decorView) { it is TextView && it.text.toString() == "仪式" }!!.performClick()
        // Setting the failure only once group/upload is logged and no request is in flight keeps
        // the 500 off the group's own answer.
        while (!server.calls.contains("group/upload") || server.inFlight.get() > 0) Thread.sleep(20)
        server.failWith = 500
        waitUntil("the originals' list") { server.calls.contains("photo/originals") }
        // The loading dialog must close even though the originals' list failed, and the failure is
        // cleared afterwards.
        waitUntil("the loading dialog to close") { !ShadowDialog.getLatestDialog().isShowing }
        server.failWith = null
    }

    @Test
    fun aPhotoTheCameraSendsByFtpJoinsTheUploadList() {
        val screen = uploadScreen(mode = 1)
        val service = Robolectric.buildService(MyService::class.java).create() // the system creates the service the screen binds
        val photo = cameraSendsAPhoto(screen)

        waitUntil("the photo in the list") { AlbumData.list_ac.size == 1 }
        // The stored name is the photo's byte size, an underscore and the camera's name, so a
        // 1234-byte photo becomes 1234_DSC_0001.JPG under bigPath.
        val arrived = File(AlbumData.bigPath.value, "${photo.size}_DSC_0001.JPG")
        assertEquals(arrived.path, AlbumData.list_ac.single().ptpBean.token)
        assertTrue(arrived.readBytes().contentEquals(photo))
        // The thumbnail path is built by joining the strings, not with File(parent, child), so
        // path.value must already end in a separator.
        assertTrue(File(AlbumData.path.value + "${photo.size}_DSC_0001.JPG").readBytes().contentEquals(AppDriver.thumbnail))
        assertEquals(1, screen.viewModel.adapter.itemCount)

        // Turning the switch off must stop the FTP server, so a new connection fails.
        screen.mBinding.switchTwo.isChecked = false
        AppDriver.idle()
        assertTrue(runCatching { FTPClient().connect("127.0.0.1", 2121) }.isFailure)
        screen.finish()
        service.destroy()
    }

    @Test
    fun automaticModeStoresAndRecordsEachPhotoTheCameraSends() {
        val screen = uploadScreen(mode = 2)
        val service = Robolectric.buildService(MyService::class.java).create()
        val photo = cameraSendsAPhoto(screen)

        // Status 4 is the state this test waits for as a finished upload, polled for up to 60 s.
        waitUntil("the upload to finish", 60_000) { AlbumData.list_ac.singleOrNull()?.status?.get() == 4 }
        val record = server.albums.single().photos.single()
        // The record must sit in the album's only seeded group.
        assertEquals(server.albums.single().groups.single().first, record.groupId)
        assertTrue(server.objects[record.imageUrl].contentEquals(photo))
        val counters = screen.mBinding.layout
        // The counters must read one uploaded and zero waiting.
        waitUntil("the counters") { counters.labelOne.text == screen.getString(R.string.tv_had_upload, 1) && counters.labelFive.text == screen.getString(R.string.tv_unupload, 0) }
        // The local cache must hold exactly one record, with the photo's path as token and
        // rotation 4.
        waitUntil("the upload recorded locally") { CacheManager.getInstance().photoList.map { it.token to it.rotation } == listOf(AlbumData.list_ac.single().ptpBean.token to 4) }
        AppDriver.tapInRow(screen.mBinding.layout.recyclerView, 0, R.id.tv_upload_big) // a photo sent by FTP has no camera handle to fetch it by again
        waitUntil("the refusal") { AppDriver.lastToast() == "无法获取原片！" }
        screen.finish()
        service.destroy()
    }

    /** The service's queue rules: a photo the storage refuses is sent again until it is stored. */
    @Test
    fun aRefusedStoreIsRetriedUntilStored() {
        val screen = uploadScreen(mode = 2)
        val service = Robolectric.buildService(MyService::class.java).create()
        // Storage refuses every PUT with 403 until this is cleared, so the service keeps sending
        // the photo and no record is made.
        server.storageFailWith = 403
        val photo = cameraSendsAPhoto(screen)
        waitUntil("three refusals", 60_000) { server.calls.count { it.startsWith("PUT photos/") } >= 3 }
        assertTrue(server.albums.single().photos.isEmpty())

        server.storageFailWith = null
        // Once storage accepts again, a later retry stores the original bytes.
        waitUntil("the photo stored", 60_000) { server.albums.single().photos.isNotEmpty() }
        assertTrue(server.objects[server.albums.single().photos.single().imageUrl].contentEquals(photo))
        screen.finish()
        service.destroy()
    }

    /** Manual mode: the group popup picks another group, and "upload all" sends the waiting photo into it. */
    @Test
    fun uploadAllSendsTheWaitingPhotosToTheGroupPicked() {
        // A second group with id 77 gives the popup a choice other than the current group.
        server.albums.single().groups.add("77" to "花絮")
        val screen = uploadScreen(mode = 1)
        val service = Robolectric.buildService(MyService::class.java).create()
        val photo = cameraSendsAPhoto(screen)
        waitUntil("the photo in the list") { AlbumData.list_ac.size == 1 }

        AppDriver.click(screen, R.id.tv_group_txt)
        waitUntil("the group list") { AppDriver.dialogHas("花絮") }
        val choice = AppDriver.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) { it is android.widget.TextView && it.text == "花絮" }!!
        assertEquals(View.VISIBLE, (choice.parent as View).visibility) // another group than the current one shows too
        (choice.parent as View).performClick() // a row of the popup's list
        AppDriver.click(screen, R.id.tv_upload_all)
        AppDriver.tapInDialog("全部上传")

        waitUntil("the photo stored", 60_000) { server.albums.single().photos.isNotEmpty() }
        val record = server.albums.single().photos.single()
        // The record goes into group 77, the one picked, not the seeded group.
        assertEquals("77", record.groupId)
        assertTrue(server.objects[record.imageUrl].contentEquals(photo))
        screen.finish()
        service.destroy()
    }

    @Test
    fun anOriginalAskedForBeforeItsUploadGoesUpBesideACopyAtThePictureSize() {
        val screen = uploadScreen(mode = 1)
        val service = Robolectric.buildService(MyService::class.java).create()
        // The 2560 size is chosen before the photo arrives, so the copy made for it is scaled.
        AppDriver.click(screen, R.id.tv_2560)
        val photo = cameraSendsAPhoto(screen, AppDriver.cameraPhoto(width = 3000, height = 2000))
        waitUntil("the photo in the list") { AlbumData.list_ac.size == 1 }

        AppDriver.tapInRow(screen.mBinding.layout.recyclerView, 0, R.id.tv_upload_big)
        waitUntil("the original recorded", 60_000) { server.albums.single().photos.singleOrNull()?.original != null }
        val record = server.albums.single().photos.single()
        assertTrue(server.objects[record.original].contentEquals(photo))
        val copy = server.objects[record.imageUrl]!!
        val image = javax.imageio.ImageIO.read(ByteArrayInputStream(copy))
        // A 3000×2000 photo scaled to width 2560 is 2000 × 2560 / 3000 = 1706.67 high, which comes
        // out as 1706.
        assertEquals(2560 to 1706, image.width to image.height)
        // The scaled copy must keep the EXIF Make tag, "Camera".
        assertEquals("Camera", android.media.ExifInterface(ByteArrayInputStream(copy)).getAttribute("Make"))
        waitUntil("the original's upload ended") { AlbumData.list_ac.single().statusBig.get() == 4 } // so that it doesn't run on into the next test
        screen.finish()
        service.destroy()
    }

    @Test
    fun uploadersAlbumViewListsAndFiltersThePhotos() {
        // Three photos, ids 90 to 92, go into the album with display false only for the first, so
        // only 90 is private.
        server.albums.single().apply { isopt = true; repeat(3) { photos.add(stub.BackendServer.Photo("9$it", "IMG_$it.JPG", groups.single().first, display = it != 0)) } }
        val screen = uploadScreen(mode = 1)
        AppDriver.click(screen, R.id.tv_view)
        val album = launch(nextStarted()) as www.pailixiang.com.photoshare.ac.AllPhotoUpActivity
        waitUntil("the album's photos") { album.allPhotoUpViewModel.photoList.size == 3 }

        AppDriver.click(album, R.id.textView17)
        // Binding a row makes the popup's views exist before the text is searched.
        AppDriver.row(AppDriver.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) { it is RecyclerView } as RecyclerView)
        AppDriver.idle()
        val choice = AppDriver.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView) { it is android.widget.TextView && it.text == "未公开" }!!
        (choice.parent as View).performClick() // a row of the popup's list
        waitUntil("the private photos") { album.allPhotoUpViewModel.photoList.map { it.id } == listOf("90") }

        AppDriver.row(album.mBinding.listView) // the filtered row, bound before it is tapped
        AppDriver.idle()
        AppDriver.tapInRow(album.mBinding.listView, 0, R.id.imageView6) // its big picture makes it public
        waitUntil("the big picture") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.select) != null }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.select).performClick()
        // Tapping select in the big picture turns the private photo's display on at the server.
        waitUntil("the photo made public") { server.albums.single().photos.first { it.id == "90" }.display }
        screen.finish()
    }

    @Test
    fun bigPictureOfAnUploadedPhotoMakesItPrivate() {
        val screen = uploadScreen(mode = 2)
        val service = Robolectric.buildService(MyService::class.java).create()
        cameraSendsAPhoto(screen)
        waitUntil("the upload to finish", 60_000) { AlbumData.list_ac.singleOrNull()?.status?.get() == 4 }
        AppDriver.tapInRow(screen.mBinding.layout.recyclerView, 0, R.id.imageView6)
        val big = launch(nextStarted())
        // The photo's record arrives asynchronously, and select needs it before it can act.
        waitUntil("the photo's record") { AlbumData.list_ac.single().photo != null }

        AppDriver.click(big, R.id.select)
        // On an uploaded, public photo the same select button makes it private.
        waitUntil("the photo made private") { !server.albums.single().photos.single().display }
        screen.finish()
        service.destroy()
    }

    @Test
    fun theUploadScreensShareMenuCopiesTheAlbumsLink() {
        val screen = uploadScreen(mode = 1)
        AppDriver.click(screen, R.id.iv_share)
        AppDriver.tapInDialog("复制链接")
        val clipboard = screen.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        // The copied link is the server's base URL, "share/" and the album's code.
        waitUntil("the link copied") { clipboard.primaryClip?.getItemAt(0)?.text == server.baseUrl + "share/" + server.albums.single().code }
        screen.finish()
    }

    @Test
    fun takingPhotosAgainSkipsThePreparation() {
        // Opening and closing the upload screen once sets the album up, so taking photos again
        // goes straight to the upload screen.
        uploadScreen(mode = 1).finish()
        takePhotos()
        assertEquals(UploadPicActivity::class.java.name, nextStarted().component!!.className)
    }
}

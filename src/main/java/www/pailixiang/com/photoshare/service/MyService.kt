/*
 * Runs the camera-to-album upload pipeline as a foreground service. It turns photos posted to the
 * AlbumData lists into uploads, using a normal-size queue (UploadWorker2) and an originals' queue
 * (UploadWorker). It opens USB cameras as MTP or PTP devices, runs an FTP server when an FtpEvent
 * asks for one, and calls viewModel.checkBigImage every minute. onCreate registers the observers,
 * timer, EventBus and USB receiver, and onDestroy undoes each of them. The fields camera,
 * cameraType and the two queues are shared with the companion functions and the helper objects at
 * the end of the file.
 */
package www.pailixiang.com.photoshare.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import androidx.core.app.NotificationCompat
import www.pailixiang.com.photoshare.R
import android.content.BroadcastReceiver
import android.content.IntentFilter
import app.camera.CameraSession
import app.camera.command.PhotoInfoRefreshTask
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.IBinder
import androidx.lifecycle.Observer
import aidl.IUploadService
import app.network.ApiService
import org.koin.core.context.GlobalContext
import upload.UploadWorker
import upload.UploadWorker2
import www.pailixiang.com.photoshare.viewmodel.ServiceViewModel
import android.app.PendingIntent
import android.os.Build
import kotlinx.coroutines.delay
import logging.AppLogger
import app.util2.UiThread
import app.photo.PhotoItem
import sort.SortItem
import progress.ProgressReporter.ProgressListener
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import helper.launch
import livedata.currentValue
import callback.Callback
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.FtpEvent
import app.cache.CacheWriter
import upload.FtpServerController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

class MyService : Service() {
    /**
     * Set in onCreate. The timer, observers and receiver are all registered after it is set, so
     * their callbacks find it initialised.
     */
    lateinit var viewModel: ServiceViewModel
    /** Sends the originals the server asks for. */
    var bigUploader: UploadWorker? = null
    /** Sends the photos themselves (normal size). */
    private var uploader: UploadWorker2? = null
    /** -1: no camera; 0: an MTP device; 1: a PTP camera. */
    var cameraType = -1
    /** The PTP camera on the cable, while one is open. */
    var camera: CameraSession? = null
    /**
     * The PendingIntent in requestUsbPermission and the receiver's IntentFilter both use this
     * string; the permission answer reaches usbPermissionReceiver only while the two match.
     */
    val usbAction = "www.pailixiang.com.photoshare.USB_PERMISSION"
    val usbManager: UsbManager by lazy { getSystemService(Context.USB_SERVICE) as UsbManager }
    /**
     * Invoking DaemonTimerFactory creates a daemon Timer, so a pending tick does not keep the
     * process alive; it is cancelled in onDestroy.
     */
    private val timer = DaemonTimerFactory()
    /**
     * Overrides nothing from the Stub, so a bound client gets a handle and no calls.
     */
    private val binder = object : IUploadService.Stub() {}
    private val uploadObserver = Observer<Array<PtpBeanUpload>> { postUploadsOf(it) }
    /** The FTP server the camera uploads into, while the upload screen has FTP on. */
    private var ftpServer: FtpServerController? = null
    /** The answer to the upload screen's USB permission request: a granted camera is opened. */
    private val usbPermissionReceiver = object : BroadcastReceiver() {
        // When the extra is missing, the null falls through to openPermittedCamera's search for
        // the first attached device the app may use.
        override fun onReceive(context: Context, intent: Intent) {
            // The request's intent is immutable, so the system may leave out its extras.
            openPermittedCamera(intent.getParcelableExtra(UsbManager.EXTRA_DEVICE))
        }
    }
    /** The upload screen's "connect camera" (2): a camera already allowed is opened at once. */
    private val connectObserver = Observer<Int> { request ->
        if (request == 2) openPermittedCamera(null)
    }
    /**
     * Each original in the list is routed on its own, since some may have to be fetched again from
     * the camera first.
     */
    private val bigUploadObserver = Observer<Array<PtpBeanUpload>> { uploads -> uploads.forEach { uploadOriginalOf(it) } }

    override fun onCreate() {
        super.onCreate()
        // ApiService comes from Koin's global context, so Koin must already be started when the
        // service is created, or GlobalContext.get() throws.
        viewModel = ServiceViewModel(GlobalContext.get().get<ApiService>())
        // observeForever has no lifecycle owner, so each of these three observers stays attached
        // until onDestroy removes it.
        AlbumData.uploadList.observeForever(uploadObserver)
        AlbumData.uploadListBig.observeForever(bigUploadObserver)
        AlbumData.handleConnect.observeForever(connectObserver)
        // The first check runs one CHECK_PERIOD (60 s) after creation, then every 60 s on the
        // timer's own thread.
        timer.schedule(ServiceTimerTask(this), CHECK_PERIOD, CHECK_PERIOD)
        // Registration needs at least one @Subscribe method; onFtpEvent provides it.
        EventBus.getDefault().register(this)
        // From API 33 the exported state is passed explicitly; not exported means only the app's
        // own broadcasts, such as its permission PendingIntent, reach the receiver.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(usbPermissionReceiver, IntentFilter(usbAction), Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(usbPermissionReceiver, IntentFilter(usbAction))
    }

    /** FTP on: photos the camera sends land in the album's folder and join the screen's list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFtpEvent(event: FtpEvent) {
        // Any running server is stopped first, so repeated open events never leave two servers,
        // and a close event leaves ftpServer null.
        ftpServer?.stopFtpServer()
        ftpServer = if (!event.open) null else
            FtpServerController(CacheWriter { viewModel.handleNewPhoto(it) }).also { it.startFtpServer(AlbumData.bigPath.value ?: "") }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /** Started (a camera was plugged in): a foreground service, with its notification. */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Creating a channel again with the same id does not add a second one, so this can run on
        // every start.
        if (Build.VERSION.SDK_INT >= 26) getSystemService(NotificationManager::class.java)
            .createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        // Reusing NOTIFICATION_ID on each start replaces the one notification instead of stacking
        // several.
        startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.syncing_camera_photos))
            .setSmallIcon(R.drawable.ic_notification)
            .build())
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Tears down in roughly the reverse of onCreate. The receiver was registered in onCreate, so
     * unregisterReceiver has something to remove.
     */
    override fun onDestroy() {
        AlbumData.uploadList.removeObserver(uploadObserver)
        AlbumData.uploadListBig.removeObserver(bigUploadObserver)
        AlbumData.handleConnect.removeObserver(connectObserver)
        timer.cancel()
        EventBus.getDefault().unregister(this)
        ftpServer?.stopFtpServer()
        unregisterReceiver(usbPermissionReceiver)
        camera?.close()
        // The normal queue is only flagged, while the originals' queue is told to stop.
        uploader?.stopped = true
        bigUploader?.stop()
        super.onDestroy()
    }

    /** Hands photos to the upload queue of the current album, made on first use with the originals' queue (which the normal queue hands wanted originals on to). */
    fun postUploadsOf(uploads: Array<PtpBeanUpload>) {
        // Built once and then kept for the service's lifetime with the album id and header info it
        // was given, even if the album changes later.
        val queue = uploader ?: run {
            // This return leaves postUploadsOf itself, so without an album or header info the
            // photos are dropped, not queued.
            val albumId = AlbumData.album.value?.id ?: return
            val info = AlbumData.upLoadHeadInfo.value ?: return
            // Builds the originals' queue before the normal one, so it exists when the normal
            // queue hands wanted originals on; the return value is not needed here.
            bigUploaderOf()
            UploadWorker2(viewModel, info, albumId).also { uploader = it }
        }
        uploads.forEach { queue.enqueue(it) }
    }

    /**
     * On a null return bigUploader stays null, so the next call tries again. The header info for
     * originals is passed even when it is null.
     */
    private fun bigUploaderOf(): UploadWorker? = bigUploader ?: run {
        val albumId = AlbumData.album.value?.id ?: return null
        UploadWorker(viewModel, AlbumData.upLoadHeadInfoBig.value, albumId).also {
            bigUploader = it
            // Also stored in the viewModel, which then reaches the same queue.
            viewModel.uploadWorker = it
        }
    }

    /** Hands an original to the originals' queue; one no longer on the phone is first fetched again from the PTP camera on the cable. */
    private fun uploadOriginalOf(upload: PtpBeanUpload) {
        val queue = bigUploaderOf() ?: return
        // A session is used only for a PTP camera (cameraType 1); with MTP (0) or no camera (-1)
        // the original is queued as it is.
        val session = camera?.takeIf { cameraType == 1 }
        val location = upload.ptpBean.location
        // Example: with a PTP session open and a location whose file has been deleted, a refresh
        // task is queued on the camera, and UploadResultHandler enqueues the original once the
        // task reports the photo's id.
        if (session == null || location == null || File(location).exists()) queue.enqueue(upload)
        else session.queue.add(PhotoInfoRefreshTask(session, UploadResultHandler(upload, this, upload), upload.ptpBean))
    }

    /**
     * This and uploadBigBean are thin forwards, called in order by UploadFinisher.finish.
     */
    fun markUploading(bean: PtpBeanUpload) = viewModel.markStatusReady(bean)

    fun uploadBigBean(bean: PtpBeanUpload) = viewModel.postBigUpload(bean)

    /** Opens [device], or without one the first attached device, once the app may use it. */
    private fun openPermittedCamera(device: UsbDevice?) {
        (device ?: usbManager.deviceList.values.firstOrNull { usbManager.hasPermission(it) })
            ?.takeIf { usbManager.hasPermission(it) }?.let { ProcessUsbDeviceInBackground(this, it, 0) }
    }

    /**
     * Always opens at position 0.
     */
    fun startUsbDevice(device: UsbDevice) = openUsbCameraOf(this, baseContext, device, 0)

    companion object {
        // One minute, in milliseconds.
        private const val CHECK_PERIOD = 60_000L
        private const val CHANNEL_ID = "sync"
        private const val NOTIFICATION_ID = 1

        // A static forward for Java callers.
        @JvmStatic
        fun postUploadsOf(service: MyService, uploads: Array<PtpBeanUpload>) = service.postUploadsOf(uploads)

        /** Opens a camera on the cable: a device with a mass-storage interface is read through MTP, any other over PTP. */
        @JvmStatic
        fun openUsbCameraOf(service: MyService, context: Context, device: UsbDevice, position: Int) {
            if (service.viewModel.hasMassStorageInterface(device)) {
                service.cameraType = 0
                service.viewModel.loadMtpDevice(device, service.usbManager, position)
            } else if (service.camera?.device != device || service.camera?.worker?.isAlive != true) {
                // A camera already open stays as it is; another one takes over once the last has let go.
                service.cameraType = 1
                // The old session is closed and then handed to start, so the new session can wait
                // for it to let go.
                val previous = service.camera?.also { it.close() }
                service.camera = CameraSession.of(service.usbManager, device) { service.viewModel.handleNewPhoto(it) }.also { it.start(previous) }
            }
        }
    }

    /**
     * Enqueues target into the originals' queue only when the reported id equals source's photoId;
     * a null id is ignored.
     */
    private class UploadResultHandler(private val source: PtpBeanUpload, private val service: MyService, private val target: PtpBeanUpload) : Callback<Int>() {
        override fun onResult(id: Int?) {
            if (id == source.ptpBean.photoId && id != null) {
                service.bigUploader?.enqueue(target)
            }
        }
    }

    /**
     * Both arguments are cast to SortItem, so each must be a non-null SortItem. Items sort
     * ascending by sortKey through compareValues, which puts a null key first.
     */
    class ValueComparator<T> : Comparator<T?> {
        override fun compare(o1: T?, o2: T?): Int {
            return compareValues((o1 as SortItem).sortKey, (o2 as SortItem).sortKey)
        }
    }

    /**
     * 设置上传的条件 ，生成上传实例
     */
    class UploadPreparer(private val beans: Array<PhotoItem>, private val service: MyService) {
        /**
         * For each photo it fills an empty localPath from devicename, queues selected photos on
         * the main thread, and posts photos for upload according to UploadMode. It then passes the
         * originals' subset on.
         */
        suspend fun prepare() {
            val allList = mutableListOf<PtpBeanUpload>()
            beans.forEach { ptpBean ->
                if (ptpBean.localPath.isNullOrEmpty()) {
                    if (AlbumData.devicename.value != null && !AlbumData.devicename.value.isNullOrEmpty()) {
                        ptpBean.localPath = (AlbumData.devicename.value ?: "")
                    }
                }
                val ptpBeanUpload = PtpBeanUpload(ptpBean)
                if (ptpBean.isSelected) {
                    AlbumData.cammeraNum.set(AlbumData.cammeraNum.get())
                    // Suspends prepare until the call finishes on the main dispatcher, so dirty is
                    // set only afterwards.
                    withContext(Dispatchers.Main){
                        AddUploadReturningResult(ptpBeanUpload)
                    }
                    ptpBean.dirty = true
                }
                // Only photos with a token are posted here. Mode 2 posts each of them, mode 3
                // posts only hidden ones, and any other mode posts none.
                ptpBean.token?.let {
                    val mode = AlbumData.UploadMode.currentValue()
                    if (mode != null) {
                        val uploadMode = mode
                        AlbumData.groupItemBean.currentValue()?.let { galleryGroupBean ->
                            if (uploadMode == 2) {
                                ptpBean.rotation = 1
                                ptpBean.albumName = galleryGroupBean.id
                                ptpBean.albumPath = galleryGroupBean.name
                                // Status 1 is set before posting, so the queue receives the photo
                                // already marked.
                                ptpBeanUpload.status.set(1)
                                // Goes through postUploadsOf, so the same drop without an album or
                                // header info applies.
                                service.postUploadsOf(arrayOf(ptpBeanUpload))
                            } else if (uploadMode == 3) {
                                if (ptpBean.isHidden) {
                                    ptpBean.rotation = 1
                                    ptpBean.albumName = galleryGroupBean.id
                                    ptpBean.albumPath = galleryGroupBean.name
                                    ptpBeanUpload.status.set(1)
                                    service.postUploadsOf(arrayOf(ptpBeanUpload))
                                }
                            }
                        }
                    }
                }

                // Every photo is collected, selected or not, and the big-list filter below chooses
                // among all of them.
                allList.add(ptpBeanUpload)
            }

            // Only uploads whose original (caption) starts with bigPath go to the big list. When
            // bigPath is null, the "www" prefix is used instead.
            val bigList = allList.asSequence().filter { ptpBean ->
                ptpBean.ptpBean.caption.startsWith(
                    AlbumData.bigPath.value ?: "www"
                )
            }.toList()

            // The originals' subset is handed to AddUploadsOnIoContext inside launch, tied to the
            // service's viewModel.
            launch(service.viewModel) {
                AddUploadsOnIoContext(bigList)
            }
        }
    }

    /**
     * Sets cammeraNum to the given count on the main dispatcher.
     */
    private class CameraNumUpdater(private val i: Int) {
        suspend fun update() {
            withContext(Dispatchers.Main) {
                AlbumData.cammeraNum.set(i)
            }
        }
    }

    /**
     * Runs on the timer thread, not the main thread, and holds the service until the timer is
     * cancelled.
     */
    private class ServiceTimerTask(private val s: MyService) : TimerTask() {
        override fun run() {
            s.viewModel.checkBigImage()
        }
    }

    /**
     * Discards each progress value.
     */
    class NoOpProgressListener : ProgressListener() {
        override fun onProgress(percent: Int) {

        }
    }

    /**
     * The count is read through an IntRef, so the caller can advance it between calls and update
     * shows the value at run time. size must be non-zero.
     */
    private class PercentUpdater(private val i: Ref.IntRef, private val size: Int) {
        suspend fun update() {
            withContext(Dispatchers.Main) {
                // Integer percent capped at 99. Example: 3 of 4 gives 75; 4 of 4 gives 100, which
                // is shown as 99.
                AlbumData.percent.set(
                    min(
                        99,
                        i.element * 100 / size
                    )
                )
            }
        }
    }

    /**
     * Removes the upload with the given photo id from the lists, marks it with status 9, and
     * deletes its local files.
     */
    private class UploadDeleter(private val id: Int) {
        suspend fun delete() {
            // Looked up before any removal, so the later cleanup still has the entry.
            val uploadAc = AlbumData.list_ac.find { it.ptpBean.photoId == id }
            AlbumData.list.find { it.ptpBean.photoId == id }?.let {
                it.status.set(9)
                AlbumData.list.remove(it)
            }

            // Only an entry in list_ac lowers the camera count and gets its files deleted.
            uploadAc?.let {
                withContext(Dispatchers.Main) {
                    AlbumData.cammeraNum.set(
                        AlbumData.cammeraNum.get() - 1
                    )
                    it.ptpBean.locked = true
                    it.status.set(9)
                    AlbumData.list_ac.remove(it)
                    AlbumData.list.remove(it)
                }
                // The token is treated as a file path; a failed delete is not checked.
                it.ptpBean.token?.let { it1 ->
                    File(it1)
                }?.delete()
                // The caption is also treated as a file path, that of the original.
                val bigLocalPath = it.ptpBean.caption
                if (bigLocalPath != null) {
                    File(bigLocalPath).delete()
                }
            }

        }
    }

}

/**
 * Each invoke makes a new daemon Timer.
 */
internal object DaemonTimerFactory : () -> Timer {
    override fun invoke(): Timer = Timer(true)
}

internal object UsbDeviceStartup {
    /**
     * Waits one second, then starts the device only if cameraType is no longer -1. cameraType
     * changes only inside openUsbCameraOf, so this start runs only after a camera was opened
     * before.
     */
    suspend fun MyService.checkAndStart(mDevice: UsbDevice) {
        delay(1000)
        if (cameraType == -1) return
        startUsbDevice(mDevice)
    }
}

internal object UsbPermissionRequest {
    /**
     * From Android S a mutability flag is required; the immutable intent is the reason the
     * receiver copes with missing extras.
     */
    fun MyService.requestUsbPermission(mDevice: UsbDevice) {
        AppLogger.d("mPermissionIntent")
        val mPermissionIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getBroadcast(
                    baseContext,
                    0,
                    Intent(usbAction),
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // Request code 0 with the same action yields the same PendingIntent each time.
                PendingIntent.getBroadcast(baseContext, 0, Intent(usbAction), 0)
            }
        // The answer comes back as a broadcast of usbAction to usbPermissionReceiver; if
        // permission was already granted, it is sent at once.
        usbManager.requestPermission(mDevice, mPermissionIntent)
    }

    /**
     * Uses the same one-second delay and cameraType gate as checkAndStart, then asks for
     * permission on the UI thread.
     */
    suspend fun MyService.checkAndRequest(mDevice: UsbDevice) {
        delay(1000)
        AppLogger.d("checkUsb")
        if (cameraType == -1) return
        UiThread.runOnUiThread { requestUsbPermission(mDevice) }
    }
}

internal object UploadFinisher {
    /**
     * Marks the upload's status ready, then posts the original for upload, in that order.
     */
    fun MyService.finish(uploadBean: PtpBeanUpload) {
        markUploading(uploadBean)
        uploadBigBean(uploadBean)
    }
}

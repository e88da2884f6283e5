/*
 * Imports JPEG photos from a camera connected over USB MTP into local folders, adds them to the
 * shared AlbumData lists, and sends the server requests that record each photo and its original
 * upload. loadMtpDevice runs on serviceScope's single-thread dispatcher through launchSafely. For
 * each JPEG handle it reuses or creates a PhotoItem, imports the file unless a file on disk, a
 * server unique id or a recorded upload already covers it, reads its EXIF data and passes it to
 * handleNewPhoto on the main thread. checkBigImage, requestOriginalId and createPhotoAsync go
 * through http2, while uploadOriginalSync and createPhotoSync post form bodies with OkHttp on the
 * calling thread and throw ApiException on failure. An original moves from statusBig 0 to 1 and is
 * queued only while status is 4.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.ExifInterface
import android.mtp.MtpConstants
import android.mtp.MtpDevice
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import exception.ApiException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import livedata.LiveDataHelper
import logging.AppLogger
import app.network.ApiService
import app.network.ApiServiceManager
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.ResponseBody
import org.apache.commons.lang3.ArrayUtils
import app.photo.PhotoItem
import app.util2.ImageProcessor
import photo.cache.CacheManager
import upload.UploadWorker
import app.util.DeviceInfo
import app.util.StringUtils
import app.util.ToastUtil
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAppViewModel
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.PicRes
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.nio.charset.Charset
import java.util.concurrent.Executors
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Camera service helpers: imports photos from a USB MTP device, checks USB interfaces,
 * schedules original-image uploads and sends the photo record requests.
 */
class ServiceViewModel(private val api: ApiService) : BaseAppViewModel(api), LifecycleEventObserver {
    /**
     * Copy of CacheManager's photo list, taken at the start of loadMtpDevice when the cache is
     * ready; it stays null until then. An item whose token matches the import name and whose
     * photoIndex is 4 stops that photo from being imported again.
     */
    var photoList: ArrayList<PhotoItem>? = null
    /**
     * Set from outside; enqueueIfReady only checks state and moves files while this is null.
     */
    var uploadWorker: UploadWorker? = null
    /**
     * A single thread runs every coroutine of serviceScope, so two blocks launched through
     * launchSafely never execute at the same instant; a block suspended in withContext lets
     * another one run meanwhile.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val mtpDeviceRef = SoftReference<MtpDevice?>(null)
    // 把任务交给这个单线程调度器
    val serviceScope = CoroutineScope(dispatcher + job)

    /**
     * Fallback charset for readResponseText when a response has no content type or its type names
     * no charset.
     */
    private val charset: Charset = Charset.forName("UTF-8")

    /**
     * Adds the imported photo to the in-memory lists and assigns it to the current group
     * when the upload mode allows it.
     */
    fun handleNewPhoto(bean: PhotoItem) {
        // Unqualified names below resolve against AlbumData, so this method changes shared screen
        // state; loadMtpDevice calls it on the main thread.
        with(AlbumData) {

            // checksum carries the current devicename value; createPhotoSync later sends it as
            // both devicename and devicebrand.
            bean.checksum = devicename.value

            // A selected photo gets its own extra wrapper in list and is flagged dirty; that
            // wrapper is a different object from pi below.
            if (bean.isSelected) {
                cammeraNum.set(cammeraNum.get())
                list.add(PtpBeanUpload(bean))
                bean.isDirty = true
            }

            // pi is one wrapper shared by list_ac and, when the mode allows, the upload queue, so
            // a status change made through one is seen in the other.
            var pi = PtpBeanUpload(bean)
            // Only photos with a token reach list_ac; loadMtpDevice sets the token only after a
            // successful import.
            if (bean.token != null) {
                LiveDataHelper.current(groupItemBean)?.let { item ->
                    val current = LiveDataHelper.current(UploadMode) ?: 0
                    // Mode 2 assigns every photo to the current group and mode 3 only hidden ones.
                    // For example, in mode 3 a photo with isHidden false goes into list_ac but not
                    // into the queue. A null mode counts as 0, which queues nothing.
                    if (current == 2 || (current == 3 && bean.isHidden)) {
                        bean.rotation = 1
                        // albumName takes the group id and albumPath the group name;
                        // createPhotoSync later sends albumName as groupid.
                        bean.albumName = item.id
                        bean.albumPath = item.name
                        onUploadGroupItem(pi)
                    }
                }
                list_ac.add(pi)
            }
        }
    }

    /** A photo assigned to the group goes to the service's upload queue (set, not posted, so that photos arriving together are each delivered). */
    fun onUploadGroupItem(ptpBeanUpload: PtpBeanUpload) {
        // Status 1 is set before the wrapper reaches uploadList, so observers never see a queued
        // item in its earlier state.
        ptpBeanUpload.status.set(1)
        LiveDataHelper.update(AlbumData.uploadList, arrayOf(ptpBeanUpload))
    }

    override fun onStatusChanged(status: Int?) {

    }

    /**
     * Runs only while this ViewModel is registered as an observer of a lifecycle owner; ON_DESTROY
     * clears it and every other event is ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            onCleared()
        }
    }

    /**
     * Opens an MTP session on the device and, when fileType is 0, imports its JPEG photos; any
     * other fileType only posts deviceName and reads the storage ids. The body runs through
     * launchSafely, so this returns at once. mtp_over is posted false first. Every exit after the
     * session opens closes both the session and the connection.
     */
    fun loadMtpDevice(usbDevice: UsbDevice, usbManager: UsbManager, fileType: Int) {
        launchSafely(block = {
            val usbDeviceConnection = usbManager.openDevice(usbDevice)
            with(AlbumData) {
                mtp_over.postValue(false)
                // The album's recorded uploads: a photo uploaded before is not imported again.
                if (CacheManager.getInstance().isReady) photoList = ArrayList(CacheManager.getInstance().photoList)

                // Opens the MTP session; stops when there is no connection or it cannot be opened
                val mtpDevice = usbDeviceConnection?.let { connection ->
                    MtpDevice(usbDevice).takeIf { it.open(connection) }
                } ?: run {
                    // Closes a connection that opened while its MTP session did not; with no
                    // connection there is nothing to close.
                    usbDeviceConnection?.close()
                    return@launchSafely
                }
                // Registered on the launched job, so early returns on mtpStop, breaks and
                // exceptions all release the device once the coroutine completes.
                this@launchSafely.coroutineContext[Job]?.invokeOnCompletion {
                    mtpDevice.close()
                    usbDeviceConnection?.close()
                }

                // A null device info gives the name "null MTP".
                deviceName.postValue("${mtpDevice.deviceInfo?.model} MTP")

                val mtpDeviceInfo = mtpDevice.deviceInfo

                val storageIds = mtpDevice.storageIds

                val al_temp = ArrayList<Int?>()
                if (fileType == 0) {
                    // A null storage id list throws here, which ends the job through
                    // launchSafely's handler.
                    storageIds!!.forEach {
                        // Collects every EXIF JPEG handle of each storage, with parent 0.
                        // ArrayUtils boxes the primitive array so it can join a list of Int?.
                        val ssc = ArrayUtils.toObject(
                            mtpDevice.getObjectHandles(
                                it,
                                MtpConstants.FORMAT_EXIF_JPEG,
                                0
                            )
                        )
                        al_temp.addAll(ssc.toList())
                    }

                    // A stop request made while handles are listed ends the import before any list
                    // is changed.
                    if (mtpStop.value ?: false) {
                        return@launchSafely
                    }
                    // cammeraNum gets the total handle count; for example, 3 JPEGs on one storage
                    // and 2 on another give 5.
                    cammeraNum.set(al_temp.size)
                    val al_photo = ArrayList<PhotoItem>()
                    al_temp.forEach {
                        // Reuse the known item for this handle, otherwise start a new one
                        val selectFileItem = list.firstOrNull { it1 ->
                            (it != null && it1.ptpBean.photoId == it) && it1.ptpBean.previewUrl != null
                        }?.ptpBean ?: PhotoItem().apply {
                            // A new item keeps the handle in both photoId and offsetX; the record
                            // requests fall back to offsetX when photoId is 0.
                            photoId = it!!
                            offsetX = it
                        }

                        AppLogger.d("wss  gg.getName()" + selectFileItem.name)

                        al_photo.add(selectFileItem)
                    }

                    // list is rebuilt in handle order with new wrappers. A reused item keeps its
                    // previewUrl and photoIndex, so it skips the object-info read and, when
                    // photoIndex is 4, the whole import.
                    list.clear()

                    list.addAll(al_photo.map { PtpBeanUpload(it) })
                    loop@ for (photoItem in al_photo) {
                        if (mtpStop.value == true) {
                            return@launchSafely
                        }
                        // A null object info ends the whole loop, not just this photo. level takes
                        // the compressed size, and previewUrl keeps only the last path segment.
                        if (photoItem.previewUrl == null) {
                            val gg = mtpDevice.getObjectInfo(photoItem.photoId)
                            gg?.let {
                                photoItem.photoId = it.objectHandle
                                photoItem.offsetX = photoItem.photoId
                                photoItem.level = it.compressedSize
                                photoItem.previewUrl = it.name?.let { name -> File(name).name }
                            } ?: break
                        }

                        // photoIndex 4 marks a photo the server or the recorded uploads already
                        // know, so later passes skip it.
                        if (photoItem.photoIndex == 4) {
                            continue@loop
                        }

                        // With no big-image folder no import path can be built, so the remaining
                        // photos are not processed.
                        val bigPath = AlbumData.bigPath.value
                        if (StringUtils.isBlankText(bigPath)) {
                            break@loop
                        }
                        // Plain target name; for example, bigPath "/p/big/", level 204800 and
                        // previewUrl "DSC_0001.JPG" give "/p/big/204800_DSC_0001.JPG". When this
                        // file exists, the photo is taken as imported and nothing more happens to
                        // it.
                        val ss = "${bigPath}${photoItem.level}_${photoItem.previewUrl}"

                        // The same name without the folder, here "204800_DSC_0001.JPG", is what
                        // listUnique entries are compared with.
                        var targetToken = "${photoItem.level}_${photoItem.previewUrl}"
                        var file = File(ss)
                        if (!file.exists()) {
                            // The import target also carries the object handle before "#". For
                            // example handle 7 gives "/p/big/7#204800_DSC_0001.JPG". token
                            // still records the name without the handle.
                            val path = "${bigPath}${photoItem.photoId}#${photoItem.level}_${photoItem.previewUrl}"

                            val ww = File(path)
                            // An existing handle-prefixed file is also left as it is.
                            if (!ww.exists()) {
                                var find = false
                                // A match sets find. return@forEach only ends the current lambda
                                // call, so the scan continues through the remaining entries.
                                listUnique.forEach {
                                    if (targetToken == it.uniqueID) {
                                        find = true
                                        return@forEach
                                    }
                                }
                                // A photo the server's unique ids already name is marked 4;
                                // nothing follows in this branch, so the loop moves on to the next
                                // photo.
                                if (find) {
                                    photoItem.photoIndex = 4
                                } else {

                                    // Recorded uploads match on the full path ss and must
                                    // themselves carry photoIndex 4.
                                    photoList?.forEach {
                                        if (ss == it.token && it.photoIndex == 4) {
                                            find = true
                                        }
                                    }
                                    if (find) {
                                        photoItem.photoIndex = 4
                                        continue@loop
                                    }

                                    if (mtpStop.value == true) {
                                        return@launchSafely
                                    }
                                    // localPath is set before importFile, so it holds the target
                                    // path even when the import fails.
                                    photoItem.localPath = path
                                    val imageFileRef = mtpDevice.importFile(photoItem.photoId, path)

                                    // Thumbnail, size and group handling only happen after
                                    // importFile reports success. A failed import leaves the photo
                                    // without token.
                                    if (imageFileRef) {
                                        photoItem.token = ss
                                        // The imported file is the photo's file and original, as a PTP fetch records them.
                                        photoItem.caption = path
                                        photoItem.name = path

                                        // photoIndex 0 marks a freshly imported photo, which the
                                        // later passes do not skip.
                                        photoItem.photoIndex = 0

                                        try {
                                            val exifInterface = ExifInterface(path)
                                            // Width and height come from EXIF; a missing tag gives
                                            // 0.
                                            photoItem.spanCount =
                                                exifInterface.getAttributeInt(
                                                    ExifInterface.TAG_IMAGE_WIDTH,
                                                    0
                                                )
                                            photoItem.pageCount =
                                                exifInterface.getAttributeInt(
                                                    ExifInterface.TAG_IMAGE_LENGTH,
                                                    0
                                                )
                                            // shootTime keeps the EXIF form "yyyy:MM:dd HH:mm:ss";
                                            // createPhotoSync turns its first two colons into
                                            // dashes.
                                            photoItem.shootTime =
                                                exifInterface.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED)
                                            when (exifInterface.getAttributeInt(
                                                ExifInterface.TAG_ORIENTATION,
                                                ExifInterface.ORIENTATION_NORMAL
                                            )) {
                                                // A 90 or 270 degree orientation swaps width and
                                                // height; for example, a 6000x4000 frame tagged
                                                // ROTATE_90 is stored as 4000 wide and 6000 high.
                                                ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270 -> {
                                                    val temp = photoItem.pageCount
                                                    photoItem.pageCount = photoItem.spanCount
                                                    photoItem.spanCount = temp
                                                }
                                            }

                                            // This path shadows the import path only inside the
                                            // try; the catch below still sees the import path.
                                            val path =
                                                AlbumData.path.value
                                            // An empty thumbnail folder stops the whole loop after
                                            // this import; the photo keeps its token but is not
                                            // passed to handleNewPhoto.
                                            if (StringUtils.isBlankText(path)) {
                                                break@loop
                                            }
                                            val thumbPath = "${path}${photoItem.level}_${photoItem.previewUrl}"
                                            if (!File(thumbPath).exists()) {
                                                // Only the thumbnail embedded in the EXIF data is
                                                // written, and an existing thumbnail file is kept.
                                                exifInterface.thumbnail?.let {
                                                    writeBytes(
                                                        it,
                                                        thumbPath
                                                    )
                                                }
                                            }

                                            // thumbUrl is set to the path whether or not a
                                            // thumbnail was written.
                                            photoItem.thumbUrl = thumbPath

                                            // A photo reaches the in-memory lists only after
                                            // import and EXIF reading both succeed; the lists
                                            // feed the screen, so they change on the main thread.
                                            withContext(Dispatchers.Main) { handleNewPhoto(bean = photoItem) }
                                        } catch (e: IOException) {
                                            // Unreadable image: rename the imported file to .txt and delete it
                                            val file5 = File(path)
                                            if (file5.exists()) {
                                                val newPath = file5.absolutePath
                                                // Both extensions are replaced wherever they occur;
                                                // for example, "/p/big/7#204800_DSC_0001.JPG"
                                                // becomes "/p/big/7#204800_DSC_0001.txt".
                                                val resultPath = newPath.replace(".jpg", ".txt").replace(".JPG", ".txt")
                                                val file4: File = File(resultPath)
                                                ww.renameTo(file4)
                                                if (file4.exists()) {
                                                    file4.delete()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Writes the whole array to path and replaces any existing file; use closes the stream. A
     * failure is only printed, so the caller cannot tell whether the file was written.
     */
    fun writeBytes(bytes: ByteArray, path: String) {
        try {

            val file = File(path)

            val fileOutputStream = FileOutputStream(file)

            fileOutputStream.use {
                fileOutputStream.write(bytes, 0, bytes.size)
                fileOutputStream.flush()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The normal upload sends a copy of the photo (name) at the picture size chosen for the album,
     * its longer edge, with the EXIF kept; a photo no larger is copied as it is. The original
     * (caption) stays for an original upload. The copy's size is what createPhotoSync reports.
     */
    fun writeNormalCopy(photo: PhotoItem) {
        // With no caption, or a caption file that is gone, no copy is made and name keeps its
        // earlier value.
        val original = File(photo.caption ?: return)
        if (!original.exists()) return
        // The copy keeps the original file name inside the app directory, so a later copy with the
        // same name overwrites it.
        val copy = MyApp.instance.getPailixiangDir(MyApp.sApplication) + File.separator + original.name
        // A null picture size falls back to a 4500-pixel edge.
        val edge = AlbumData.picSize.value ?: 4500
        val longer = maxOf(photo.spanCount, photo.pageCount)
        // Scaling happens only when the longer edge exceeds the limit and compressImage returns 1;
        // any other result falls through to a plain copy.
        if (longer > edge && ImageProcessor.compressImage(original, edge, copy) == 1) {
            // The reported size is scaled with integer division: 6000x4000 with edge 4500 gives
            // 4500x3000, and 5000x3333 gives 4500x2999.
            photo.orientation = photo.spanCount * edge / longer
            photo.sortOrder = photo.pageCount * edge / longer
        } else {
            original.copyTo(File(copy), true)
            photo.orientation = photo.spanCount
            photo.sortOrder = photo.pageCount
        }
        photo.name = copy
    }

    /**
     * Asks the server which originals the current album needs while activityStatus is true. For
     * each answer it marks the matching photo's original ready and posts it to uploadListBig. A
     * photo must be in list; when list_ac also has a wrapper for it, that wrapper is the one
     * changed and posted. Only wrappers with statusBig 0 are changed, so repeated calls do not
     * post the same original twice.
     */
    fun checkBigImage() {
        with(AlbumData) {

            AppLogger.d("doCheckBigImage ${LiveDataHelper.current(activityStatus)}")
            if (LiveDataHelper.current(activityStatus) ?: false) {
                LiveDataHelper.current(album)?.let { la ->
                    http2(
                        blockMain = {
                            api.fetchNeedOriginal(
                                la.id ?: "", 1, true, 1, Build.BRAND,
                                Build.MODEL, connectStatus.value ?: false,
                                devicebrand.value ?: "",
                                devicename.value ?: "",
                                cammeraNum.get(),
                                LiveDataHelper.current(unUploadNum) ?: 0
                            )
                        },
                        cb = {
                            it.data?.let { it1 ->
                                for (original in it1) {
                                    // Each entry checks again that the activity is active and the
                                    // album unchanged, since the answer can arrive after either
                                    // one changes.
                                    if (LiveDataHelper.current(activityStatus) ?: false && LiveDataHelper.current(album)?.id == la.id) {
                                        val find = list_ac.firstOrNull {
                                            it.ptpBean.photoId == original.shootHandle
                                        }
                                        var list_temp = list.firstOrNull {
                                            it.ptpBean.photoId == original.shootHandle
                                        }
                                        if (list_temp != null) {
                                            if (find != null) {
                                                find.let {
                                                    if (it.statusBig.get() == 0) {
                                                        it.statusBig.set(1)
                                                        // mimeType takes the server's image url and title
                                                        // its id; createPhotoSync sends mimeType as
                                                        // imageurl, and the original requests fall back to
                                                        // title as the photo id.
                                                        it.ptpBean.mimeType =
                                                            original.imageUrl
                                                        it.ptpBean.title =
                                                            original.id

                                                        uploadListBig.postValue(arrayOf(it))
                                                    }
                                                }

                                            } else {
                                                if (list_temp.statusBig.get() == 0) {

                                                    list_temp.statusBig.set(1)
                                                    list_temp.ptpBean.mimeType =
                                                        original.imageUrl
                                                    list_temp.ptpBean.title =
                                                        original.id

                                                    uploadListBig.postValue(arrayOf(list_temp))

                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        },
                        ff = {
                        }

                    )
                }

            }
        }
    }

    /**
     * Without network, callback gets -1 and no request is made. Otherwise the server receives
     * size, width, height, the file name from uploadUrl (which must be set), the album id and the
     * photo id from res or else title. A response with data passes it to callback; null data calls
     * nothing.
     */
    fun requestOriginalId(
        bean: PtpBeanUpload,
        album_id: String,
        callback: (Int) -> Unit = {},
        failed: () -> Unit = {}
    ) {
        if (!DeviceInfo.isNetworkAvailable(MyApp.sApplication)) {
            callback.invoke(-1)
            return
        }
        http2(
            blockMain = {
                api.fetchUploadOriginalId(
                    bean.ptpBean.level,
                    bean.ptpBean.spanCount,
                    bean.ptpBean.pageCount,
                    bean.ptpBean.uploadUrl!!.let {
                        // For example, "/a/b/DSC_0001.JPG" gives "DSC_0001.JPG"; a value without
                        // "/" is kept whole, since lastIndexOf returns -1.
                        it.substring(it.lastIndexOf("/") + 1)
                    },
                    album_id,
                    bean.res?.id ?: bean.ptpBean.title
                )
            },
            cb = {
                it.data?.let { original ->
                    callback.invoke(original)
                }
            },
            ff = failed

        )
    }

    /**
     * Blocking form of the original-upload request, run on the calling thread. ApiException(4)
     * means no network or a non-200 status; ApiException(3) means a body whose code is not 0,
     * thrown after its message is shown.
     */
    @Throws(IOException::class)
    fun uploadOriginalSync(bean: PtpBeanUpload, album_id: String,): Int? {
        if (!DeviceInfo.isNetworkAvailable(MyApp.sApplication)) {
            throw ApiException(4)
        }
        val okHttpClient = ApiServiceManager.okHttpClient()
        val builder = FormBody.Builder()

        builder.add("filesize", bean.ptpBean.level.toString())
        builder.add("width", bean.ptpBean.spanCount.toString())
        builder.add("height", bean.ptpBean.pageCount.toString())
        builder.add("filename", bean.ptpBean.uploadUrl!!.let {
            it.substring(it.lastIndexOf("/") + 1)
        })
        builder.add("albumid", album_id)
        (bean.res?.id ?: bean.ptpBean.title)?.let {
            builder.add("photoid", it)
        }


        val response = okHttpClient.newCall(
            Request.Builder()
                .post(builder.build())
                .url(ApiServiceManager.baseUrl + "photo/uploadoriginal")
                .build()
        ).execute()

        // Only status 200 is read. The body is read inside use, so the response is closed on this
        // path as well as on the else path.
        if (response.code == 200) {
            val responseBody = response.body
            val result = response.use { readResponseText(responseBody) }

            // The returned data can be null when the server sends code 0 without data.
            val bean: BaseBean<Int> =
                Gson().fromJson(result, object : TypeToken<BaseBean<Int>>() {}.type)
            if (bean.code == 0) {


                return bean.data

            } else {
                ToastUtil.showTextIfNotEmpty(bean.msg)
                throw ApiException(3)
            }
        } else {
            response.close()
            throw ApiException(4)
        }


    }

    /**
     * Without network, callback gets null and no request is made; a response without data calls
     * nothing.
     */
    fun createPhotoAsync(
        bean: PtpBeanUpload,
        album_id: String,
        callback: (PicRes?) -> Unit = {},
        failed: () -> Unit = {}
    ) {
        if (!DeviceInfo.isNetworkAvailable(MyApp.sApplication)) {
            callback.invoke(null)
            return
        }
        val shootTime = bean.ptpBean.shootTime?.let {
            val second = Regex(":").replaceFirst(it, "-")
            Regex(":").replaceFirst(second, "-")
        } ?: bean.ptpBean.shootTime!!
        http2(
            blockMain = {
                api.createPhotoRecord(
                    bean.ptpBean.name,
                    album_id,
                    bean.ptpBean.albumName,
                    bean.ptpBean.mimeType,
                    bean.ptpBean.fileSize,
                    bean.ptpBean.checksum ?: "unknown",
                    if (bean.ptpBean.token == null) "" else bean.ptpBean.token!!.substring(bean.ptpBean.token!!.lastIndexOf(File.separator) + 1),
                    1,
                    1,
                    bean.ptpBean.photoId.let { it1 -> if (it1 == 0) bean.ptpBean.offsetX else it1 },
                    Build.MODEL
                )
            },
            cb = {
                it.data?.let { pic ->
                    callback.invoke(pic)
                }
            },
            ff = failed,
            defferedCall = {
                // Cancel the previous request of this photo before keeping the new one
                if (bean.def != null && bean.def!!.isActive) {
                    bean.def?.cancel()
                }
                bean.def = it
            }
        )



    }

    /**
     * Blocking request that records a normal upload at photo/create2 and returns its PicRes. Width
     * and height come from orientation and sortOrder, which writeNormalCopy sets to the copy's
     * size. Errors map to ApiException as in uploadOriginalSync.
     */
    @Throws(IOException::class)
    fun createPhotoSync(
        bean: PtpBeanUpload,
        album_id: String
    ): PicRes? {
        if (!DeviceInfo.isNetworkAvailable(MyApp.sApplication)) {
            throw ApiException(4)
        }
        // Turns the first two colons into dashes, so "yyyy:MM:dd HH:mm:ss" becomes "yyyy-MM-dd
        // HH:mm:ss"; a null shootTime throws at the !!.
        val shootTime = bean.ptpBean.shootTime?.let {
            val second = Regex(":").replaceFirst(it, "-")
            Regex(":").replaceFirst(second, "-")
        } ?: bean.ptpBean.shootTime!!
        val okHttpClient = ApiServiceManager.okHttpClient()
        val builder = FormBody.Builder()
        // name, albumName (the group id) and mimeType (the stored object's key) must be set,
        // otherwise the !! operators throw before any request is sent.
        builder.add("name", bean.ptpBean.name!!)
        builder.add("albumid", album_id)
        builder.add("groupid", bean.ptpBean.albumName!!)
        builder.add("imageurl", bean.ptpBean.mimeType!!)
        builder.add("filesize", bean.ptpBean.fileSize.toString())
        builder.add("devicename", bean.ptpBean.checksum ?: "unknown")
        builder.add("width", bean.ptpBean.orientation.toString())
        builder.add("height", bean.ptpBean.sortOrder.toString())
        builder.add("lightsize", "${bean.ptpBean.sourceKey}") // "null" when not read
        builder.add("lighttime", "${bean.ptpBean.sourceName}") // "null" when not read
        builder.add("iso", "${bean.ptpBean.sourceUrl}") // "null" when not read
        builder.add("focus", "${bean.ptpBean.sourcePath}") // "null" when not read
        // deviceid is always sent as "0".
        builder.add("deviceid", "0")
        // Unlike devicename, an unset checksum is sent here as "null", not "unknown".
        builder.add("devicebrand", bean.ptpBean.checksum.toString())
        builder.add("shoottime", shootTime)
        try {
            val name = File(bean.ptpBean.caption!!).name
            // A caption file name whose part before the first "_" contains "T" is sent as the
            // unique id. For example "T1_a.jpg" is sent as is. Any other name, a missing caption
            // or an exception sends the file name of token, or "" when that is null.
            if (name.split("_")[0].contains("T")) {
                builder.add("uniqueid", name)
            } else {
                builder.add("uniqueid", if (bean.ptpBean.token == null) "" else bean.ptpBean.token!!.substring(bean.ptpBean.token!!.lastIndexOf(File.separator) + 1))
            }
        } catch (e: Exception) {
            builder.add("uniqueid", if (bean.ptpBean.token == null) "" else bean.ptpBean.token!!.substring(bean.ptpBean.token!!.lastIndexOf(File.separator) + 1))
        }
        builder.add("apptype", "1")
        builder.add("uploadtype", "1")
        // Handle 0 falls back to offsetX, as in createPhotoAsync.
        builder.add("objecthandle", bean.ptpBean.photoId.let { it1 -> (if (it1 == 0) bean.ptpBean.offsetX else it1).toString() })
        builder.add("phonemodel", Build.MODEL)


        val response = okHttpClient.newCall(
            Request.Builder()
                .post(builder.build())
                .url(ApiServiceManager.baseUrl + "photo/create2")
                .build()
        ).execute()

        // Same status and code handling as uploadOriginalSync, with BaseBean<PicRes>.
        if (response.code == 200) {
            val responseBody = response.body
            val result = response.use { readResponseText(responseBody) }

            val bean: BaseBean<PicRes> =
                Gson().fromJson(result, object : TypeToken<BaseBean<PicRes>>() {}.type)
            if (bean.code == 0) {


                return bean.data

            } else {
                ToastUtil.showTextIfNotEmpty(bean.msg)
                throw ApiException(3)
            }
        } else {
            response.close()
            throw ApiException(4)
        }


    }

    /**
     * Moves an original from statusBig 0 to 1; any other value is kept, so a later state is not
     * reset.
     */
    fun markStatusReady(bean: PtpBeanUpload) {
        if (bean.statusBig.get() == 0) {
            bean.statusBig.set(1)
        }
    }

    /**
     * Posts the wrapper to uploadListBig only when its original is ready (statusBig 1) and its
     * status is 4; a null bean or any other state posts nothing.
     */
    fun postBigUpload(bean: PtpBeanUpload?) {
        bean?.let {
            if (it.statusBig.get() == 1) {
                if (bean.status.get() == 4) {
                    AlbumData.uploadListBig.postValue(arrayOf(bean))

                }

            }
        }
    }

    /**
     * Same readiness rule as postBigUpload, but the wrapper goes straight to uploadWorker instead
     * of being posted.
     */
    fun enqueueIfReady(bean: PtpBeanUpload?) {
        bean?.let {
            if (it.statusBig.get() == 1) {
                if (it.status.get() == 4) {
                    // A location file that already exists is enqueued as it is.
                    if (it.ptpBean.location?.let { File(it) }?.exists() == true)
                        uploadWorker?.enqueue(it)
                    else {
                        // Move the local original into the upload folder before enqueueing it
                        if (File(it.ptpBean.caption!!).exists()) {
                            val file = AlbumData.bigPathUp.value + File(it.ptpBean.caption!!).name
                            File(it.ptpBean.caption!!).renameTo(
                                File(file)
                            )

                            it.ptpBean.location = file
                            uploadWorker?.enqueue(it)
                        }
                    }

                }

            }
        }
    }

    /**
     * Reads the whole body into memory and decodes it with the content type's charset, or UTF-8
     * when none is named; a null body gives "". The buffer is cloned before reading, so the
     * source's own buffer is not consumed.
     */
    @Throws(IOException::class)
    fun readResponseText(responseBody: ResponseBody?): String {
        return if (responseBody != null) {
            val source = responseBody.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body
            val buffer = source.buffer

            var charset: Charset = this.charset
            val contentType: MediaType? = responseBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(this.charset) ?: charset
            }
            buffer.clone().readString(charset)
        } else {
            ""
        }
    }

    /**
     * Checks each interface in order and returns at the first match; a device with zero interfaces
     * gives false.
     */
    fun hasMassStorageInterface(device: UsbDevice): Boolean {
        val count = device.interfaceCount
        for (i in 0..<count) {
            val intf = device.getInterface(i)
            // Class 8 (mass storage), subclass 6 (SCSI), protocol 0x50 (bulk-only)
            if (intf.interfaceClass == UsbConstants.USB_CLASS_MASS_STORAGE &&
                intf.interfaceSubclass == 6 &&
                intf.interfaceProtocol == 0x50
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Starts block on serviceScope with a handler that passes uncaught exceptions to onError.
     * onComplete runs in finally, so it follows a normal end, an exception or a cancellation, and
     * it runs before the exception leaves the coroutine.
     */
    fun launchSafely(
        block: suspend CoroutineScope.() -> Unit,
        onError: (Throwable) -> Unit = {},
        onComplete: () -> Unit = {}
    ) {
        // 异常处理器
        val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                onError.invoke(exception)
            }
        }

        serviceScope.launch(handler) {
            try {
                block.invoke(this)
            } finally {
                onComplete.invoke()
            }
        }
    }
}

/*
 * Lets the user pick local JPEG photos, queue them, and prepare a resized copy of each for upload
 * into the current album. Picking goes through a permission request and then the '/common/photos'
 * screen, whose result arrives in onActivityResult. New items are appended to the view model's
 * list, and each one still at rotation 0 is handed to startUpload. startUpload reads the image
 * bounds, scales to the chosen picSize, writes a copy under the app directory and, when processing
 * returns 1, enqueues it on uploadManager. The view model, the album and group values from
 * AlbumDataLocal, and the two queues are shared state wired together in initData.
 */
package www.pailixiang.com.photoshare.ac

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.litao.android.lib.entity.PhotoEntry
import livedata.LiveDataHelper
import helper.launch
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.photo.PhotoItem
import app.settings.AppPrefs
import upload.PhotoUploadQueue
import upload.UploadQueue2
import app.util2.DateUtils2
import app.util2.DialogManager
import app.util2.ImageProcessor
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityLocalUploadDrawerBinding
import www.pailixiang.com.photoshare.entity.AlbumDataLocal
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import www.pailixiang.com.photoshare.viewmodel.LocalUploadViewModel

/**
 * Reached through ARouter by this path; the layout includes a right-hand drawer that the toolbar
 * opens and closes.
 */
@Route(path = "/local/upload")
class LocalUploadActivity : BaseActivity<ActivityLocalUploadDrawerBinding>() {

    /**
     * Request code passed to the picker navigation and checked in onActivityResult, so both places
     * must use this same value.
     */
    private val pickRequestCode = 91

    /**
     * Koin builds the view model with this activity as its parameter; the first access, in
     * initData, fixes the instance that both queues below also receive.
     */
    val viewModel: LocalUploadViewModel by lazy {
        getViewModel { parametersOf(this@LocalUploadActivity) }
    }

    /**
     * Read from AlbumDataLocal on first access and passed to uploadManager.
     */
    val headInfo by lazy { LiveDataHelper.current(AlbumDataLocal.upLoadHeadInfo) }

    /**
     * Same as headInfo, but for the large-size queue, uploadManagerBig.
     */
    val bigHeadInfo by lazy { LiveDataHelper.current(AlbumDataLocal.upLoadHeadInfoBig) }

    /**
     * Regular queue that startUpload feeds when processing returns code 1; with no album, or an
     * album without an id, it gets an empty string id.
     */
    val uploadManager by lazy {
        UploadQueue2(
            viewModel,
            headInfo,
            LiveDataHelper.current(AlbumDataLocal.album).let { it?.id ?: "" }
        )
    }

    /**
     * Second queue built the same way from bigHeadInfo; initData hands it to the view model as
     * managerBig, and this activity never enqueues into it directly.
     */
    val uploadManagerBig by lazy {
        PhotoUploadQueue(
            viewModel,
            bigHeadInfo,
            LiveDataHelper.current(AlbumDataLocal.album).let { it?.id ?: "" }
        )
    }

    /**
     * Must run before any pick: the view model needs manager, groupId and itemId, and the tvTags
     * text set here later becomes each new item's albumPath.
     */
    override fun initData() {
        mBinding.viewModel = viewModel
        ARouter.getInstance().inject(this)
        viewModel.albumItem = LiveDataHelper.current(AlbumDataLocal.album)
        viewModel.manager = uploadManager
        viewModel.managerBig = uploadManagerBig
        // itemId falls back to an empty string when no album is set; onClick passes it to the
        // group popup.
        viewModel.itemId = viewModel.albumItem?.let { it.id } ?: ""
        viewModel.groupId = LiveDataHelper.current(AlbumDataLocal.groupItemBean)?.id
        mBinding.layout.tvTags.text = LiveDataHelper.current(AlbumDataLocal.groupItemBean)?.name
        // The toolbar's right text toggles the right-hand drawer, closing it when open and opening
        // it otherwise.
        mBinding.layout.toolbar.findViewById<TextView>(R.id.right_text)
            .setOnClickListener {
                if (mBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mBinding.drawerLayout.closeDrawer(Gravity.RIGHT)
                } else {
                    mBinding.drawerLayout.openDrawer(Gravity.RIGHT)
                }
            }
    }

    /**
     * Any status change reported through this callback refreshes both counters.
     */
    override fun onStatusChanged(staus: Int) {
        updateCounts()
    }

    /**
     * Items whose ptpBean.rotation is 4 count as failed, and every other item counts toward
     * uploadedCount, so the two values add up to the list size; for example, 10 items with 3 at
     * rotation 4 give 7 and 3.
     */
    fun updateCounts() {
        val failedCount = viewModel.items.filter { it.ptpBean.rotation == 4 }.size
        LiveDataHelper.setObservableValue(
            viewModel.uploadedCount,
            viewModel.items.count() - failedCount
        )
        LiveDataHelper.setObservableValue(
            viewModel.failedCount,
            failedCount
        )
    }

    /**
     * Handles only a successful result for pickRequestCode. count tallies picks already in the
     * list, matched by path in token, and notCount tallies paths whose file does not exist;
     * existing files that do not end in jpg or jpeg are skipped without being counted.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {
                var count = 0
                var notCount = 0
                if (data != null) {
                    val images =
                        data.getParcelableArrayListExtra<PhotoEntry>("path")
                    images?.forEach { photoEntry ->
                        if (!File(photoEntry.path).exists()) {
                            notCount++
                            return@forEach
                        }
                        // The suffix test ignores case and checks no dot, so any path ending in
                        // those letters passes.
                        if (photoEntry.path.lowercase().endsWith("jpg") || photoEntry.path.lowercase()
                                .endsWith("jpeg")
                        ) {
                            val item = PhotoItem()
                            val file = File(photoEntry.path)
                            item.previewUrl = file.name
                            // level carries the source file size in bytes, truncated to Int, while
                            // token and thumbUrl both carry the source path that startUpload reads
                            // from.
                            item.level = file.length().toInt()
                            item.photoId = photoEntry.imageId
                            item.token = photoEntry.path
                            item.thumbUrl = photoEntry.path
                            // Duplicates are found by comparing the source path with each listed
                            // item's token, so selecting the same file twice adds it only once.
                            val exist =
                                viewModel.items.filter { bean -> bean.ptpBean.token == photoEntry.path }
                            if (exist.isNullOrEmpty()) {
                                viewModel.items.add(
                                    PtpBeanUpload(item)
                                )
                            } else {
                                count++
                            }
                        }
                    }
                    if (images != null) {
                        // With 5 picks, 2 already listed, 1 missing and 2 new, neither condition
                        // holds, and the mixed message reports 2 and 1. An empty list also
                        // satisfies count == size and shows the all-excluded message.
                        if (count == images.size || count + notCount == images.size) {
                            LiveDataHelper.showToast(
                                this,
                                "所选的照片全部已经包含在上传队列中或者不符合上传条件！"
                            )
                        } else if (count != 0 && notCount != 0) {
                            LiveDataHelper.showToast(
                                this,
                                "所选的照片有" + count + "张包含在上传队列中且" + notCount + "张不符合上传条件！"
                            )
                        } else if (count != 0) {
                            LiveDataHelper.showToast(
                                this,
                                "所选的照片有" + count + "张包含在上传队列中!"
                            )
                        } else if (notCount != 0) {
                            LiveDataHelper.showToast(
                                this,
                                "所选的照片有" + notCount + "张不符合上传条件！"
                            )
                        }
                    }
                }
                // Counters are refreshed before the new items are started.
                updateCounts()
                // Earlier items already hold a non-zero rotation, so only the ones just added are
                // started; setting rotation to 1 keeps a later pick from starting them again.
                viewModel.items.forEach {
                    //it.ptpBean.rotation为0说明没有添加到上传队列中无状态
                    if (it.ptpBean.rotation == 0) {
                        it.ptpBean.rotation = 1
                        //添加文件分组信息
                        it.ptpBean.albumName = viewModel.groupId
                        it.ptpBean.albumPath = mBinding.layout.tvTags.text.toString()
                        it.groupName.set(it.ptpBean.albumPath)
                        it.ptpBean.selected = false
                        startUpload(it, false)
                    }
                }
            }
        }
    }

    /**
     * Runs in the view model's coroutine scope. It decodes only the bounds, storing height in
     * pageCount and width in spanCount. It then stores the target height in sortOrder and the
     * target width in orientation, so that the longer edge equals picSize, or 2560 when picSize is
     * unset. When the target is at least the original size, the image is copied or re-encoded at
     * its own size; otherwise it is resized. For example, a 3000x4000 photo at 2560 gives
     * 1920x2560 and a resize to 2560.
     */
    fun startUpload(bean: PtpBeanUpload, big: Boolean) {
        viewModel.launch {
            bean.status.set(1)
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(bean.ptpBean.token, options)
            bean.ptpBean.pageCount = options.outHeight
            bean.ptpBean.spanCount = options.outWidth
            val fName =
                MyApp.getInstance()
                    .getPailixiangDir(context) + File.separator + UUID.randomUUID() + ".jpg"
            val width = viewModel.picSize.value ?: 2560
            // Integer arithmetic; a zero dimension throws ArithmeticException, which is swallowed
            // and leaves sortOrder and orientation unchanged.
            try {
                if (bean.ptpBean.pageCount > bean.ptpBean.spanCount) {
                    bean.ptpBean.orientation =
                        width * bean.ptpBean.spanCount / bean.ptpBean.pageCount
                    bean.ptpBean.sortOrder =
                        width
                } else {
                    bean.ptpBean.sortOrder =
                        width * bean.ptpBean.pageCount / bean.ptpBean.spanCount
                    bean.ptpBean.orientation =
                        width
                }
            } catch (e: Exception) {

            }
            // photoIndex 1 and, later, 2 mark processing as started and finished.
            bean.ptpBean.localPath = fName
            bean.ptpBean.photoIndex = 1

            // Example: a 2000x1500 photo at 2560 gets targets of 2560 wide by 1920 high, and 2560
            // reaches the original's 2000, so no downscale happens.
            val code = if (max(
                    bean.ptpBean.sortOrder,
                    bean.ptpBean.orientation
                ) >= max(
                    bean.ptpBean.pageCount,
                    bean.ptpBean.spanCount
                )
            ) {
                // A '.jpg' source is copied byte for byte and the targets are reset to the
                // original size; code is 1 on this path.
                if (bean.ptpBean.token.lowercase(Locale.ROOT)
                        .endsWith(".jpg")
                ) {
                    AppLogger.d(bean.ptpBean.token)
                    viewModel.launchInScope {
                        val bitmap = File(bean.ptpBean.token)
                        bitmap.copyTo(File(bean.ptpBean.localPath))
                        AppLogger.d(bean.ptpBean.localPath)
                        bean.ptpBean.sortOrder = bean.ptpBean.pageCount
                        bean.ptpBean.orientation = bean.ptpBean.spanCount
                        1
                    }.await()
                } else {
                    // Other accepted names, such as '.jpeg', are re-encoded at their original
                    // longer edge; code is whatever resizeSuspend returns.
                    val maxEdge = bean.ptpBean.pageCount.coerceAtLeast(bean.ptpBean.spanCount)
                    bean.ptpBean.sortOrder = bean.ptpBean.pageCount
                    bean.ptpBean.orientation = bean.ptpBean.spanCount
                    viewModel.launchInScope {
                        ImageProcessor.resizeSuspend(
                            File(bean.ptpBean.token),
                            maxEdge,
                            bean.ptpBean.localPath
                        )
                    }.await()
                }
            } else {
                // Downscales so the longer edge equals the larger target value; code is whatever
                // resizeSuspend returns.
                viewModel.launchInScope {
                    ImageProcessor.resizeSuspend(
                        File(bean.ptpBean.token),
                        max(bean.ptpBean.sortOrder, bean.ptpBean.orientation),
                        bean.ptpBean.localPath
                    )
                }.await()
            }
            // Shooting time comes from the source's EXIF DateTime; a missing tag or any exception
            // falls back to the file's last-modified time, formatted by DateUtils2.
            try {
                bean.ptpBean.shootTime =
                    ExifInterface(bean.ptpBean.token).getAttribute(ExifInterface.TAG_DATETIME)
                        ?: DateUtils2.format(
                            Date(File(bean.ptpBean.token).lastModified())
                        )
            } catch (e: Exception) {
                bean.ptpBean.shootTime =
                    DateUtils2.format(Date(File(bean.ptpBean.token).lastModified()))
            }
            bean.ptpBean.photoIndex = 2
            bean.status.set(2)
            // fileSize is measured on the processed copy at localPath, not on the source.
            bean.ptpBean.fileSize = File(bean.ptpBean.localPath).length()
            // Only code 1 reaches the regular queue; any other code is only logged, and the item
            // stays at status 2.
            if (code == 1) {
                uploadManager.enqueue(bean)
            } else {
                AppLogger.d("ComPressImgUtils failed $code")
            }
            // When the big-upload option is 2, the bean is also passed to markBigReady, whatever
            // code processing returned.
            if (viewModel.pendingCount.get() == 2) {
                viewModel.markBigReady(bean)
            }
        }
    }

    override fun onRefresh(isRefresh: Boolean) {

    }

    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.select -> {
                    // Asks for image-read and camera access; only when all are granted does it
                    // open the picker with pickRequestCode, so the selection comes back to
                    // onActivityResult.
                    XXPermissions.with(this)
                        .permission(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA
                        ).interceptor(
                            LocalUploadRationale(
                                this
                            )
                        )
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                                DialogManager.dismissDialog("READ_EXTERNAL_STORAGE")
                                if (allGranted) {
                                    ARouter.getInstance().build("/common/photos")
                                        .navigation(
                                            this@LocalUploadActivity,
                                            pickRequestCode
                                        )
                                } else {
                                    LiveDataHelper.showToast(
                                        this@LocalUploadActivity,
                                        "没有相应的权限！"
                                    )
                                }
                            }

                            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                DialogManager.dismissDialog("READ_EXTERNAL_STORAGE")
                                // Permanently denied permissions send the user to the system
                                // permission screen; otherwise a toast is shown and the default
                                // handling runs.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(
                                        context, permissions
                                    )
                                } else {
                                    LiveDataHelper.showToast(
                                        this@LocalUploadActivity,
                                        "没有相应的权限！"
                                    )
                                    super.onDenied(permissions, doNotAskAgain)
                                }
                            }
                        })

                }
                // Both views open the group popup anchored on tvTags for this album's itemId.
                R.id.textView12,
                R.id.tv_tags -> viewModel.showGroupPopup(mBinding.layout.tvTags, itemId = viewModel.itemId)
                // Size options set picSize, which startUpload reads as each item starts, and
                // persist it under 'picSize'; the tv_4000 option stores 4500.
                R.id.tv_2560 -> {
                    LiveDataHelper.setObservableValue(viewModel.picSize,2560)
                    AppPrefs.putInt("picSize",2560)
                }
                R.id.tv_4000 -> {
                    LiveDataHelper.setObservableValue(viewModel.picSize,4500)
                    AppPrefs.putInt("picSize",4500)
                }
                R.id.tv_6000 -> {
                    LiveDataHelper.setObservableValue(viewModel.picSize,6000)
                    AppPrefs.putInt("picSize",6000)
                }
                // pendingCount selects the big-upload mode; only the value 2 makes startUpload
                // call markBigReady.
                R.id.upload_big_0 -> {
                    viewModel.pendingCount.set(0)
                }
                R.id.upload_big_1 -> {
                    viewModel.pendingCount.set(1)
                }
                R.id.upload_big_2 -> {
                    viewModel.pendingCount.set(2)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun handleStatus(staus: Int) {

    }

    /**
     * Supplies the layout resource for this screen's binding.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_local_upload_drawer
    }


}

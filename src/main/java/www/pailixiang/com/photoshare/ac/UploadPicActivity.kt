/*
 * Runs the upload screen for the album held in AlbumData. initData creates the per-album big,
 * big-upload and thumbnail directories and publishes their paths into AlbumData. It then observes
 * AlbumData state to refresh the photo list and the upload counts. onStart binds MyService through
 * AIDL, and the death recipient rebinds it if its process dies. onClick applies settings to
 * AlbumData and AppPrefs, and starts the USB path: find a device, ask for USB permission or fall
 * through to checkUsbStorage, open a document tree, then hand the chosen tree to EventBus
 * subscribers in onActivityResult. The paused flag and a list-size snapshot taken in onPause
 * decide whether onResume redraws.
 */
package www.pailixiang.com.photoshare.ac

import android.Manifest
import android.app.Activity
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.RemoteException
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile

import aidl.IUploadService

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.loper7.date_time_picker.dialog.CardDatePickerDialog
import com.lxj.xpopup.widget.BottomShareBottomPopupView

import helper.CoroutineLauncher
import livedata.LiveDataHelper
import livedata.bindObserver

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.delay

import logging.AppLogger

import network.NetworkMonitor
import network.PhotoCommand

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

import app.settings.AppPrefs

import tools.FetchThumbnailCommand
import app.util2.IpUtils
import tools.TreeUriStore
import photo.cache.CacheManager

import app.util.ToastUtil

import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityPicDrawerBinding
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.FtpEvent
import www.pailixiang.com.photoshare.service.MyService
import www.pailixiang.com.photoshare.viewmodel.UploadPicViewModel

import com.lxj.xpopup.XPopup

/**
 * Other screens reach this activity through ARouter at "/pic/deal". The activity also listens to
 * NetworkMonitor, but both listener callbacks are empty.
 */
@Route(path = "/pic/deal")
class UploadPicActivity : BaseActivity<ActivityPicDrawerBinding>(), NetworkMonitor.NetworkListener {

    /**
     * Koin builds the view model with this activity as its parameter. The lazy delegate defers
     * that until first use, after the activity exists.
     */
    val viewModel: UploadPicViewModel by lazy { getViewModel<UploadPicViewModel> { parametersOf(this) } }
    /**
     * Starts at 0, so the first back press is always more than 3000 ms after it and only shows the
     * exit toast.
     */
    var lastBackPressTime: Long = 0
    /**
     * Created once with the application context, so onBackPressed can cancel the same toast it
     * showed.
     */
    var toast: Toast = Toast.makeText(MyApp.getInstance(), R.string.two_press_exit, Toast.LENGTH_SHORT)
    val usbManager by lazy {
        getSystemService(Context.USB_SERVICE) as UsbManager
    }
    /**
     * The AIDL proxy to the upload service. It is null until onServiceConnected and again after a
     * disconnect or binder death.
     */
    var uploadService: IUploadService? = null
    /**
     * Set in onPause and cleared in onResume. refreshCallback and the wait and upLoadDone
     * observers skip list work while it is true.
     */
    var paused = false
    /**
     * Snapshot of AlbumData.list_ac.size taken in onPause and compared in onResume.
     */
    var listSizeOnPause = 0

    /**
     * Lazy, so one lambda instance lives as long as this field. The adapter holds it only through
     * a WeakReference, so this field is what keeps it reachable.
     */
    val refreshCallback: () -> Unit by lazy {
        {
            if (!paused) {
                AppLogger.d("call")
                mBinding.layout.recyclerView.scrollToPosition(0)
                // Posts the whole list size as the selected count, then asks the view model to
                // recount pending uploads.
                viewModel.selectedCountLive.postValue(AlbumData.list_ac.size)
                viewModel.refreshUnUploadCount()
            }
        }
    }

    /**
     * When the service's binder dies, this unlinks itself, drops the proxy and binds again. If the
     * proxy was already cleared, it returns without rebinding.
     */
    private val deathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {

        override fun binderDied() {
            if (uploadService == null) return
            uploadService?.asBinder()?.unlinkToDeath(this, 0)
            uploadService = null
            bindUploadService()
        }
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // asInterface gives a local object or a remote proxy for the same binder.
            uploadService = IUploadService.Stub.asInterface(service)
            try {
                // linkToDeath throws RemoteException if the binder is already dead. The catch only
                // logs it and leaves the proxy set.
                uploadService?.asBinder()?.linkToDeath(deathRecipient, 0)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only the proxy is cleared here. With BIND_AUTO_CREATE the binding stays registered,
            // so the system calls onServiceConnected again when the service comes back.
            uploadService = null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pic_drawer
    }

    override fun initData() {
        // EventBus throws on a second register of the same subscriber, so the isRegistered check
        // makes repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        NetworkMonitor.register(this)
        // The three switches delegate to companion functions, which update AlbumData and, for
        // some, AppPrefs.
        mBinding.switchOne.setOnCheckedChangeListener { buttonView, isChecked -> onCheckedDateChanged(buttonView, isChecked) }
        mBinding.switchThree.setOnCheckedChangeListener { buttonView, isChecked -> onSonyControlChanged(this, buttonView, isChecked) }
        mBinding.switchTwo.setOnCheckedChangeListener { buttonView, isChecked -> onFtpSwitchChanged(this, buttonView, isChecked) }
        mBinding.layout.tvDate.setOnClickListener { onCameraInfoClick(this, it) }
        // Builds "<bigCacheDir>/<albumId>/". With no album loaded the id part is an empty string,
        // so the path is the cache root followed by two separators.
        val dir = StringBuilder()
                .append(MyApp.requireInstance().getBigCacheDir(context))
                .append(File.separator)
                .append(AlbumData.album.value?.id ?: "").append(File.separator)
                .toString()
        val file = File(dir)
        if (!file.exists() || !file.isDirectory) {
            file.mkdirs()
        }
        // The album's local records, where the service's upload worker records each upload.
        CacheManager.getInstance().reopen(AlbumData.album.value?.id ?: "")
        // The direct assignment makes the path readable right away. postValue delivers it again on
        // a later main-thread pass.
        AlbumData.apply {
            bigPath.value = dir
            bigPath.postValue(dir)
        }
        val dirUp = StringBuilder()
                .append(MyApp.requireInstance().getBigUpCacheDir(context))
                .append(File.separator)
                .append(AlbumData.album.value?.id ?: "").append(File.separator)
                .toString()
        val fileUp = File(dirUp)
        if (!fileUp.exists() || !fileUp.isDirectory) {
            fileUp.mkdirs()
        }
        AlbumData.apply {
            bigPathUp.value = dirUp
            bigPathUp.postValue(dirUp)
        }
        // The thumbnail root is created first, then the per-album subdirectory under it. For album
        // id "a1" the result is "<dir>/thumbnail/a1/".
        val path = StringBuilder().append(MyApp.getInstance().getPailixiangDir(context)).append(File.separator).append("thumbnail").append(File.separator).toString()
        val fileTumb = File(path)
        if (!fileTumb.exists() || !fileTumb.isDirectory) {
            fileTumb.mkdirs()
        }
        val finalPath = StringBuilder().append(path).append(AlbumData.album.value?.id ?: "").append(File.separator).toString()
        val file1 = File(finalPath)
        if (!file1.exists() || !file1.isDirectory) {
            file1.mkdirs()
        }
        AlbumData.apply {
            this.path.value = finalPath
            this.path.postValue(finalPath)
        }
        // Prompts about importing the photos found on the camera. The prompt only appears while
        // cannonNikonIn is false and the connection is up. Both buttons set cannonNikonIn to true,
        // so the prompt is not repeated. checkResult gets 1 on confirm and 2 on cancel.
        AlbumData.inCheck.bindObserver(this) {
            if (AlbumData.cannonNikonIn.value == false && LiveDataHelper.current(AlbumData.connectStatus) == true) {
                it?.let { it1 ->
                    if (it1 > 0) {
                        XPopup.Builder(context)
                                .asConfirm(getString(R.string.prompt), "发现相机内有" + it1 + "张照片是否需要导入", getString(R.string.all_in), getString(R.string.no_nedd_in), {
                                    AlbumData.cannonNikonIn.value = true
                                    AlbumData.checkResult.postValue(1)
                                }).apply {
                                    setCancelAction {
                                        AlbumData.cannonNikonIn.value = true
                                        AlbumData.checkResult.postValue(2)
                                    }
                                }.show()
                    }
                }
            }

        }
        AlbumData.album.bindObserver(this) {
            it?.let {
                mBinding.layout.tvAlbumName.text = it.name
            }
        }
        // If an album is already set when the screen opens, the view model receives it now instead
        // of waiting for a change.
        LiveDataHelper.current(AlbumData.album)?.let {
            viewModel.onAlbumChanged(it)
        }
        // Mirrors wait into the select-all state. When wait turns false on an unpaused screen, the
        // list refreshes after 1 second. refreshCallback checks paused again once the delay ends.
        AlbumData.wait.bindObserver(this) {
            viewModel.selectAll.set(it)
            if (!it) {
                if (!paused) {
                    CoroutineLauncher.launch(viewModel) {
                        delay(1000)
                        refreshCallback()
                    }
                }
            }
        }
        AlbumData.upLoadDone.bindObserver(this) {
            // -1 is the value onDestroy writes. It is ignored here so a finished screen's reset
            // never triggers a recount.
            if (it != null && it == -1) return@bindObserver
            if (!paused) {
                // Recounts only when the view model already holds a pending-upload count.
                viewModel.unUploadNumLive.value?.let {
                    updateUploadCounts()
                }
            }
        }
        // The adapter calls this callback when its data changes. It holds the callback weakly, so
        // the adapter does not keep the activity alive.
        viewModel.adapter.changeListener = WeakReference(refreshCallback)
        mBinding.viewModel = viewModel
        // The big directory was just created, so this normally runs and hands the directory to the
        // view model.
        val fileBig = File(dir)
        if (fileBig.exists()) {
            viewModel.uploadFile(fileBig)
        }
        // Tells other components reading activityStatus that this screen is active. finish sets it
        // back to false.
        LiveDataHelper.update(AlbumData.activityStatus, true)
    }

    override fun finish() {
        // Clears the shared selection list and thumbnail and big paths, so the next album opened
        // starts empty. It also turns FTP mode off and tells FtpEvent subscribers.
        AlbumData.list_ac.clear()
        AlbumData.path.value = ""
        AlbumData.bigPath.value = ""
        LiveDataHelper.update(AlbumData.activityStatus, false)
        LiveDataHelper.update(AlbumData.inCheck, 0)
        viewModel.adapter.unregisterCallback()
        LiveDataHelper.update(AlbumData.FTPModel, false)
        EventBus.getDefault().post(FtpEvent(false))
        super.finish()
    }

    /**
     * Returns true when the permission is already held or the API level is below 23, where
     * permissions are granted at install time. Otherwise it requests the permission with
     * requestCode and returns false. The user's answer arrives later through the permission-result
     * callback.
     */
    fun checkSelfStoragePermission(
            activity: Activity,
            requestCode: Int
    ): Boolean {
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity
                            .checkSelfPermission(Manifest
                                    .permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
                return false
            }
        }
        return true
    }

    /**
     * Finds the storage volume at rootPath. On R and later it matches volume directories;
     * otherwise, or if none match, it uses getStorageVolume. Q and later get a tree-open intent
     * for that volume, and N through P get a whole-volume access intent. Below N, or with no
     * volume, it falls back to the generic tree picker.
     */
    private fun openDocumentTree(rootPath: String) {
        var intent: Intent? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val sm = getSystemService(StorageManager::class.java)
            var volume: StorageVolume? = null
            val storageVolumes = sm.storageVolumes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                for (v in storageVolumes) {
                    if (v?.directory?.absolutePath == rootPath) {
                        volume = v
                        break
                    }
                }
            }
            if (volume == null) {
                volume = sm.getStorageVolume(File(rootPath))
            }
            if (volume != null) {
                intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    volume.createOpenDocumentTreeIntent()
                } else {
                    volume.createAccessIntent(null)
                }
            }
        }
        if (intent == null) {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
        }
        // Asks for a grant that can be made persistable, which onActivityResult then takes.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        AppLogger.d("startActivityForResult..." + rootPath)
        // 启动
        startActivityForResult(intent, 8000)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 8000 ties this back to openDocumentTree. A cancelled picker returns no data
        // and is ignored.
        if (requestCode == 8000 && data != null && data.data != null) {
            val sdUri: Uri = data.data ?: return
            // Saves the tree URI under the key FetchThumbnailCommand provides, so later reads can
            // find the chosen tree again.
            TreeUriStore.save(this, FetchThumbnailCommand.getTreeUriKey(this), sdUri)
            // Only the read-grant bit of the returned flags is passed to
            // takePersistableUriPermission.
            val takeFlags: Int = data.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION
            AlbumData.connectStatus.postValue(true)
            AppLogger.error(className, "save tree uri = $sdUri")
            // Taking the persistable grant keeps access to the tree after the app process
            // restarts.
            contentResolver.takePersistableUriPermission(sdUri, takeFlags)
            val usbRoot = DocumentFile.fromTreeUri(this, sdUri)
            if (usbRoot != null) {
                // Subscribers receive the tree root as a DocumentFile through EventBus.
                EventBus.getDefault().post(usbRoot)
            }
        }
    }

    /**
     * An open right drawer is closed first. Otherwise two presses within 3000 ms exit. Example: a
     * press at 10000 shows the toast, and a press at 12500 (2500 ms later) finishes. A press at
     * 14000 instead would show the toast again.
     */
    override fun onBackPressed() {
        if (mBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mBinding.drawerLayout.closeDrawer(Gravity.RIGHT)
            return
        }
        if (System.currentTimeMillis() - lastBackPressTime > 3000) {
            toast.show()
            lastBackPressTime = System.currentTimeMillis()
        } else {
            toast.cancel()
            finish()
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.iv_share -> {
                XPopup.Builder(this)
                        .asCustom(BottomShareBottomPopupView(this).setOnSelectListener { position, text ->
                            onShareOptionSelected(this, position, text)
                        }).show()
            }
            R.id.iv_back -> finish()
            R.id.textView35, R.id.textView34 -> {
                // Only an explicit false blocks the picker, so a null checkedDate still opens it.
                if (AlbumData.checkedDate.value == false) return
                // Passes display types 0 through 5 to the picker.
                val mode: MutableList<Int> = mutableListOf(0, 1, 2, 3, 4, 5)
                CardDatePickerDialog.builder(view.context)
                        // 描述
                        .setTitle("只读取选择时间之后拍摄的照片")
                        // 展示模式
                        .setDisplayType(mode)
                        .setBackGroundModel(2)
                        .showBackNow(false)
                        // 设置初始显示时间 使用时间戳
                        .setDefaultTime(AlbumData.Date.value ?: 0)
                        .showFocusDateInfo(true)
                        // 选中颜色样式
                        .setThemeColor(view.resources.getColor(R.color.theme_color))
                        .showDateLabel(false)
                        .setOnChoose(getString(R.string.confirm)) {
                            // The chosen timestamp becomes the new filter date.
                            AlbumData.setDataLong(it)
                        }
                        // 取消文字
                        .setOnCancel("关闭") {
                        }.build()
                        .show()
            }
            R.id.tv_group_txt, R.id.tv_group -> {
                viewModel.showGroupPopup(mBinding.layout.tvGroup, LiveDataHelper.current(AlbumData.album)?.id ?: "")
            }
            R.id.tv_view -> {
                ARouter.getInstance().build("/all/photoup")
                        .withString("id", LiveDataHelper.current(AlbumData.album)?.id ?: "")
                        .navigation()
            }
            // Each size and sync-count option writes the same value to AlbumData and AppPrefs, so
            // the choice is live now and restored on the next launch.
            R.id.tv_2560 -> {
                LiveDataHelper.update(AlbumData.picSize, 2560)
                AppPrefs.putInt("picSize", 2560)
            }
            R.id.tv_4000 -> {
                LiveDataHelper.update(AlbumData.picSize, 4500)
                AppPrefs.putInt("picSize", 4500)
            }
            R.id.tv_6000 -> {
                LiveDataHelper.update(AlbumData.picSize, 6000)
                AppPrefs.putInt("picSize", 6000)
            }
            // 0 stands for no sync and -1 for all photos. These are the same values
            // onSyncCountSelected writes.
            R.id.tv_num_null -> {
                LiveDataHelper.update(AlbumData.syncPhoteNum, 0)
                AppPrefs.putInt("SyncPhoto", 0)
            }
            R.id.tv_num_200 -> {
                LiveDataHelper.update(AlbumData.syncPhoteNum, 200)
                AppPrefs.putInt("SyncPhoto", 200)
            }
            R.id.tv_num_500 -> {
                LiveDataHelper.update(AlbumData.syncPhoteNum, 500)
                AppPrefs.putInt("SyncPhoto", 500)
            }
            R.id.tv_num_1000 -> {
                LiveDataHelper.update(AlbumData.syncPhoteNum, 1000)
                AppPrefs.putInt("SyncPhoto", 1000)
            }
            R.id.tv_num_2000 -> {
                LiveDataHelper.update(AlbumData.syncPhoteNum, 2000)
                AppPrefs.putInt("SyncPhoto", 2000)
            }
            R.id.tv_all_num -> {
                LiveDataHelper.update(AlbumData.syncPhoteNum, -1)
                AppPrefs.putInt("SyncPhoto", -1)
            }
            // The upload mode, 1 to 3, is persisted the same way.
            R.id.upload_1 -> {
                LiveDataHelper.update(AlbumData.UploadMode, 1)
                AppPrefs.putInt("UploadMode", 1)
            }
            R.id.upload_2 -> {
                LiveDataHelper.update(AlbumData.UploadMode, 2)
                AppPrefs.putInt("UploadMode", 2)
            }
            R.id.upload_3 -> {
                LiveDataHelper.update(AlbumData.UploadMode, 3)
                AppPrefs.putInt("UploadMode", 3)
            }
            // uploadBig changes only the in-memory AlbumData value; nothing is written to
            // AppPrefs.
            R.id.upload_big_0 -> {
                AlbumData.uploadBig.set(0)
            }
            R.id.upload_big_1 -> {
                AlbumData.uploadBig.set(1)
            }
            R.id.upload_big_2 -> {
                AlbumData.uploadBig.set(2)
            }
            R.id.tv_upload_all -> {
                viewModel.showUploadAllDialog()
            }
            R.id.tv_upload_setting -> {
                // The settings button toggles the right drawer.
                if (mBinding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    mBinding.drawerLayout.closeDrawer(Gravity.RIGHT)
                } else {
                    mBinding.drawerLayout.openDrawer(Gravity.RIGHT)
                }
            }
            R.id.tv_sync -> {
                // Maps the stored count to its row in the dialog below: -1→0, 200→1, 500→2,
                // 1000→3, 2000→4, 0→5. Any other value selects row 0.
                val selectIndex: Int = when (LiveDataHelper.current(AlbumData.syncPhoteNum)) {
                    -1 -> {
                        0
                    }
                    0 -> {
                        5
                    }
                    200 -> {
                        1
                    }
                    500 -> {
                        2
                    }
                    1000 -> {
                        3
                    }
                    2000 -> {
                        4
                    }
                    else -> {
                        0
                    }
                }
                XPopup.Builder(this)
                        .asCenterList("选择照片同步范围", arrayOf("全部照片", "最近200张", "最近500张", "最近1000张", "最近2000张", "不同步照片"), null, selectIndex) { position, text ->
                            onSyncCountSelected(position, text)
                        }.show()
            }
            R.id.tv_grant -> {
                // Hides the button for 5 seconds so repeated taps cannot start several connection
                // attempts at once.
                AlbumData.handleConnect.postValue(2)
                CoroutineLauncher.launch(viewModel) {
                    view.visibility = View.INVISIBLE
                    delay(5000)
                    view.visibility = View.VISIBLE
                }
                // Walks the attached devices and stops at the first vendor id in the list. If none
                // match, including when no device is attached, it goes straight to the storage
                // check and returns.
                val deviceList = usbManager.deviceList
                //获取usb的设备
                var usbDevice: UsbDevice? = null
                if (deviceList != null) {
                    var find = false
                    for (entry in deviceList.entries) {
                        usbDevice = entry.value
                        AppLogger.d("cammerType=" + usbDevice.vendorId)
                        AppLogger.d("DeviceName=" + usbDevice.deviceName)
                        AppLogger.d("ProductName=" + usbDevice.productName)
                        if (usbDevice.vendorId == 1193 || usbDevice.vendorId == 1200 || usbDevice.vendorId == 1356) {
                            find = true
                            break
                        }
                    }
                    if (!find) {
                        onMessageEvent(null)
                        return
                    }
                }

                if (usbDevice != null) {
                    if (!usbManager.hasPermission(usbDevice)) {
                        // On S and later a PendingIntent needs an explicit mutability flag, so
                        // FLAG_IMMUTABLE is set there. The user's answer arrives as a broadcast
                        // with this action.
                        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.getBroadcast(baseContext, 0, Intent("www.pailixiang.com.photoshare.USB_PERMISSION"), PendingIntent.FLAG_IMMUTABLE)
                        } else {
                            PendingIntent.getBroadcast(baseContext, 0, Intent("www.pailixiang.com.photoshare.USB_PERMISSION"), 0)
                        }
                        usbManager.requestPermission(usbDevice, pendingIntent)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Observers are removed before upLoadDone is set to -1, so this screen never reacts to its
        // own reset.
        EventBus.getDefault().unregister(this)
        mBinding.layout.recyclerView.adapter = null
        AlbumData.wait.removeObservers(this)
        AlbumData.album.removeObservers(this)
        AlbumData.upLoadDone.removeObservers(this)
        LiveDataHelper.update(AlbumData.upLoadDone, -1)
        // Matches the bind made in onStart.
        unbindService(serviceConnection)
        NetworkMonitor.unregister(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread for UsbDevice events posted to EventBus. It is also called directly
     * with null. Either way it waits 500 ms, then checks for USB storage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UsbDevice?) {
        mBinding.root.postDelayed({
            checkUsbStorage(this)
        }, 500)
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Example: 10 items here and 13 at resume makes onResume refresh the list. Equal sizes
        // skip the refresh even if the items changed.
        listSizeOnPause = AlbumData.list_ac.size
    }

    override fun onResume() {
        // Cleared before the refresh below, which refreshCallback would otherwise skip.
        paused = false
        super.onResume()
        updateUploadCounts()
        if (listSizeOnPause != AlbumData.list_ac.size) {
            refreshCallback()
            viewModel.adapter.notifyDataSetChanged()
        }
    }

    override fun onStart() {
        super.onStart()
        // Binds on every start; the connection is released in onDestroy.
        bindUploadService()
    }

    /**
     * Network changes have no effect on this screen.
     */
    override fun onNetworkChanged(isConnected: Boolean, networkStatus: PhotoCommand?) {
    }

    override fun onRefresh(isRefresh: Boolean) {
    }

    /**
     * BIND_AUTO_CREATE starts the service if needed. The result arrives in serviceConnection.
     */
    private fun bindUploadService() {
        val intent = Intent(context, MyService::class.java)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        } else {
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Iterates an array copy of the list, so the loop does not walk the live list. Example: with
     * 20 items, 5 finished and upLoadNum 30, the uploaded count becomes 35 and the pending count
     * 15, written both to the view model and to AlbumData.
     */
    private fun updateUploadCounts() {
        var count = 0
        // 4 marks an item whose upload has finished
        AlbumData.list_ac.toTypedArray().forEach { entity ->
            if (entity.status.get() == 4
                    || entity.ptpBean.getPhotoIndex() == 4) {
                count++
            }
        }
        viewModel.upLoadNumLive.postValue(viewModel.upLoadNum + count)
        viewModel.unUploadNumLive.postValue(AlbumData.list_ac.size - count)
        AlbumData.unUploadNum.postValue(AlbumData.list_ac.size - count)
    }

    /**
     * These helpers take the activity as an argument and reach it only through that parameter.
     */
    companion object {
        /**
         * Asks for READ_EXTERNAL_STORAGE through CoroutineLauncher. Once granted, an empty USB
         * path only logs a warning; otherwise the document tree for that path opens. A denial
         * shows a toast.
         */
        fun checkUsbStorage(activity: UploadPicActivity) {
            val onReceivePermisson = fun() {
                val s = FetchThumbnailCommand.getUsbPath(activity)
                if (TextUtils.isEmpty(s)) {
                    AppLogger.warn(activity.className, "没有插入U盘")
                } else {
                    activity.openDocumentTree(s)
                }
            }
            CoroutineLauncher.requestPermission(activity.viewModel, activity, Manifest.permission.READ_EXTERNAL_STORAGE, emptyArray(), onReceivePermisson) {
                LiveDataHelper.showToast(activity, "没有相应的权限！")
            }
        }

        /**
         * Stores the device's current IP, switches FTP mode, and posts FtpEvent so subscribers
         * follow the switch.
         */
        fun onFtpSwitchChanged(thisActivity: UploadPicActivity, buttonView: CompoundButton, isChecked: Boolean) {
            val ipStr = IpUtils.resolveIpAddress(thisActivity)
            AlbumData.ip.set(ipStr)
            LiveDataHelper.update(AlbumData.FTPModel, isChecked)
            EventBus.getDefault().post(FtpEvent(isChecked))
        }

        /**
         * Works only while a camera is connected. Confirming copies the product id and device name
         * shown in the dialog.
         */
        fun onCameraInfoClick(thisActivity: UploadPicActivity, it: View) {
            if (AlbumData.connectStatus.value == true) {
                val content = "id:" + AlbumData.productId.value.toString() + " \n" + "名字: " + AlbumData.devicename.value
                XPopup.Builder(thisActivity).asConfirm("相机信息", content, "复制", "取消", {
                    copyToClipboard(content, thisActivity)
                }).show()
            }
        }

        fun copyToClipboard(text: String, thisActivity: UploadPicActivity) {
            val data = ClipData.newPlainText("Label", text)
            val clipboard =
                    thisActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(data)
            ToastUtil.showTextIfNotEmpty("链接已经复制到剪切板")
        }

        /**
         * Turning the date filter off resets the stored date with -1.
         */
        fun onCheckedDateChanged(buttonView: CompoundButton, isChecked: Boolean) {
            LiveDataHelper.update(AlbumData.checkedDate, isChecked)
            if (!isChecked) {
                AlbumData.setDataLong(-1)
            }
        }

        /**
         * Persists the setting and shows a reminder dialog whose confirm button does nothing.
         */
        fun onSonyControlChanged(thisActivity: UploadPicActivity, buttonView: CompoundButton, isChecked: Boolean) {
            LiveDataHelper.update(AlbumData.SonyControl, isChecked)
            AppPrefs.putBool("Sony_control", isChecked)
            XPopup.Builder(thisActivity).asConfirm("重要提醒", "修改后需要断开相机连接，切换相机“USB连接”后重新连接相机！", "我知道了", null, {

            }).show()
        }

        /**
         * Reverse of the mapping in the tv_sync branch: rows 1 to 4 give 200 to 2000, row 5 gives
         * 0, and row 0 or any other row gives -1 (all). The persisted value falls back to -1 if
         * the LiveData is empty.
         */
        fun onSyncCountSelected(position: Int, text: String) {
            LiveDataHelper.update(AlbumData.syncPhoteNum, when (position) {
                1 -> 200
                2 -> 500
                3 -> 1000
                4 -> 2000
                5 -> 0
                else -> -1
            })
            AppPrefs.putInt("SyncPhoto", LiveDataHelper.current(AlbumData.syncPhoteNum) ?: -1)
        }

        fun onShareOptionSelected(thisActivity: UploadPicActivity, position: Int, text: String) {
            // Options 0 and 1 share the album through the view model, only when an album is set.
            // Option 2 loads the album name and then copies the link. Any other option opens the
            // QR-code screen with the album id and name, or empty strings when no album is set.
            when (position) {
                0, 1 -> {
                    LiveDataHelper.current(AlbumData.album)?.let {
                        thisActivity.viewModel.shareAlbumItem(position, it)
                    }
                }
                2 -> {
                    thisActivity.viewModel.loadAlbumName(LiveDataHelper.current(AlbumData.album)?.id ?: "") {
                        thisActivity.viewModel.copyLink(it)
                    }
                }
                else -> {
                    ARouter.getInstance()
                            .build("/userin/qr_code")
                            .withString("type", "share")
                            .withString("id", LiveDataHelper.current(AlbumData.album)?.id ?: "")
                            .withString("name", LiveDataHelper.current(AlbumData.album)?.name ?: "")
                            .navigation()
                }
            }
        }
    }
}

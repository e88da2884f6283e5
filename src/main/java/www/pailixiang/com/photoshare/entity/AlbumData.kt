/*
 * Holds app-wide observable state in one singleton: LiveData holders, data-binding observables and
 * observable lists that any screen can read or update. Four holders start from values stored in
 * AppPrefs. The others start at constants, at the current time, or with no value. The two methods
 * manage a time cutoff saved per album under a key built from the current album's id. They keep
 * checkedDate, Date and three display strings in step with that cutoff.
 */
package www.pailixiang.com.photoshare.entity

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import app.settings.AppPrefs
import app.util.AppContext
import app.util2.DateUtils
import app.util2.IpUtils
import livedata.LiveDataHelper
import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.MyMutableLiveData
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo

object  AlbumData {

    val mtpStop = MyMutableLiveData<Boolean>(false)
    val album = MyMutableLiveData<ItemAlbumBean>()

    var lastNum = 0;

    val groupItemBean = MyMutableLiveData<GroupItemBean>()
    /**
     * Because of lazy, the address is resolved from the application context only on first access,
     * not when the object is created.
     */
    val ip: ObservableField<String> by lazy {
        ObservableField<String>(
            IpUtils.resolveIpAddress(AppContext.application)
        )
    }

    val connectStatus = MyMutableLiveData<Boolean>(false)

    val activityStatus = MyMutableLiveData<Boolean>(false)
    /**
     * Each stored setting is read once, when the object is first initialized, and the given
     * default is used if the key is missing; with no saved picSize, for example, that holder
     * starts at 4500.
     */
    val UploadMode = MyMutableLiveData<Int>(AppPrefs.getInt("UploadMode", 1))

    val picSize = MyMutableLiveData<Int>(AppPrefs.getInt("picSize", 4500))

    val syncPhoteNum = MyMutableLiveData<Int>(AppPrefs.getInt("SyncPhoto", -1))
    val deviceName = MyMutableLiveData<String>("")
    val path = MyMutableLiveData<String>("")

    val bigPath = MyMutableLiveData<String>("")
    val bigPathUp = MyMutableLiveData<String>("")

    val wait = MyMutableLiveData<Boolean>(false)
    val objectRemove = MyMutableLiveData<Int>(0)
    val cannonNikonIn = MyMutableLiveData<Boolean>(false)

    val serialNumber = MyMutableLiveData<String>("")
    val productId = MyMutableLiveData<Int>(0)


    val cammeraNum = ObservableInt(0)
    val percent = ObservableInt(0)

    val list = ObservableArrayList<PtpBeanUpload>()
    val list_ac = ObservableArrayList<PtpBeanUpload>()

    val mtp_over = MutableLiveData<Boolean>(false)

    var lastCompareIndex: Int = 0
    var lastCompareListDIndex: Int = 0
    var upLoadNum: Int = 0

    val listUnique = ObservableArrayList<NeedOrginalBean>()
    val inCheck = MyMutableLiveData<Int>(0)
    val checkResult = MyMutableLiveData<Int>(0)
    val upLoadHeadInfo = MyMutableLiveData<UpLoadHeadInfo>();
    val upLoadHeadInfoBig = MyMutableLiveData<UpLoadHeadInfo>();
    val uploadList = MyMutableLiveData<Array<PtpBeanUpload>>()
    val uploadListBig = MyMutableLiveData<Array<PtpBeanUpload>>()
    val uploadBig = ObservableField<Int>(1)
    val upLoadDone = MyMutableLiveData<Int>(-1)
    val handleConnect = MyMutableLiveData<Int>(-1)
    val attachedStatus = MyMutableLiveData<Boolean>(false)
    val checkedDate = MyMutableLiveData<Boolean>(false)
    val SonyControl = MyMutableLiveData<Boolean>(AppPrefs.getBoolean("Sony_control", false))

    val FTPModel = MyMutableLiveData<Boolean>(false)

    val listFtp: ObservableArrayList<String> by lazy {
        ObservableArrayList<String>()
    }
    /**
     * Holds the cutoff in epoch milliseconds, and falls back to the current time whenever no
     * cutoff is set.
     */
    val Date = MyMutableLiveData<Long>(System.currentTimeMillis())


    val DateStr1 = MyMutableLiveData<String>("")
    val DateStr2 = MyMutableLiveData<String>("")
    val DateStr3 = MyMutableLiveData<String>("")
    val devicebrand = MyMutableLiveData<String>("")
    val devicename = MyMutableLiveData<String>("")
    val unUploadNum = MyMutableLiveData<Int>(0)


    /**
     * Reloads the cutoff for whatever album is current, so it gives a new result after album
     * changes; a stored -1 means no cutoff.
     */
    fun resetDataLong() {
        // The key is the album id followed by "_date"; if there is no current album, the string
        // template yields "null_date".
        var q = AppPrefs.getLong("${LiveDataHelper.current(album)?.id}_date", -1)
        // With no saved cutoff, the flag goes false, the strings are cleared and Date points at
        // now.
        if (q == -1L) {
            //不使用 记录
            LiveDataHelper.update(checkedDate, false)
            Date.postValue(System.currentTimeMillis())
            LiveDataHelper.update(DateStr1, "")
            LiveDataHelper.update(DateStr2, "")
            LiveDataHelper.update(DateStr3, "")
            return
        }
        // A saved value fills DateStr1 as yyyy-MM-dd and DateStr2 as HH:mm:ss. DateStr3 gets a
        // sentence saying that only photos taken after the full timestamp are read.
        LiveDataHelper.update(checkedDate, true)
        LiveDataHelper.update(Date, q)
        LiveDataHelper.update(DateStr1, DateUtils.formatDate(q, "yyyy-MM-dd"))
        LiveDataHelper.update(DateStr2, DateUtils.formatDate(q, "HH:mm:ss"))
        LiveDataHelper.update(
            DateStr3,
            "只读取" + DateUtils.formatDate(q, "yyyy-MM-dd HH:mm:ss") + "之后拍摄的照片"
        )
    }

    /**
     * Saves a cutoff for the current album and refreshes the same holders that resetDataLong sets;
     * -1 clears the cutoff instead.
     */
    fun setDataLong(time: Long) {
        if (time == -1L) {
            LiveDataHelper.update(checkedDate, false)
            Date.postValue(System.currentTimeMillis())
            LiveDataHelper.update(DateStr1, "")
            LiveDataHelper.update(DateStr2, "")
            LiveDataHelper.update(DateStr3, "")
            // Writes -1 instead of removing the key, and resetDataLong reads -1 as no cutoff.
            AppPrefs.putLong("${LiveDataHelper.current(album)?.id}_date", -1)
            return
        }
        AppPrefs.putLong("${LiveDataHelper.current(album)?.id}_date", time)
        LiveDataHelper.update(Date, time)
        LiveDataHelper.update(DateStr1, DateUtils.formatDate(time, "yyyy-MM-dd"))
        LiveDataHelper.update(DateStr2, DateUtils.formatDate(time, "HH:mm:ss"))
        LiveDataHelper.update(
            DateStr3,
            "只读取" + DateUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss") + "之后拍摄的照片"
        )
    }
}

/*
 * Keeps a separate app-wide set of four holders that AlbumData also has, here as plain
 * MutableLiveData starting with no value.
 */
package www.pailixiang.com.photoshare.entity

import androidx.lifecycle.MutableLiveData
import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo

object AlbumDataLocal {
    val album = MutableLiveData<ItemAlbumBean>()
    val groupItemBean = MutableLiveData<GroupItemBean>()
    val upLoadHeadInfo = MutableLiveData<UpLoadHeadInfo>();
    val upLoadHeadInfoBig = MutableLiveData<UpLoadHeadInfo>();
}

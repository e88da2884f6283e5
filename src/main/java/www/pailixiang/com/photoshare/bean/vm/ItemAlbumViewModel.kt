/*
 * Wraps one album bean in bindable holders, deriving a date-range text from its start and end
 * dates and a photo-count label.
 */
package www.pailixiang.com.photoshare.bean.vm

import app.util2.DateUtils2
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.MyMutableLiveData

class ItemAlbumViewModel(ii: ItemAlbumBean) {

    val item = MyMutableLiveData<ItemAlbumBean>(ii)

    val date = MyMutableLiveData<String>(
        DateUtils2.formatRange(DateUtils2.parseDate(ii.startdate), DateUtils2.parseDate(ii.enddate))
    )

    /**
     * For example, a photoqty of 12 gives "12张".
     */
    val num = MyMutableLiveData<String>(ii.photoqty.toString() + "张")

    val code = MyMutableLiveData<String>(ii.code)
}

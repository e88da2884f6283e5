/*
 * A photo picker screen built on the gallery base class: it supplies the gallery configuration,
 * hosts the gallery in gallery_root, and turns each pick into an activity result. A tapped photo,
 * a camera shot or a non-empty multi-selection is wrapped in an ArrayList under the extra "path",
 * returned with RESULT_OK, and then the screen finishes. The screen registers a weak reference to
 * itself with ActivityManager in onCreate and removes that same reference in onDestroy.
 */
package www.pailixiang.com.photoshare.ac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.StatusBarUtils
import manager.ActivityManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.litao.android.lib.BaseGalleryActivity
import com.litao.android.lib.Configuration
import com.litao.android.lib.entity.PhotoEntry
import handler.RefreshClickListener
import java.lang.ref.WeakReference
import livedata.LiveDataHelper
import www.pailixiang.com.photoshare.R

@Route(path = "/common/photos")
class PhotosActivity:BaseGalleryActivity(), RefreshClickListener {

    private var selectedPhotos: List<PhotoEntry>? = null
    lateinit var mTextViewOpenAlbum: TextView
    lateinit var mTextViewSelectedCount: TextView
    lateinit var mTextViewSend: TextView

    var serverPath: String? = null


    override fun onPhotoClick(photoEntry: PhotoEntry) {
        val list = arrayListOf<PhotoEntry>()
        list.add(photoEntry)
        val intent = Intent()
        // Even a single photo is sent as a list, so callers read "path" the same way for every
        // kind of pick.
        intent.putExtra("path", list)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onTakePhoto(photoEntry: PhotoEntry) {
        val list = arrayListOf<PhotoEntry>()
        list.add(photoEntry)
        val intent = Intent()
        intent.putExtra("path", list)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onChoosePhotos(photoEntryList: ArrayList<PhotoEntry>) {
        // An empty selection shows a toast and keeps the picker open with no result set.
        if(photoEntryList.size ==0){
            LiveDataHelper.showToast(this,"没有选择图片")
            return
        }
        val intent = Intent()
        intent.putExtra("path", photoEntryList)
        setResult(Activity.RESULT_OK, intent)
        finish()

    }

    override fun onSelectedCountChanged(count: Int) {
        // INVISIBLE rather than GONE keeps the count's space in the layout, so neighbouring views
        // do not shift when the count goes from 0 to 1.
        mTextViewSelectedCount.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
        mTextViewSelectedCount.text = count.toString()
    }

    override fun getConfiguration(): Configuration? {
        val configuration =Configuration.Builder()
            .hasCamera(true)
            .hasShade(true)
            .hasPreview(true)
            .setSpaceSize(4)
            .setPhotoMaxWidth(120)
            .setCheckBoxColor(resources.getColor(R.color.theme_color))
            .setDialogHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDialogMode(-1)
            .setMaximum(1000)
            .setTip(null)
            .setAblumsTitle(null)
            .build()
        return configuration
    }

    override fun getSelectPhotos(): List<PhotoEntry>? {
        return selectedPhotos
    }

    override fun onAlbumChanged(galleryName: String?) {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.album -> openAlbum()
            R.id.send_photos -> sendPhotos()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView inflates the layout, and initViews has to
        // follow that call because findViewById needs the inflated views.
        setTheme(R.style.AppBaseTheme_Light)
        appContext =this
        // This is null when the launching intent carries no serverPath extra.
        serverPath = intent.getStringExtra("serverPath")
        StatusBarUtils.makeStatusBarTransparent(this)
        StatusBarUtils.applyStatusBarStyle(this, false, true)
        softBitmap = WeakReference<Activity>(this)
        // The same WeakReference object is kept in softBitmap so that onDestroy unregisters
        // exactly what was registered here.
        ActivityManager.getInstance().register(softBitmap)
        setContentView(R.layout.activity_photos)
        initViews()
        attachFragment(R.id.gallery_root)
    }
    lateinit var softBitmap : WeakReference<Activity>

    override fun onDestroy() {
        ActivityManager.getInstance().unregister(softBitmap)
        super.onDestroy()
    }

    override fun onRefresh(isRefresh: Boolean) {
        TODO("Not yet implemented")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button closes the picker without setting a result, and the item is still passed
        // on to the superclass.
        if(item.itemId == android.R.id.home){
           finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private var  appContext:Context?=null

    companion object{
        val maxSelectCount=99
    }

    private fun initViews(){
         mTextViewOpenAlbum = findViewById(R.id.album)
         mTextViewSelectedCount = findViewById(R.id.selected_count)
       mTextViewSend  =findViewById(R.id.send_photos)
          mTextViewOpenAlbum.setOnClickListener(this)
          // The count label gets this listener too, but onClick has no branch for its id, so
          // tapping it does nothing.
          mTextViewSelectedCount.setOnClickListener(this)
          mTextViewSend.setOnClickListener(this)
    }
}

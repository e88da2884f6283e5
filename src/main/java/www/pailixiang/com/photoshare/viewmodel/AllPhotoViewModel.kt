/*
 * Backs an album's photo screen by fetching album info and pages of photos into the observable
 * pics list, which the lazily built adapter shows, and by opening a full-screen viewer when a
 * thumbnail is clicked. Group and public-status filters are picked through two reusable drop-down
 * popups, and each pick updates groupId or status and reloads from page 1. albumId must be set
 * before loadAlbum or loadPhotos. The viewer shows its public toggle only after loadAlbum has
 * stored album. onCleared drops the album observer and releases both popups.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.ImageViewerPopupView
import app.dialog.BookListPopup
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.lxj.xpopup.interfaces.SimpleCallback
import app.util2.ImageLoader
import java.io.File
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.adapter.recyclerview.SingleTypeAdapter
import www.pailixiang.com.photoshare.application.MyApp
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.PicSBean
import www.pailixiang.com.photoshare.bean.SimpleAlbum
import www.pailixiang.com.photoshare.entity.AlbumData

/**
 * Implements ItemClickListener so the adapter can send thumbnail clicks to onItemClick; the base
 * class gets only a weak reference to the activity, while this class keeps a strong one.
 */
class AllPhotoViewModel(api:ApiService, ac:BaseActivity<ViewDataBinding> ):BaseAcViewModel(api,WeakReference(ac)) ,ItemClickListener<PicSBean>{

    private val apiService=api
    private val activity=ac
    /**
     * Shared by the adapter, the image viewer and the loaders: a page-1 response replaces its
     * contents and later pages append to it.
     */
    val pics=ObservableArrayList<PicSBean>()
    var albumName=ObservableField<String>("")
    var photoCount=ObservableField<String>("")
    var displayCount=ObservableField<String>("")
    var albumId:String ?=null

    /**
     * Built on first access around pics, so any change to pics reaches the list. It sends item
     * clicks back to this view model.
     */
    val adapter by lazy {
        val ad=SingleTypeAdapter<PicSBean>(activity.context, R.layout.item_pic,  pics)
        ad.listener = this
        // 3 is the binding variable id of the view model in item_pic
        ad.bindingCallback = { it.setVariable(3, this) }
        ad
    }
    var album:SimpleAlbum ?=null
    init {
        // Uses the activity as lifecycle owner, so name and count updates arrive only while it is
        // active; onCleared removes the observer.
        AlbumData.album.observe(ac, Observer<ItemAlbumBean> {
            albumName.set(it.name)
            photoCount.set(it.photoqty.toString())
        })
    }

    fun loadAlbum(){

        // Hands the API call and a success handler to the base class's request; a response without
        // data changes nothing.
        request({apiService.getAlbumInfo(albumId)},{response ->
            response.data?.let { albumInfo ->
                    albumName.set(albumInfo.name)
                    photoCount.set(albumInfo.photoqty.toString())
                    displayCount.set(albumInfo.displayqty.toString())
                    // Stored for bindView, which reads isopt and creatorid from it to decide
                    // whether the public toggle is shown.
                    album=albumInfo
            }
        })


    }
    /**
     * An empty string means no group filter; the group popup sets it.
     */
    var groupId:String ?=""
    //0全部，1未公开，2已公开
    var status:String ="0"

    /**
     * Does nothing while albumId is null. It requests 30 items per page with the current group and
     * status filters.
     */
    fun loadPhotos(page:Int){
        albumId?.let { albumId->
            request({apiService.getPhotos(groupId,albumId,page.toString(),status,"30","1")},{data->

                data.data?.let {
                    // The list is cleared only inside the success handler, so old photos stay on
                    // screen until page 1 arrives; an empty page leaves the list as it is.
                    if (page==1){
                        pics.clear()
                    }
                    if (it.isNotEmpty()){
                        pics.addAll(it)
                    }
                }
            })
        }

    }

    fun refreshPhotos(isRefresh:Boolean){
        if (albumId!=null){
            // The next page comes from the loaded count: with 60 photos, 60/30+1 gives page 3. A
            // refresh always asks for page 1.
            loadPhotos(if (!isRefresh) pics.size/30+1 else  1)
        }
    }


    /**
     * Held weakly so the view model does not keep a dismissed viewer alive.
     */
    var popupRef:WeakReference<BasePopupView> ?=null

    /**
     * Opens the viewer over all loaded photos, starting at the clicked one. The clicked view is
     * cast to ImageView, so the adapter must pass the image view itself.
     */
    override fun onItemClick(view: View?, item: PicSBean) {
        view?.let {view ->
           val popup=XPopup.Builder(view.context)
                .asImageViewer(
                       view as ImageView,
                        pics.indexOf(item),
                        pics.toList(),
                        false,
                        false,
                        -1,
                        -1,
                        -1,
                        false,
                        { popupView: ImageViewerPopupView, position: Int ->
                            // scroll the list to the shown picture so the viewer returns to its thumbnail
                            val recyclerView=activity.findRecyclerView(1)
                            // When the row is not laid out yet, findViewByPosition returns null
                            // and the viewer keeps its earlier source view.
                            recyclerView?.layoutManager?.scrollToPosition(position)
                            recyclerView?.layoutManager?.findViewByPosition(position)?.findViewById<View>(R.id.imageView6)?.let {
                                popupView.updateSrcView(it as ImageView)
                            }
                        },
                        object : XPopupImageLoader {
                            override fun bindView(
                                context: Context,
                                root: View,
                                position: Int,
                                uri: Any,
                                delete: Runnable?
                            ) {

                                // Skipped until loadAlbum has stored album, so until then the
                                // labels and toggle keep their layout state.
                                if (uri is PicSBean&&album!=null){
                                    var select=root.findViewById<View>(R.id.select)

                                    var tvandroidName=root.findViewById<TextView>(R.id.tv_create_name)
                                    var tvname=root.findViewById<TextView>(R.id.tv_name)

                                    tvname.text=uri.name
                                    tvandroidName.text=uri.createUserName
                                    tvname.visibility=View.VISIBLE
                                    tvandroidName.visibility=View.VISIBLE
                                    val userID=MyApp.getInstance().loadLoginBean().id
                                    // The toggle shows only when the album has isopt set and the
                                    // current user created either this photo or the album;
                                    // otherwise it is hidden.
                                    if (album?.isopt==true&& (uri.createUserID==userID||album?.creatorid==userID)){
                                        select.visibility=View.VISIBLE
                                        if (uri.isDisplay){
                                            (select as TextView).text=activity.getString(R.string.set_no_public)
                                        }else{
                                            (select as TextView).text=activity.getString(R.string.set_public)
                                        }
                                        // The selected state mirrors isDisplay, and the click
                                        // reads it: selected sends 0 and unselected sends 1, so
                                        // each click asks for the opposite of the current flag.
                                        select.isSelected=uri.isDisplay
                                        select.setOnClickListener { view->
                                            setPhotoDisplay(if (!view.isSelected) 1 else 0,uri){
                                                // Runs only after the server has confirmed.
                                                // setPhotoDisplay has already updated the bean, so
                                                // the label and state are read back from it.
                                                if (uri.isDisplay){
                                                    (select as TextView).text=activity.getString(R.string.set_no_public)
                                                }else{
                                                    (select as TextView).text=activity.getString(R.string.set_public)
                                                }
                                                select.isSelected=uri.isDisplay

                                                // Redraws the thumbnail row behind the viewer so it
                                                // shows the new flag.
                                                adapter.notifyItemChanged(pics.indexOf(uri))
                                            }
                                        }
                                    }else{
                                        select.visibility=View.GONE
                                    }

                                }
                            }

                            override fun loadImage(
                                position: Int,
                                uri: Any,
                                imageView: ImageView
                            ) {
                                if (uri is PicSBean) {
                                    // Clearing any pending Glide request first stops an older load
                                    // into the same view from landing over the new image.
                                    Glide.with(imageView).clear(imageView)
                                    ImageLoader.loadUri(uri.bigImageUrl, imageView)
                                }

                            }

                            override fun getImageFile(
                                context: Context,
                                uri: Any
                            ): File? {
                                try {
                                    // Blocks until the file is downloaded. Any failure is printed
                                    // and null is returned.
                                    val future=Glide.with(context).downloadOnly().load(if (uri is PicSBean) uri.bigImageUrl else uri).submit()

                                    return future.get()
                                }catch (e:Exception){
                                    e.printStackTrace()
                                }
                                return null
                            }

                        })
            popup.show()
            popupRef= WeakReference(popup)
        }

    }

   var groupPopup:BookListPopup ?=null

    fun showGroupPopup(tvTags:TextView,id:String){

        // Groups are fetched again on each call, but the popup is built only once and then reused.
        request({apiService.getGroups(id)},{
            it.data?.let {groups->
                groupPopup?:kotlin.run {
                    groupPopup=XPopup.Builder(activity.context)
                         .atView(tvTags)
                        .hasShadowBg(true)
                     .setPopupCallback(object :SimpleCallback(){
                         override fun onShow() {
                             tvTags.isSelected=true
                         }

                         override fun onDismiss() {
                             tvTags.isSelected=false
                         }
                     })
                        .asCustom(BookListPopup(activity.context)) as BookListPopup
                }
                groupPopup?.let {ppp->
                    ppp.setItemClickPresenter {position,group->
                        tvTags.text=group
                        // Position 0 is the leading catch-all entry, so the groups are offset by
                        // one: position 2 picks groups[1].
                        groupId=if (position==0) "" else groups[position-1].id
                        // The click handler is replaced on every show, so it always uses the
                        // groups from the latest fetch.
                        loadPhotos(1)
                    }

                    val list=ArrayList<String>()
                   list.add("全部")
                    groups?.forEach {
                        list.add(it.name ?:"")
                    }
                    ppp.setData(list)

                    // Highlights the entry whose text matches the current label.
                    ppp.setSelect(tvTags.text.toString())

                    tvTags.isSelected=true
                    ppp.show()
                }
            }

        })
    }

    var statusPopup:BookListPopup ?=null

    fun showStatusPopup(status:TextView){

            statusPopup?:kotlin.run {
                statusPopup=XPopup.Builder(activity.context)
                    .atView(status)
                    .hasShadowBg(true)
                    .setPopupCallback(object :SimpleCallback(){
                        override fun onShow() {
                            status.isSelected=true
                        }

                        override fun onDismiss() {
                            status.isSelected=false
                        }
                    })
                    .asCustom(BookListPopup(activity.context)) as BookListPopup
            }
        // Parallel to statusStr by index: the entry at position 1 sets status "2". Index 0 gives
        // "0", the unfiltered value in the field's legend.
        val statusValues=arrayOf("0","2","1")
        val statusStr=arrayOf("全部","已公开","未公开")

            statusPopup?.let {ppp->
                ppp.setItemClickPresenter {position,group->
                    status.text=group
                    this.status=statusValues[position]
                    // Passing true reloads from page 1 and replaces the list under the new filter.
                    refreshPhotos(true)
                }

                ppp.setData(statusStr)

                ppp.setSelect(status.text.toString())
                status.isSelected=true
                ppp.show()
            }


    }

    override fun onCleared() {
        // Without this, the LiveData would keep this view model's observer alive as long as the
        // activity lives.
        AlbumData.album.removeObservers(activity)
        statusPopup?.release()
         groupPopup?.release()
        super.onCleared()
    }

    /**
     * Only a result of 1 changes anything: it sets bean.isDisplay to match display (0 false, 1
     * true) and then calls function. Any other result leaves the bean and the UI untouched.
     */
    private fun setPhotoDisplay(display: Int, bean: PicSBean,function:()-> Unit) {
        request({apiService.setPhotoDisplay(bean.id,display)},{data->
             data.data?.let {updateResult->
                 if (updateResult==1){
                     when(display){
                         0->{bean.isDisplay=false}
                         1->{bean.isDisplay=true}
                     }
                     function()
                 }

             }
        })
    }
}

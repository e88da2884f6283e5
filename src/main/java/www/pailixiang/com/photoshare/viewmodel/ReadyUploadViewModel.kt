/*
 * Ties an activity to the shared API view model base and lets the same object act as the click
 * listener for PtpBeanUpload list items, so an adapter can report clicks to it directly.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.view.View
import androidx.databinding.ViewDataBinding
import app.adapter.listener.ItemClickListener
import app.network.ApiService
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import java.lang.ref.WeakReference

class ReadyUploadViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>) :
    BaseAcViewModel(api, WeakReference(ac)), ItemClickListener<PtpBeanUpload> {

    override fun onItemClick(v: View?, item: PtpBeanUpload) {  }
}

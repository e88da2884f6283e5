/*
 * Hands an ApiService and the activity, wrapped in a WeakReference, to BaseAcViewModel, and adds
 * no members of its own.
 */
package www.pailixiang.com.photoshare.viewmodel

import androidx.databinding.ViewDataBinding
import app.network.ApiService
import java.lang.ref.WeakReference
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity

class SsdpViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>)
    : BaseAcViewModel(api, WeakReference(ac)) {

}

package www.pailixiang.com.photoshare.base

import androidx.databinding.ViewDataBinding
import app.network.ApiService
import java.lang.ref.WeakReference

/** A screen's view model: requests run through [BaseViewModel]'s queue, their state goes to the screen. */
abstract class BaseAcViewModel(
    api: ApiService,
    private val host: WeakReference<out BaseActivity<out ViewDataBinding>>
) : BaseViewModel(api) {
    override fun onStatusChanged(status: Int?) {
        host.get()?.handleStatus(status ?: 0)
    }
}

package www.pailixiang.com.photoshare.base

import androidx.databinding.ViewDataBinding
import app.network.ApiService

/** A tab's view model: requests run through [BaseViewModel]'s queue, their state goes to the tab. */
abstract class BaseFgViewModel(api: ApiService, private val host: BaseFragment<out ViewDataBinding>) : BaseViewModel(api) {
    override fun onStatusChanged(status: Int?) {
        host.handleStatus(status ?: 0)
    }
}

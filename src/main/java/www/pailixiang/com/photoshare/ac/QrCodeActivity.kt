/*
 * Shows a QR code chosen by route arguments. ARouter injects the type, name and id, and the name
 * goes into the view model's resultText before the view model is bound to the layout. Each refresh
 * request with isRefresh true asks the view model to load the code for that type and id.
 */
package www.pailixiang.com.photoshare.ac

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.alibaba.android.arouter.launcher.ARouter
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityQrCodeBinding
import www.pailixiang.com.photoshare.viewmodel.QrCodeViewModel

@Route(path = "/userin/qr_code")
class QrCodeActivity : BaseActivity<ActivityQrCodeBinding>(){
    private val viewModel : QrCodeViewModel by viewModel { parametersOf(this@QrCodeActivity) }

    @Autowired(name = "type")
    @JvmField var qrType ="" //二维码类型

    @Autowired(name = "name")
    @JvmField var qrName ="" //二维码名字

    @Autowired(name = "id")
    @JvmField var qrId ="" //二维码id

    override fun getLayoutId(): Int {
        return R.layout.activity_qr_code
    }
    override fun initData() {
        ARouter.getInstance().inject(this)
        // This is set after injection so the bound layout starts with the route's name rather than
        // an empty string.
        getViewModel().resultText.value=qrName
        binding.viewModel =getViewModel()
    }
    override fun onClick(v: View?) {
    }

    override fun onRefresh(isRefresh: Boolean) {
       if(isRefresh){
           getViewModel().loadQrCode(qrType,qrId)
       }
    }
    @JvmName("requireViewModel")
    fun getViewModel() =viewModel
}

/*
 * Shows contact details that the view model fetches, and acts on taps. On load, the fetch callback
 * stores the result, shows the phone number and loads the QR code image. One tap asks the view
 * model for a URL and passes it to UsageGuideOpener, which opens it as a web page. The other tap
 * requests the call permission and dials the stored number, so it only works after the fetch
 * callback has run.
 */
package www.pailixiang.com.photoshare.ac

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import app.util.ToastUtil
import app.util2.ImageLoader
import helper.CoroutineLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.bean.KeFuBean
import www.pailixiang.com.photoshare.databinding.ActivityKefu2Binding
import www.pailixiang.com.photoshare.viewmodel.KefuViewModel

@Route(path = "/all/kefu")
class KefuActivity : BaseActivity<ActivityKefu2Binding>() {
    /**
     * The activity itself is passed as a parameter when the view model is created.
     */
    val viewModel: KefuViewModel by viewModel { parametersOf(this) }
    val clipboardManager by lazy { mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    /**
     * Stays null until the fetch callback runs; dialing reads the phone number from here.
     */
    var kefuBean: KeFuBean? = null

    override fun getLayoutId(): Int =R.layout.activity_kefu2

    override fun initView() {
    }

    override fun loadData(init: Boolean) {
        viewModel.fetchKefuInfo {
            kefuBean=it
            // A missing phone shows as empty text, and a missing QR code URL skips the image load.
            mBinding.phoneLabel.text=it.phone?:""
            it.wxqrcode?.let { imgUrl ->
                ImageLoader.loadUri(imgUrl, mBinding.imageView8)
            }
        }


    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_send_tell ->{
                viewModel.fetchKefuUrl(UsageGuideOpener)
            }
            R.id.tv_send_phone ->{
                // On denial a toast is shown; if the permission is granted before any data
                // arrives, nothing happens.
                CoroutineLauncher.requestPermission(viewModel,this,Manifest.permission.CALL_PHONE,emptyArray(),onGranted = {
                    kefuBean?.let {bean->
                        dialPhone(bean.phone?:"")
                    }
                },onDenied = { ToastUtil.instance.showTextIfNotEmpty("没有相应的权限！") })
            }
            else ->{}
        }
    }
    private fun dialPhone(phoneNum:String) {
        val callIntent = Intent()
        callIntent.action = Intent.ACTION_CALL
        // Characters at or below a space are trimmed from both ends, so " 123 " becomes "tel:123".
        // ACTION_CALL dials at once, which is why the permission is requested first.
        callIntent.data = Uri.parse("tel:" + phoneNum.trim { it <= ' ' })
        startActivity(callIntent)
    }
}

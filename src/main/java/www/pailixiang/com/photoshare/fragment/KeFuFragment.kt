/*
 * Fetches support details through KefuViewModel on refresh, shows the phone number and the
 * wxqrcode image, and stores the result in keFuBean for later clicks. The call button first
 * requests CALL_PHONE through XXPermissions and dials only on a full grant, reading the number
 * from keFuBean. The other button fetches a URL on every click and opens it through the
 * /common/web route with a fixed title.
 */
package www.pailixiang.com.photoshare.fragment

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.util.ToastUtil
import app.util2.DialogManager
import app.util2.ImageLoader
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.bean.KeFuBean
import www.pailixiang.com.photoshare.databinding.ActivityKefu2Binding
import www.pailixiang.com.photoshare.viewmodel.KefuViewModel

class KeFuFragment : BaseFragment<ActivityKefu2Binding>() {

    companion object {
        fun newInstance(): KeFuFragment {
            return KeFuFragment()
        }
    }

    /**
     * Stays null until the first fetch returns, so a call click before then is granted but dials
     * nothing.
     */
    var keFuBean: KeFuBean? = null
    val kefuViewModel by viewModel<KefuViewModel> { parametersOf(this@KeFuFragment) }
    val clipboardManager by lazy {
        appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_kefu2
    }

    override fun initViews() {
    }

    override fun onRefresh(isRefresh: Boolean) {
        kefuViewModel.fetchKefuInfo {
            keFuBean = it
            // A null phone clears the label.
            binding.phoneLabel.text = it.phone ?: ""
            // Without a wxqrcode value, the image view keeps whatever it showed before.
            it.wxqrcode?.let { it1 -> ImageLoader.loadUri(it1, binding.imageView8) }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //拨打电话
            R.id.tv_send_phone -> {
                XXPermissions.with(this)
                    .permission(Manifest.permission.CALL_PHONE)
                    .interceptor(phoneCallback(this))
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                            // Both outcomes dismiss the dialog keyed "CALL_PHONE" before they act
                            // on the result.
                            DialogManager.dismissDialog("CALL_PHONE")

                            // After the user chose never to be asked again, a new request cannot
                            // show the prompt, so the permission settings screen is opened
                            // instead.
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity(appContext, permissions)
                            } else {
                                ToastUtil.instance.showTextIfNotEmpty("没有相应的权限!")
                                super.onDenied(permissions, doNotAskAgain)
                            }
                        }

                        override fun onGranted(permissions: List<String?>, all: Boolean) {
                            DialogManager.dismissDialog("CALL_PHONE")

                            // Dialling needs the full grant; a partial grant only shows the toast.
                            if (all) {
                                keFuBean?.let { dialPhone(it.phone ?: "") }
                            } else {
                                ToastUtil.instance.showTextIfNotEmpty("没有相应的权限!")
                            }
                        }
                    })
            }
            R.id.tv_send_tell -> {
                kefuViewModel.fetchKefuUrl {
                    ARouter.getInstance()
                        .build("/common/web")
                        .withString("url", it)
                        .withString("title", "使用指南")
                        .navigation()
                }
            }
        }
    }

    /**
     * The object overrides nothing, so every interceptor method keeps the interface's default
     * behaviour; the fragment argument is not used.
     */
    private fun phoneCallback(fragment: KeFuFragment) = object : IPermissionInterceptor {
    }

    private fun dialPhone(phone: String) {
        val intent = Intent()
        // ACTION_CALL places the call without the dialer's confirmation, which is why CALL_PHONE
        // must be granted first.
        intent.setAction(Intent.ACTION_CALL)
        // Strips every character at or below a space from both ends, e.g. " 123 \n" becomes "123";
        // spaces inside the number remain.
        val trim = phone.trim { it <= ' ' }
        intent.setData(Uri.parse("tel:$trim"))
        startActivity(intent)
    }
}

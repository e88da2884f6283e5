/*
 * Backs the album-management screen: it fetches contact data into orgDomain for binding, copies
 * that domain to the clipboard, and opens a WeChat mini program from ids the server supplies. Each
 * request goes through enqueueRequestWithCallbacks, where the first lambda makes the API call and
 * the second handles the response. copyOrgDomain depends on loadContact having set contact first;
 * until then it shows the failure toast.
 */
package www.pailixiang.com.photoshare.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.util.ToastUtil
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.network.ApiService
import www.pailixiang.com.photoshare.base.BaseFgViewModel
import www.pailixiang.com.photoshare.base.BaseFragment
import www.pailixiang.com.photoshare.bean.ContactBean

class AblumManagerViewModel(private val api: ApiService, private val fragment: BaseFragment<ViewDataBinding>) : BaseFgViewModel(api, fragment) {
    val orgDomain: ObservableField<String> by lazy { ObservableField("") }

    var contact: ContactBean? = null

    fun launchWeChatMiniProgram() {
        // Created on the calling thread, so the later post runs the WeChat launch on that thread's
        // looper rather than on whichever thread delivers the callback.
        val handler = Handler()
        enqueueRequestWithCallbacks(
            { api.fetchWeBean() },
            {
                val data = it.data
                // A response with null data does nothing, so no mini program opens.
                data?.let {
                    handler.post {
                        val iwxapi: IWXAPI =
                            WXAPIFactory.createWXAPI(fragment.appContext, it.appid)
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = it.id  // 填小程序原始id
                        req.path = it.redirecturl  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0 // 正式版
                        iwxapi.sendReq(req)
                    }
                }
            }
        )
    }


    fun loadContact() {
        enqueueRequestWithCallbacks(
            { api.fetchContact() },
            {
                val data = it.data
                data?.let {
                    // Stored so copyOrgDomain can read it later, while orgDomain mirrors the value
                    // for the layout.
                    contact = data
                    orgDomain.set(data.orgdomain)
                }
            }
        )
    }

    fun copyOrgDomain() {
        val current = contact
        // Falls through to the failure toast when no contact is loaded yet or the fragment is not
        // attached to an activity.
        if (current != null) {
            val m = ClipData.newPlainText("Label", current.orgdomain)
            val activity = fragment.activity
            if (activity != null) {
                val cm: ClipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(m)
                ToastUtil.showTextIfNotEmpty("链接已经复制到剪切板")
                return
            }
        }
        ToastUtil.showTextIfNotEmpty("复制到失败！")
    }
}

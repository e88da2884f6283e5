/*
 * Shows one page in a WebView beneath a title bar, with url and title supplied as route extras.
 */
package www.pailixiang.com.photoshare.ac

import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import www.pailixiang.com.photoshare.R
import www.pailixiang.com.photoshare.base.BaseActivity
import www.pailixiang.com.photoshare.databinding.ActivityWebBinding

/** A web page (agreements, the usage guide): the url, under its title. */
@Route(path = "/common/web")
class WebActivity : BaseActivity<ActivityWebBinding>() {
    @JvmField
    @Autowired(name = "url")
    var url: String = ""

    @JvmField
    @Autowired(name = "title")
    var title: String = ""

    override fun getLayoutId(): Int = R.layout.activity_web

    override fun initData() {
        // Injection has to come first, because until it runs url and title still hold their empty
        // defaults.
        ARouter.getInstance().inject(this)
        binding.titleBar.getTitle()?.text = title
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(url)
    }
}

/*
 * Given a URL, navigates through ARouter to the web page route, passing the URL and a fixed title.
 */
package www.pailixiang.com.photoshare.ac

import com.alibaba.android.arouter.launcher.ARouter

object UsageGuideOpener :(String)->Unit{
    override fun invoke(url: String) {
        ARouter.getInstance().build("/common/web")
            .withString("url", url)
            .withString("title", "使用指南")
            .navigation()
    }
}

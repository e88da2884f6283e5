/*
 * Builds a WeChat webpage share request from a WeiShareBean, with its link, title and description
 * plus a 150x150 PNG thumbnail downloaded from the bean's image URL.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import app.util.FileUtils
import www.pailixiang.com.photoshare.bean.WeiShareBean
import java.net.URL

suspend fun UploadPicViewModel.weChatShareRequest(bean: WeiShareBean, scene: Int): SendMessageToWX.Req {
    val webpageObject = WXWebpageObject()
    webpageObject.webpageUrl = bean.linkurl
    val msg = WXMediaMessage(webpageObject)
    msg.title = bean.title
    msg.description = bean.desc
    // The image is fetched synchronously in the calling context. A failed connection throws out of
    // the function, while data that cannot be decoded yields null and the message goes out without
    // a thumbnail.
    val bmp: Bitmap? = URL(bean.imageurl).openStream().use { BitmapFactory.decodeStream(it) }
    if (bmp != null) {
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        bmp.recycle()
        msg.thumbData = FileUtils.instance.bitmapToPngBytes(thumbBmp)
    }

    val req = SendMessageToWX.Req()
    req.transaction = createFileName("webpage") //transaction字段用于唯一标识一个请求
    req.message = msg
    // Scene 0 maps to the chat session; any other value maps to the timeline.
    req.scene = if (scene == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
    return req
}

package www.pailixiang.com.photoshare.viewmodel

import com.tencent.mm.opensdk.modelbase.BaseReq
import www.pailixiang.com.photoshare.bean.WeiShareBean

/**
 * Delegates directly to weChatShareRequest with the same arguments.
 */
suspend fun UploadPicViewModel.shareRequest(position: Int, bean: WeiShareBean)
        : BaseReq =
    weChatShareRequest(position, bean)

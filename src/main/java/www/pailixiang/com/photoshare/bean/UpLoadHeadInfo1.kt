/*
 * Pairs the photo and original-file upload settings with an upload quantity.
 */
package www.pailixiang.com.photoshare.bean

data class UpLoadHeadInfo1(var photoConfig: UpLoadHeadInfo? = null,
                           var originalConfig: UpLoadHeadInfo? = null,
                           var uploadQty: Int = 0)

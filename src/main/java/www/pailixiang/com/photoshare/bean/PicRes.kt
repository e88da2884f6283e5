/*
 * Pairs a nullable group id with a nullable image path; both mutable.
 */
package www.pailixiang.com.photoshare.bean

data class PicRes(
    //分组id
    var id: String? = null,
    //图片
    var path: String? = null
)

/*
 * Holds one album's fields as nullable or defaulted values, so an instance can be built with no
 * arguments.
 */
package www.pailixiang.com.photoshare.bean

/**
 * Only id, alloworiginal and isopt are var, so just those three can change after construction; the
 * three counts default to zero.
 */
data class ItemAlbumBean(
    var id: String? = null,
    val name: String? = null,
    val coverimage: String? = null,
    val startdate: String? = null,
    val enddate: String? = null,
    val viewqty: Int = 0,
    val shareqty: Int = 0,
    val photoqty: Int = 0,
    val creatorid: String? = null,
    val code: String? = null,    //活动号
    val type: Int? = 0,          //相册类型
    var alloworiginal:Boolean? = false,   //是否允许下载原图
    var isopt:Boolean? = false    //是否处理状态

)

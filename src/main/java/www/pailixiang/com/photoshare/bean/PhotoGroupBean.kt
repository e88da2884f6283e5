/*
 * A photo group's id and name, both nullable; only id is reassignable.
 */
package www.pailixiang.com.photoshare.bean

data class PhotoGroupBean(
    //分组id
    var id: String? = null,
    //分组名称
    val name: String? = null
)

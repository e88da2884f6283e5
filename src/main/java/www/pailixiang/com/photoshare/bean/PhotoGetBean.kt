/*
 * Holds one photo's id, two image URLs and a mutable display flag.
 */
package www.pailixiang.com.photoshare.bean

data class PhotoGetBean(
    val id: String,
    val imageurl: String,
    val bigimageurl: String,
    var display: Boolean
)

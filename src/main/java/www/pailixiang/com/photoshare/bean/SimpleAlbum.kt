/*
 * Mutable album summary whose counts default to zero, flags to false and strings to null, so
 * Kotlin gives it a no-argument constructor and any field can be set later.
 */
package www.pailixiang.com.photoshare.bean

data class SimpleAlbum(
    var id: String? = null,
    var name: String? = null,
    var coverimage: String? = null,
    var startdate: String? = null,
    var enddate: String? = null,
    var viewqty: Int = 0,
    var shareqty: Int = 0,
    var photoqty: Int = 0,
    var displayqty: Int = 0,
    var creatorid: String? = null,
    var code: String? = null,
    var type : Int = 0,
    var alloworiginal : Boolean = false,
    var isopt: Boolean = false
)

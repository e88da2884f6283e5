/*
 * Groups an organization's contact fields; each one is nullable but has no default, so all seven
 * must be passed.
 */
package www.pailixiang.com.photoshare.bean

data class KeFuBean(
    var email:String?,
    var orgdomain: String?,
    var orgname: String?,
    var phone: String?,
    var qq: String?,
    var wxqrcode: String?,  //微信二维码
    var wxcode: String?  //微信号
)

/*
 * Contact details, all nullable and null by default; only phone is reassignable.
 */
package www.pailixiang.com.photoshare.bean

data class ContactBean(
        var phone: String? =null,
        val qq: String?=null,
        val email: String?=null,
        val wxcode: String? =null,
        val orgdomain:String?=null)

/*
 * Group with a mutable, nullable id and name, both null by default.
 */
package www.pailixiang.com.photoshare.bean

data class GroupBean(
        var id:String? =null,
        var name:String?=null)

/*
 * Group entry with GroupBean's fields plus an ischarge flag defaulting to false.
 */
package www.pailixiang.com.photoshare.bean

data class GroupItemBean(
        var id:String? =null,
        var name:String?=null,
        var ischarge:Boolean =false
)

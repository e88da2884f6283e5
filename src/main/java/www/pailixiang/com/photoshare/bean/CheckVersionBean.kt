/*
 * Version-check result; isnewest defaults to false, the other fields to null.
 */
package www.pailixiang.com.photoshare.bean

data class CheckVersionBean(
        var isnewest: Boolean = false,
        val version: String?=null,
        val downloadurl: String? =null,
        val desc:String?=null)

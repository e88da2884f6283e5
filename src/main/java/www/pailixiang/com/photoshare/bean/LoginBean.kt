/*
 * Holds the logged-in user's profile and the key used for automatic login; every field is mutable
 * and defaulted, so an empty instance can be created and filled in later.
 */
package www.pailixiang.com.photoshare.bean

/**
 * The numeric fields default to 0 rather than null.
 */
data class LoginBean(var id: String? = null, //用户id
                     var name: String? = null,//用户名称
                     var city: String? = null,
                     var headimage:String? = null,
                     var checkcode:String? = null,//验证码
                     var customtype:Int = 0,//用户类型
                     var orgtype:Int = 0,//企业类型
                     var autologinkey: String? = null,//自动登录需要的key
                     var showTip: Int = 0)

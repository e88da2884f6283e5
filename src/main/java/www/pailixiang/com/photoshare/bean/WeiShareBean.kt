/*
 * Holds share content: appid, title, description, image and link are required, and the other three
 * fields default to null.
 */
package www.pailixiang.com.photoshare.bean

data class WeiShareBean(val appid: String, val desc: String, val imageurl: String, val linkurl: String, val title: String,
                        val response_url: String? = null, val path: String? = null, val title_string: String? = null)

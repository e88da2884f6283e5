/*
 * Holds an app id, an id and a redirect URL.
 */
package www.pailixiang.com.photoshare.bean

data class WeBean(var appid: String? = null,
                  val id: String? = null,
                  val redirecturl: String? = null)

/*
 * Mutable token holder; expires defaults to -1 and token to null.
 */
package www.pailixiang.com.photoshare.bean

data class TokenBean(
    var expires: Int = -1,
    var token: String? = null
)

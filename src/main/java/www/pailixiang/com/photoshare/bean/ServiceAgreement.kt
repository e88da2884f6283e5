/*
 * Holds two nullable agreement strings, privacyagreement and useragreement; either may be null.
 */
package www.pailixiang.com.photoshare.bean

data class ServiceAgreement(
    val privacyagreement: String?,
    val useragreement: String?
)

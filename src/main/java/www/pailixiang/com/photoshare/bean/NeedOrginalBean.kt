package www.pailixiang.com.photoshare.bean

/**
 * Property names match the capitalised keys PicSBean maps; only IsUploadOriginal can change after
 * creation.
 */
data class NeedOrginalBean(
    val ID: String,
    val ImageUrl: String,
    val ShootHandle: Int,
    val UniqueID: String,
    var IsUploadOriginal: Boolean
)

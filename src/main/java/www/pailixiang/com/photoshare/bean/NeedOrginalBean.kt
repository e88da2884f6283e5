package www.pailixiang.com.photoshare.bean

import com.google.gson.annotations.SerializedName

/**
 * Its JSON keys are the capitalised ones PicSBean maps; only isUploadOriginal can change after
 * creation.
 */
data class NeedOrginalBean(
    @SerializedName("ID")
    val id: String,
    @SerializedName("ImageUrl")
    val imageUrl: String,
    @SerializedName("ShootHandle")
    val shootHandle: Int,
    @SerializedName("UniqueID")
    val uniqueID: String,
    @SerializedName("IsUploadOriginal")
    @get:JvmName("getIsUploadOriginal")
    var isUploadOriginal: Boolean
)

/*
 * Maps one picture record whose JSON keys are capitalised, such as ID and ImageUrl; every field
 * has a default, so a missing key leaves null, false or 0.
 */
package www.pailixiang.com.photoshare.bean

import com.google.gson.annotations.SerializedName
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

/**
 * IsUploadOriginal and ShootHandle land in bigStatus and handlerObject; ptpBeanUpload has no key
 * mapping and ties the picture to a PtpBeanUpload.
 */
data class PicSBean(
    @SerializedName("ID")
    var id: String? = null,                   //图片id
    @SerializedName("Name")
    var name: String? = null,                 //图片名称
    @SerializedName("CreateUserName")
    var createUserName: String? = null,       //创建者姓名
    @SerializedName("CreateUserID")
    var createUserID: String? = null,         //创建者用户id
    @SerializedName("ImageUrl")
    var imageUrl: String? = null,             //图片路径
    @SerializedName("BigImageUrl")
    var bigImageUrl: String? = null,
    @SerializedName("IsDisplay")
    @get:JvmName("getIsDisplay")
    var isDisplay: Boolean = false,
    @SerializedName("IsUploadOriginal")
    var bigStatus: Boolean = false,           //原图上传状态
    @SerializedName("ShootHandle")
    var handlerObject: Int = 0,               //处理进度
    @SerializedName("ImagePath")
    var imagePath: String? = null,            //图片路径
    var ptpBeanUpload: PtpBeanUpload? = null)

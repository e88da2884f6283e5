package www.pailixiang.com.photoshare.bean

import com.google.gson.annotations.SerializedName
import www.pailixiang.com.photoshare.entity.PtpBeanUpload

data class PicSBean(
    var ID: String? = null,                   //图片id
    var Name: String? = null,                 //图片名称
    var CreateUserName: String? = null,       //创建者姓名
    var CreateUserID: String? = null,         //创建者用户id
    var ImageUrl: String? = null,             //图片路径
    var BigImageUrl: String? = null,
    var IsDisplay: Boolean = false,
    @SerializedName("IsUploadOriginal")
    var bigStatus: Boolean = false,           //原图上传状态
    @SerializedName("ShootHandle")
    var handlerObject: Int = 0,               //处理进度
    var ImagePath: String? = null,            //图片路径
    var ptpBeanUpload: PtpBeanUpload? = null)

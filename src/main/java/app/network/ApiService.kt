/*
 * Declares the backend calls as Retrofit suspend functions, each a POST whose reply is parsed into
 * a BaseBean wrapping typed data. Calls marked @FormUrlEncoded send their @Field arguments as a
 * form body, and the bare @POST ones send an empty body. Each call must run inside a coroutine,
 * and a non-2xx HTTP status is thrown as an HttpException rather than returned as a BaseBean, so
 * callers must handle both that and the envelope's code. The paths have no leading slash, so they
 * resolve against the path of the base URL.
 */
package app.network

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import www.pailixiang.com.photoshare.bean.AlbumFileBean
import www.pailixiang.com.photoshare.bean.BaseBean
import www.pailixiang.com.photoshare.bean.CheckVersionBean
import www.pailixiang.com.photoshare.bean.ContactBean
import www.pailixiang.com.photoshare.bean.GroupItemBean
import www.pailixiang.com.photoshare.bean.ItemAlbumBean
import www.pailixiang.com.photoshare.bean.KeFuBean
import www.pailixiang.com.photoshare.bean.LocationBean
import www.pailixiang.com.photoshare.bean.LoginBean
import www.pailixiang.com.photoshare.bean.NeedOrginalBean
import www.pailixiang.com.photoshare.bean.PhotoGetBean
import www.pailixiang.com.photoshare.bean.PicRes
import www.pailixiang.com.photoshare.bean.PicSBean
import www.pailixiang.com.photoshare.bean.ServiceAgreement
import www.pailixiang.com.photoshare.bean.SimpleAlbum
import www.pailixiang.com.photoshare.bean.TokenBean
import www.pailixiang.com.photoshare.bean.UpLoadHeadInfo1
import www.pailixiang.com.photoshare.bean.WeBean
import www.pailixiang.com.photoshare.bean.WeiShareBean

/** The backend's endpoints: form posts answered in the {code, msg, data, checkcode} envelope. */
interface ApiService {
    /**
     * appid and appsecret travel as two plain form fields, and the TokenBean comes back inside the
     * envelope.
     */
    @FormUrlEncoded
    @POST("user/token")
    suspend fun getToken(@Field("appid") appId: String, @Field("appsecret") appSecret: String): BaseBean<TokenBean>

    /**
     * Retrofit leaves a field out of the body when its value is null, so login(null, "pw") posts
     * only password.
     */
    @FormUrlEncoded
    @POST("user/login")
    suspend fun login(@Field("phone") phone: String?, @Field("password") password: String?): BaseBean<LoginBean>

    /** type 1: register, 0: reset password or unregister. */
    @FormUrlEncoded
    @POST("user/sendcode")
    suspend fun sendSmsCode(@Field("phone") phone: String?, @Field("type") type: Int): BaseBean<Any>

    @FormUrlEncoded
    @POST("user/verifycode")
    suspend fun verifyCode(@Field("phone") phone: String?, @Field("code") code: String?): BaseBean<Any>

    /**
     * The argument count picks between the two changePassword overloads: two arguments post the
     * old and new password to user/changepassword, and three post phone, SMS code and new password
     * to user/resetpassword.
     */
    @FormUrlEncoded
    @POST("user/changepassword")
    suspend fun changePassword(@Field("oldpassword") oldPassword: String?, @Field("newpassword") newPassword: String?): BaseBean<Any>

    @FormUrlEncoded
    @POST("user/resetpassword")
    suspend fun changePassword(@Field("phone") phone: String?, @Field("code") code: String?, @Field("newpassword") newPassword: String?): BaseBean<Any>

    /**
     * type is sent as its decimal text, and each nullable field that is null drops out of the
     * form, so a registration without district data posts nine fields.
     */
    @FormUrlEncoded
    @POST("user/register")
    suspend fun registerUser(
        @Field("name") name: String?, @Field("type") type: Int, @Field("phone") phone: String?,
        @Field("cityid") cityId: String?, @Field("cityname") cityName: String?,
        @Field("provinceid") provinceId: String?, @Field("provincename") provinceName: String?,
        @Field("districtid") districtId: String?, @Field("districtname") districtName: String?,
        @Field("password") password: String?, @Field("code") code: String?
    ): BaseBean<Any>

    @FormUrlEncoded
    @POST("common/locations")
    suspend fun getLocations(@Field("parentid") parentId: Int): BaseBean<List<LocationBean>>

    @POST("common/agreement")
    suspend fun getServiceAgreement(): BaseBean<ServiceAgreement>

    @FormUrlEncoded
    @POST("user/unregister")
    suspend fun unregister(@Field("code") code: String?): BaseBean<Int>

    /**
     * Both arguments are non-null Strings, so both fields are always present in the form.
     */
    @FormUrlEncoded
    @POST("common/checkversion")
    suspend fun checkVersion(@Field("versioncode") versionCode: String, @Field("channel") channel: String): BaseBean<CheckVersionBean>

    /**
     * Both getAlbums overloads post the same three fields to album/list. Only the Kotlin type of
     * start decides which one is called, and so which model the data list is parsed into:
     * getAlbums(0, 20, 1) yields ItemAlbumBean items and getAlbums("0", 20, 1) yields SimpleAlbum
     * items, and both send start=0.
     */
    @FormUrlEncoded
    @POST("album/list")
    suspend fun getAlbums(@Field("start") start: Int, @Field("count") count: Int, @Field("type") type: Int): BaseBean<List<ItemAlbumBean>>

    @FormUrlEncoded
    @POST("album/list")
    suspend fun getAlbums(@Field("start") start: String, @Field("count") count: Int, @Field("type") type: Int): BaseBean<List<SimpleAlbum>>

    @FormUrlEncoded
    @POST("album/info")
    suspend fun getAlbumInfo(@Field("albumid") albumId: String?): BaseBean<SimpleAlbum>

    @FormUrlEncoded
    @POST("album/photocount")
    suspend fun getPhotoCount(@Field("albumid") albumId: String?): BaseBean<Int>

    @FormUrlEncoded
    @POST("album/name")
    suspend fun getAlbumName(@Field("albumid") albumId: String?): BaseBean<String>

    @FormUrlEncoded
    @POST("album/shareurl")
    suspend fun getShareUrl(@Field("albumid") albumId: String?): BaseBean<String>

    @FormUrlEncoded
    @POST("album/qrcode")
    suspend fun getQrCode(@Field("id") id: String?): BaseBean<String>

    @FormUrlEncoded
    @POST("album/shareqrcode")
    suspend fun shareQrCode(@Field("id") id: String?): BaseBean<String>

    @FormUrlEncoded
    @POST("album/weishare")
    suspend fun getWeiShare(@Field("albumid") albumId: String?): BaseBean<WeiShareBean>

    @FormUrlEncoded
    @POST("album/end")
    suspend fun endAlbum(@Field("albumid") albumId: String?): BaseBean<Int>

    @FormUrlEncoded
    @POST("album/upload")
    suspend fun uploadAlbum(@Field("albumid") albumId: String?): BaseBean<Int>

    /**
     * ids is a single String field, so any list of ids must be joined by the caller before the
     * call.
     */
    @FormUrlEncoded
    @POST("album/files")
    suspend fun getAlbumFiles(@Field("ids") ids: String?): BaseBean<List<AlbumFileBean>>

    @POST("org/miniprogram")
    suspend fun fetchWeBean(): BaseBean<WeBean>

    @POST("org/contact")
    suspend fun fetchContact(): BaseBean<ContactBean>

    @POST("org/kefu")
    suspend fun fetchKefuInfo(): BaseBean<KeFuBean>

    @POST("org/guide")
    suspend fun fetchKefuUrl(): BaseBean<String>

    @FormUrlEncoded
    @POST("group/list")
    suspend fun getGroups(@Field("albumid") albumId: String?): BaseBean<List<GroupItemBean>>

    @FormUrlEncoded
    @POST("group/upload")
    suspend fun uploadToGroup(@Field("albumid") albumId: String?, @Field("groupid") groupId: String?): BaseBean<UpLoadHeadInfo1>

    /**
     * Paging uses pageindex and pagesize, both Ints sent as decimal text.
     */
    @FormUrlEncoded
    @POST("photo/originals")
    suspend fun getOriginals(@Field("albumid") albumId: String?, @Field("pageindex") pageIndex: Int, @Field("pagesize") pageSize: Int): BaseBean<List<NeedOrginalBean>>

    /**
     * Booleans go out through toString, so online and connected arrive as "true" or "false". The
     * two counts are Ints, and the nullable brand, model and name fields are omitted when null.
     */
    @FormUrlEncoded
    @POST("photo/needoriginal")
    suspend fun fetchNeedOriginal(
        @Field("albumid") albumId: String?, @Field("apptype") appType: Int, @Field("online") online: Boolean,
        @Field("uploadtype") uploadType: Int, @Field("phonebrand") phoneBrand: String?, @Field("phonemodel") phoneModel: String?,
        @Field("connected") connected: Boolean, @Field("devicebrand") deviceBrand: String?, @Field("devicename") deviceName: String?,
        @Field("cameranum") cameraNum: Int, @Field("unuploadnum") unUploadNum: Int
    ): BaseBean<List<NeedOrginalBean>>

    /**
     * Unlike getOriginals, the paging, status and flag values here are Strings that the caller
     * formats itself. Those four are non-null, so they are always posted, while the two nullable
     * ids drop out when null.
     */
    @FormUrlEncoded
    @POST("photo/list")
    suspend fun getPhotos(
        @Field("groupid") groupId: String?, @Field("albumid") albumId: String?, @Field("page") page: String,
        @Field("status") status: String, @Field("pagesize") pageSize: String, @Field("flag") flag: String
    ): BaseBean<List<PicSBean>>

    /**
     * setPhotoDisplay("p1", 0) posts photoid=p1&display=0.
     */
    @FormUrlEncoded
    @POST("photo/display")
    suspend fun setPhotoDisplay(@Field("photoid") photoId: String?, @Field("display") display: Int): BaseBean<Int>

    /**
     * This is a form post of two fields only; no file bytes travel in the request.
     */
    @FormUrlEncoded
    @POST("photo/original")
    suspend fun uploadPhoto(@Field("albumid") albumId: String?, @Field("filename") fileName: String?): BaseBean<PhotoGetBean>

    /**
     * All six fields are posted as text, with the Int size and dimensions in decimal. The two
     * nullable ids are left out when null.
     */
    @FormUrlEncoded
    @POST("photo/uploadoriginal")
    suspend fun fetchUploadOriginalId(
        @Field("filesize") fileSize: Int, @Field("width") width: Int, @Field("height") height: Int,
        @Field("filename") fileName: String?, @Field("albumid") albumId: String?, @Field("photoid") photoId: String?
    ): BaseBean<Int>

    /**
     * filesize is a Long and objecthandle an Int, both posted as decimal text. uniqueid, like the
     * other nullable strings, is left out of the form when null.
     */
    @FormUrlEncoded
    @POST("photo/create2")
    suspend fun createPhotoRecord(
        @Field("name") name: String?, @Field("albumid") albumId: String?, @Field("groupid") groupId: String?,
        @Field("imageurl") imageUrl: String?, @Field("filesize") fileSize: Long, @Field("devicename") deviceName: String?,
        @Field("uniqueid") uniqueId: String?, @Field("apptype") appType: Int, @Field("uploadtype") uploadType: Int,
        @Field("objecthandle") objectHandle: Int, @Field("phonemodel") phoneModel: String?
    ): BaseBean<PicRes>
}

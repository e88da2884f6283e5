/*
 * Holds the credentials, storage location and upload progress for sending one album's files to
 * cloud storage.
 */
package www.pailixiang.com.photoshare.bean

/**
 * Every field has a default, so an instance can be built with no arguments; only accesskeysecret
 * cannot be reassigned afterwards, and iscname may be null as well as false.
 */
data class UpLoadHeadInfo(var accesskeyid: String? = null, //accessKeyId
                          val accesskeysecret: String? = null,
                          var endpoint: String? = null,
                          var uplodfolder: String? = null,//字段含义为：用户ID+智能相册ID，是阿里云存储服务的上传根路径及用户在该智能相册的云存储子帐户ID。
                          var currentno: Int = 0, //下一张需要上传的文件编号，从1开始编号。为0代表所有图片已经上传完毕。
                          var bucket: String? = null,//存储空间名称
                          var token: String? = null, //securityToken
                          var iscname: Boolean? = false, //标识EndPoint是否cname连接方式
                          var album_id: String? = null, //相册id
                          var type: Int = 0, //1: 图片 2:视频
                          var filename: String? = null, //filename
                          var longsidesize: Int = 0, //标准像素
                          var maxfilecount: Int = 0)

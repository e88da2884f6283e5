/*
 * Immutable record of one styled element of a scene child, with background, image, string-valued
 * scale and creation, update and deletion fields.
 */
package app.scene.model

data class ChildStype(
    val bgColor: String,
    val bgImg: String,
    val createTime: Long,
    val creator: String,
    val deleted: Boolean,
    val eleComponents: String,
    val eleImgUrl: String,
    val eleName: String,
    val id: Int,
    val scaleX: String,
    val scaleY: String,
    val sceneChildId: Int,
    val updateTime: Long,
    val updater: String
)

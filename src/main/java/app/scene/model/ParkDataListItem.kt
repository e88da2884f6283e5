/*
 * Immutable record for one list entry, holding identifiers, paired name and id fields, image URLs,
 * string times and sizes, and nested child entries.
 */
package app.scene.model

/**
 * As a data class, equality and copy cover all 21 constructor fields.
 */
data class ParkDataListItem(
    val agreement: String,
    val agreementId: Int,
    val agreementUrl: String,
    val childList: List<Child>,
    val coverImgUrl: String,
    val createTime: Long,
    val direction: String,
    val directionId: Int,
    val height: String,
    val homeImgUrl: String,
    val id: Int,
    val language: String,
    val languageId: Int,
    val lanip: String,
    val name: String,
    val offTime: String,
    val onTime: String,
    val scene: String,
    val sceneId: Int,
    val themeImgUrl: String,
    val width: String
)

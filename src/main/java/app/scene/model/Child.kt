/*
 * Immutable record of one scene child and its style entries.
 */
package app.scene.model

data class Child(
    val createTime: Long,
    val id: Int,
    val list: List<ChildStype>,
    val name: String,
    val sceneId: Int
)

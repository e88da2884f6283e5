package www.pailixiang.com.photoshare.bean

/**
 * 图片文件 JavaBean
 */

data class AlbumFileBean(
        var id: String? = null,
        var name: String? = null)

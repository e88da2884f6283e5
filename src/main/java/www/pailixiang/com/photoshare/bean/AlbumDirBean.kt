package www.pailixiang.com.photoshare.bean

/**
 * 图片文件夹 JavaBean
 */

data class AlbumDirBean(
        var bean: AlbumFileBean? = null,
        var path: String? = null,
        var number: Int = 0)

package www.pailixiang.com.photoshare.bean

/**
 * Base 返回bean
 */

data class BaseBean<T>(
        var code: Int = -1,
        var msg: String? = null,
        var data: T? = null,
        var checkcode: String? = null)

/*
 * Fills LookBigActivity2's position and albumId from the launching intent when the activity calls
 * ARouter.getInstance().inject(this). If there are no extras, or a key is missing, the field keeps
 * its current value, which is an empty string at the start.
 */
package www.pailixiang.com.photoshare.ac

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LookBigActivity2$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance()
            .navigation(SerializationService::class.java)
        val substitute = target as LookBigActivity2
        substitute.position =
            substitute.intent.extras?.getString("position", substitute.position) ?: substitute.position
        substitute.albumId =
            substitute.intent.extras?.getString("album_id", substitute.albumId) ?: substitute.albumId
    }
}

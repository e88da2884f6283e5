/*
 * Copies the launching intent's "id" extra into AllPhotoUpActivity.photoId when ARouter injects
 * the activity.
 */
package www.pailixiang.com.photoshare.ac

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import w.a

class `AllPhotoUpActivity$$ARouter$$Autowired`
    : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = a.j().p(SerializationService::class.java)
        val substitute = target as AllPhotoUpActivity
        val extras = substitute.intent.extras
        // getString returns the current photoId when the "id" key is absent, and so does a missing
        // extras bundle. The field keeps its default then.
        substitute.photoId =
            if (null == extras) substitute.photoId else extras.getString("id", substitute.photoId)
    }


}

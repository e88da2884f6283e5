/*
 * Fetches a text value for an item from the API and turns it into a QR code bitmap, which is
 * published through LiveData for the activity to observe. The base class request helper runs the
 * call and passes the response to a callback that encodes its data with a size argument of 200.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.graphics.Bitmap
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import app.util2.QrCodeEncoder
import app.network.ApiService
import www.pailixiang.com.photoshare.base.BaseAcViewModel
import www.pailixiang.com.photoshare.base.BaseActivity
import java.lang.ref.WeakReference

class QrCodeViewModel(private val api: ApiService, private val ac: BaseActivity<ViewDataBinding>) : BaseAcViewModel(api, WeakReference(ac)) {

    val resultText = MutableLiveData<String?>()
    val qrBitmap = MutableLiveData<Bitmap?>()

    override fun onCleared() {
        super.onCleared()
        // Frees the bitmap's pixel memory when the view model is discarded, so observers must not
        // draw it after this.
        qrBitmap.value?.recycle()
    }

    fun loadQrCode(type: String, id: String) {
        // Only the exact string "share" selects the share endpoint; any other type, including
        // "Share", goes to getQrCode.
        request({ if ("share" == type) api.shareQrCode(id) else api.getQrCode(id) },
            {
                // A null data field leaves the previous bitmap in place instead of clearing it.
                it.data?.let { text ->
                    qrBitmap.value = QrCodeEncoder.encode(text, 200)
                }
            })
    }
}

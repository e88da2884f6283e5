package www.pailixiang.com.photoshare.viewmodel

import android.widget.TextView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * Ties a TextView's selected state to a popup's visibility: the view is selected while the popup
 * shows and cleared on dismiss.
 */
class SelectedStateListener(private val view: TextView) : SimpleCallback() {
    override fun onShow() {
        view.isSelected = true
    }

    override fun onDismiss() {
        view.isSelected = false
    }
}

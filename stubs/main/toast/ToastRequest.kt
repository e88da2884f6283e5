// Stand-in for the toast library's request (served nowhere): one message to show.
package toast

import android.widget.Toast

class ToastRequest {
    var msg: CharSequence? = null
    var duration: Int = Toast.LENGTH_SHORT
}

/*
 * Groups three bindable fields: two strings and an Int status.
 */
package www.pailixiang.com.photoshare.entity

import androidx.databinding.ObservableField

class LoadStatus {
    lateinit var code: ObservableField<String>
    lateinit var info: ObservableField<String>
    lateinit var status: ObservableField<Int>

    /**
     * Assigns all three fields at construction, so no lateinit field is read before it is set.
     */
    init {
        info = ObservableField<String>("")
        code = ObservableField<String>("")
        status = ObservableField<Int>(0)
    }
}

// Stand-in for Android-PickerView (served nowhere here): sets up an OptionsPickerView.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.view.View
import com.bigkoo.pickerview.view.OptionsPickerView

class OptionsPickerBuilder(private val context: Context, private val onSelect: (Int, Int, Int, View?) -> Unit) {
    private var title: String? = null
    var dividerColor = 0
    var textColorCenter = 0
    var contentTextSize = 0
    var dialog = false

    fun setTitleText(text: String) = apply { title = text }
    fun setDividerColor(color: Int) = apply { dividerColor = color }
    fun setTextColorCenter(color: Int) = apply { textColorCenter = color }
    fun setContentTextSize(size: Int) = apply { contentTextSize = size }
    fun isDialog(dialog: Boolean) = apply { this.dialog = dialog }
    /**
     * The colors, text size and dialog flag never reach the view here, unlike Android-PickerView,
     * which applies them.
     */
    fun <T> build(): OptionsPickerView<T> = OptionsPickerView(context, title, onSelect)
}

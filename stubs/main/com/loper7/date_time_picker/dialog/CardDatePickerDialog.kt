// Stand-in for the loper7 date-time picker (served nowhere here): a dialog that picks a moment
// (milliseconds) starting from a default time and hands it to the choose action.
package com.loper7.date_time_picker.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Calendar

class CardDatePickerDialog private constructor(context: Context, private val builder: Builder) : Dialog(context) {
    /**
     * Only a DatePicker is shown, and displayType, themeColor, backNow and the label flags are
     * ignored; the loper7 dialog shows the time wheels that displayType names.
     */
    val picker = DatePicker(context)

    init {
        val calendar = Calendar.getInstance()
        if (builder.defaultTime > 0) calendar.timeInMillis = builder.defaultTime
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = builder.title })
            addView(picker)
            addView(Button(context).apply {
                text = builder.cancelText
                setOnClickListener { builder.onCancel(); dismiss() }
            })
            addView(Button(context).apply {
                text = builder.chooseText
                setOnClickListener { builder.onChoose(chosenMillis()); dismiss() }
            })
        })
    }

    /** The picked day, at the default time's hour and minute. */
    fun chosenMillis(): Long = Calendar.getInstance().apply {
        if (builder.defaultTime > 0) timeInMillis = builder.defaultTime
        set(picker.year, picker.month, picker.dayOfMonth)
    }.timeInMillis

    class Builder(private val context: Context) {
        var title: String? = null
        var displayType: List<Int> = emptyList()
        var backGroundModel = 0
        var backNow = true
        var defaultTime = 0L
        var focusDateInfo = true
        var themeColor = 0
        var dateLabel = true
        var chooseText: String? = null
        var cancelText: String? = null
        var onChoose: (Long) -> Unit = {}
        var onCancel: () -> Unit = {}

        fun setTitle(value: String) = apply { title = value }
        fun setDisplayType(value: List<Int>) = apply { displayType = value }
        fun setBackGroundModel(value: Int) = apply { backGroundModel = value }
        fun showBackNow(value: Boolean) = apply { backNow = value }
        fun setDefaultTime(value: Long) = apply { defaultTime = value }
        fun showFocusDateInfo(value: Boolean) = apply { focusDateInfo = value }
        fun setThemeColor(value: Int) = apply { themeColor = value }
        fun showDateLabel(value: Boolean) = apply { dateLabel = value }
        fun setOnChoose(text: String, action: (Long) -> Unit) = apply { chooseText = text; onChoose = action }
        fun setOnCancel(text: String, action: () -> Unit) = apply { cancelText = text; onCancel = action }
        fun build() = CardDatePickerDialog(context, this)
    }

    companion object {
        @JvmStatic
        fun builder(context: Context) = Builder(context)
    }
}

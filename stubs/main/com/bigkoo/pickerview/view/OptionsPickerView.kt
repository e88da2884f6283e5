// Stand-in for Android-PickerView (served nowhere here): picks one option on each of up to three
// linked levels (province, city, district), shown in a dialog.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView

/**
 * This class extends Dialog here, while Android-PickerView's OptionsPickerView extends
 * BasePickerView; both are opened with show().
 */
class OptionsPickerView<T> internal constructor(
    context: Context,
    title: String?,
    private val onSelect: (Int, Int, Int, View?) -> Unit
) : Dialog(context) {
    val level1 = NumberPicker(context)
    val level2 = NumberPicker(context)
    val level3 = NumberPicker(context)
    private var items1: List<T> = emptyList()
    private var items2: List<List<T>> = emptyList()
    private var items3: List<List<List<T>>> = emptyList()
    private val confirm = Button(context)

    init {
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(LinearLayout(context).apply { addView(level1); addView(level2); addView(level3) })
            addView(confirm.apply {
                text = "确定"
                setOnClickListener { v -> onSelect(level1.value, level2.value, level3.value, v); dismiss() }
            })
        })
        level1.setOnValueChangedListener { _, _, _ -> refresh(2) }
        level2.setOnValueChangedListener { _, _, _ -> refresh(3) }
    }

    fun setPicker(options1: List<T>, options2: List<List<T>>, options3: List<List<List<T>>>) {
        items1 = options1
        items2 = options2
        items3 = options3
        fill(level1, items1)
        refresh(2)
    }

    private fun refresh(from: Int) {
        if (from <= 2) fill(level2, items2.getOrNull(level1.value) ?: emptyList())
        fill(level3, items3.getOrNull(level1.value)?.getOrNull(level2.value) ?: emptyList())
    }

    private fun fill(picker: NumberPicker, items: List<T>) {
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = maxOf(items.size - 1, 0)
        picker.displayedValues = if (items.isEmpty()) arrayOf("") else items.map { it.toString() }.toTypedArray()
        picker.value = 0
    }
}

/*
 * Modal dialog that shows a numeric progress bar. The constructor inflates the layout and binds
 * the bar, so updateProgress can be called right after construction.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import com.lxj.xpopup.R
import com.wss.basemode.view.NumberProgressBar

class UpdateProgressDialog : Dialog {

    lateinit var numberProgressBar: NumberProgressBar

    constructor(context: Context) : super(context, R.style.Custom_Progress) {
        initView()
    }

    fun initView() {
        setContentView(www.uphoto.cn.photoshare.R.layout.update_progress_layout)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        numberProgressBar = findViewById<View>(www.uphoto.cn.photoshare.R.id.number_progress) as NumberProgressBar
        // Touches outside no longer close the dialog; back-key cancel is left unchanged.
        setCanceledOnTouchOutside(false)
    }

    fun updateProgress(mProgress: Int) {
        numberProgressBar.progress = mProgress
    }

}

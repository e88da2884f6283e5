/*
 * Gives ToastStyle a translucent black rounded background and sizes read from dimension resources.
 */
package app.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import toast.ToastStyle
import www.uphoto.cn.photoshare.R

class PopupStyleProvider : ToastStyle() {

    override fun getBackgroundDrawable(context: Context): Drawable {
        val drawable = GradientDrawable()
        // 0x88000000 is ARGB: alpha 0x88 (136 of 255) over black; the literal is a Long, and toInt
        // keeps the same bits as a negative Int.
        drawable.setColor(0x8800_0000.toInt())
        drawable.cornerRadius = context.resources.getDimension(R.dimen.button_circle_size)
        return drawable
    }

    override fun getHorizontalPadding(context: Context): Int {
        // getDimension returns pixels; toInt drops the fraction.
        return context.resources.getDimension(com.lxj.xpopup.R.dimen.sp_24).toInt()
    }

    override fun getTextSize(context: Context): Float {
        return context.resources.getDimension(com.lxj.xpopup.R.dimen.sp_14)
    }

    override fun getVerticalPadding(context: Context): Int {
        return context.resources.getDimension(com.lxj.xpopup.R.dimen.sp_16).toInt()
    }

}

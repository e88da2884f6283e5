// Stand-in for the toast library's style (served nowhere): how a toast looks.
package toast

import android.content.Context
import android.graphics.drawable.Drawable

abstract class ToastStyle {
    abstract fun getBackgroundDrawable(context: Context): Drawable
    abstract fun getHorizontalPadding(context: Context): Int
    abstract fun getTextSize(context: Context): Float
    abstract fun getVerticalPadding(context: Context): Int
}

/*
 * Encodes the text into a size by size QR bit matrix, with UTF-8 text and a one-module margin,
 * then paints it into an ARGB bitmap; empty text or an encoding failure gives null.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/** Draws text as a square QR code, black on white. */
object QrCodeEncoder {
    fun encode(text: String?, size: Int): Bitmap? {
        if (text.isNullOrEmpty()) return null
        val matrix = try {
            QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1))
        } catch (e: WriterException) {
            return null
        }
        // Pixels run row by row: with size 4, index 6 is column 2 of row 1.
        val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}

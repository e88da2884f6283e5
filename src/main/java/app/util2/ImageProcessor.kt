/*
 * Shrinks image files with OpenCV so the longer side equals a given size, and carries EXIF
 * metadata from the source over to the result. resizeSuspend resizes on its own single-thread
 * dispatcher and writes straight to the destination. compressImage writes a temporary JPEG in the
 * app directory, then copyExif writes the final file at des from that JPEG plus the source EXIF,
 * and the temporary file is removed afterwards. decodeSampledBitmap and calculateInSampleSize form
 * a separate two-pass Bitmap decode that downsamples by a power of two.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import logging.AppLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.apache.commons.imaging.Imaging
import org.apache.commons.imaging.common.ImageMetadata
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet
import org.opencv.android.StaticHelper
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import www.pailixiang.com.photoshare.application.MyApp

object ImageProcessor {
    // 图片大小限制（字节）
    const val smallFileLimit = 5 * 1024 * 1024  // 5MB
    const val largeFileLimit = 20 * 1024 * 1024 // 20MB
    /**
     * Runs when the object is first used, so OpenCV is initialized before any Mat is created by
     * the methods below.
     */
    init {
        // 初始化OpenCV
        StaticHelper.initOpenCV(false)
    }
    /**
     * A single thread backs this dispatcher, so concurrent resizeSuspend calls run one at a time.
     */
    val resizeDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val exifDispatcher =  Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Needs options already filled by a bounds-only decode, since it reads outWidth and outHeight.
     * It doubles the factor while both halved sides divided by it still reach the request. For
     * 4000x3000 with 1000x1000 requested, the halves are 2000 and 1500: factor 1 passes, factor 2
     * gives 750 < 1000, so 2 is returned. Returns 1 when the image is already within bounds.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    suspend fun resizeSuspend(fileStart: File, max: Int, des: String): Int {
        return withContext(resizeDispatcher) {
            // Missing paths and directories return -1 before any OpenCV work.
            if (!fileStart.exists() || !fileStart.isFile) return@withContext -1
            val srcFile = fileStart
            var src1: Mat? = null
            val dst = Mat()
            try {
                src1 = Imgcodecs.imread(srcFile.absolutePath)
                // An unreadable or non-image file yields an empty Mat, reported as -4.
                if (src1.empty()) {
                    return@withContext -4
                }
                val size = src1.size()
                val max_w = size.width.toInt()
                val max_h = size.height.toInt()
                var dw: Int
                var dh: Int
                // Scales so the longer side becomes max, keeping the aspect ratio with integer
                // division: 4000x3000 with max 1000 gives 1000x750. A square image takes the else
                // branch and gets max on both sides, and images smaller than max are enlarged.
                if (max_w > max_h) {
                    dw = max
                    dh = max_h * dw / max_w
                } else {
                    dh = max
                    dw = max_w * dh / max_h
                }
                Imgproc.resize(src1, dst, Size(dw.toDouble(), dh.toDouble()), 0.0, 0.0, Imgproc.INTER_AREA)
                // The source is released early and nulled so the finally block does not release it
                // a second time.
                src1.release()
                src1 = null
                if (dst.empty()) {
                    return@withContext -5
                }
                if (!Imgcodecs.imwrite(des, dst)) {
                    return@withContext -1
                }


            } catch (ex: Exception) {
                return@withContext -1
            } finally {
                src1?.release()
                dst.release()
            }
            // srcFile is fileStart itself, so the source file is kept
            if (srcFile != fileStart) {
                val tmpFile = File(MyApp.sApplication.getTmpDir() + File.separator + UUID.randomUUID() + ".txt")
                if (srcFile.renameTo(tmpFile)) {
                    tmpFile.delete()
                } else {
                    srcFile.delete()
                }
            }
            return@withContext 1
        }

    }

    /**
     * Returns 1 only if the resized temporary file was produced and the EXIF copy to des
     * succeeded. -4 and -5 mean the source could not be read or the resize produced nothing, and
     * other failures give -1. Runs on the caller's thread, unlike resizeSuspend.
     */
    fun compressImage(fileStart: File, max: Int, des: String): Int {
        if (!fileStart.exists() || !fileStart.isFile) return -1
        val desDir =
            MyApp.instance.getPailixiangDir(MyApp.sApplication)
        val desFile = desDir + File.separator + UUID.randomUUID() + ".jpg"
        var src1: Mat? = null
        val dst = Mat()
        try {
            // IMREAD_UNCHANGED keeps the source's channels, including alpha, unlike the default
            // color read used by resizeSuspend.
            src1 = Imgcodecs.imread(fileStart.absolutePath,Imgcodecs.IMREAD_UNCHANGED)
            if (src1.empty()) {
                return -4
            }
            val size = src1.size()
            val max_w = size.width.toInt()
            val max_h = size.height.toInt()
            var dw: Int
            var dh: Int
            if (max_w > max_h) {
                dw = max
                dh = max_h * dw / max_w
            } else {
                dh = max
                dw = max_w * dh / max_h
            }
            Imgproc.resize(src1, dst, Size(dw.toDouble(), dh.toDouble()), 0.0, 0.0, Imgproc.INTER_AREA)
            src1.release()
            src1 = null
            if (dst.empty()) {
                return -5
            }
            Imgcodecs.imwrite(desFile, dst)


        } catch (ex: Exception) {
            return -1
        } finally {
            src1?.release()
            dst.release()
        }
        // The temporary JPEG is only an input to copyExif. Once the final file exists at des, it
        // is moved into the temp directory and deleted there, or deleted in place if the move
        // fails.
        if (copyExifSafely(fileStart, desFile,des)) {
            val desOutFile = File(desFile)
            val tmpFile = File(MyApp.sApplication.getTmpDir() + File.separator + UUID.randomUUID() + ".txt")
            if (desOutFile.renameTo(tmpFile)) {
                tmpFile.delete()
            } else {
                desOutFile.delete()
            }
            return 1
        }
        // On EXIF failure the temporary JPEG is removed as well and -1 is returned.
        File(desFile).delete()
        return -1

    }

    /**
     * Writes dstFile's image data to filePath with the source's EXIF directories added to
     * dstFile's own EXIF set, or to a new set when dstFile has none. The source must carry JPEG
     * metadata, otherwise the cast or !! throws. Every exception is caught and reported as false,
     * so callers only ever see a Boolean.
     */
    @Throws(Exception::class)
    fun copyExif(srcFile: File, dstFile: String, filePath: String): Boolean {
        try {
            AppLogger.d("copyExif file exist ="+File(dstFile).exists())
            var outFile = File(filePath)



            var dstJpg: ImageMetadata? = Imaging.getMetadata(File(dstFile))
            val metadata = Imaging.getMetadata(srcFile) as JpegImageMetadata?
            val exifSrc = metadata!!
            val outputSetSrc = exifSrc.exif.outputSet
            var outputSet: TiffOutputSet? = null
            if (dstJpg is JpegImageMetadata) {
                val exif = dstJpg.exif
                outputSet = exif?.outputSet
            }
            if (outputSet == null) {
                outputSet = TiffOutputSet()
            }
            if (outputSet != null) {
                for (directory in outputSetSrc.directories) {
                    println(directory.description())
                    outputSet.addDirectory(directory)
                }
                var fos = FileOutputStream(outFile)
                val bos = BufferedOutputStream(fos)
                try {
                    // Reads dstFile's bytes and writes them with outputSet's EXIF to filePath
                    // through bos, which is closed even if rewriting fails.
                    ExifRewriter().updateExifMetadataLossless(File(dstFile), bos, outputSet)
                } finally {
                    bos.close()
                }
            }
            // Orientation is then read from both files and copied with ExifInterface when it
            // differs. -1 is the default for a missing tag, so a source without one writes -1.
            val originalExif = ExifInterface(srcFile.absolutePath)
            val desExif = ExifInterface(outFile.absolutePath)
            val orientation =
                originalExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            val oriDstOrientation =
                desExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
            if (orientation != oriDstOrientation) {
                desExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation.toString())
                desExif.saveAttributes()
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Makes two passes over the file: the bounds-only decode fills outWidth and outHeight without
     * loading pixels, then the real decode uses the power-of-two inSampleSize. Returns whatever
     * the second decode gives, which may be null.
     */
    fun decodeSampledBitmap(
        filePath: String,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, this)

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            // Decode bitmap with inSampleSize set
            inJustDecodeBounds = false

            BitmapFactory.decodeFile(filePath, this)
        }
    }

    /**
     * Passes straight through to copyExif, whose exceptions are already turned into false.
     */
    fun copyExifSafely(inputFile: File, outputPath: String,des:String): Boolean {
        return copyExif(inputFile,outputPath,des)
    }
}

/*
 * Groups file, image and view helpers for the app's private storage. The directory getters and
 * createAppDirs build folders under filesDir by fixed names. cleanExpiredFiles and
 * renameImageFiles walk a tree recursively and hand dot-file removal to ShellRunner. Bitmaps come
 * in from drawables or view snapshots and go out as PNG bytes or recompressed JPEG files. The read
 * and write helpers report failures by printing the stack trace and returning what they have, and
 * the write helpers also show a toast.
 */
package app.util

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel

object FileUtils {
    @get:JvmName("instanceValue")
    val instance: FileUtils
        get() = this

    /**
     * Returns null for a null bitmap. PNG is lossless, so the quality argument 80 has no effect on
     * the output.
     */
    fun bitmapToPngBytes(bmp: Bitmap?): ByteArray? {
        if (bmp == null) {
            return null
        }
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 80, baos)
        val bs = baos.toByteArray()
        try {
            baos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bs
    }

    /**
     * Decodes the image at path and rewrites it as JPEG into desc at the given quality, 0 to 100.
     * It returns without writing when the file can't be decoded. The whole JPEG is built in memory
     * before the output file is opened.
     */
    fun compressImageFile(path: String?, desc: String?, quality: Int) {
        val file = File(path)
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
        var fileOutputStream: FileOutputStream? = null
        try {
            fileOutputStream = FileOutputStream(File(desc))
            fileOutputStream.write(outputStream.toByteArray())
            fileOutputStream.flush()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fileOutputStream!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 使用 FileChannel 拷贝文件，成功返回 true
     */
    @Throws(IOException::class)
    fun copyFile(inputFile: File?, outputFile: File?): Boolean {
        // Stays false unless transferFrom completes. Any exception while opening or transferring
        // is swallowed, so a failure shows only as a false result.
        var flag = false
        var inChannel: FileChannel? = null
        var outChannel: FileChannel? = null
        try {
            inChannel = FileInputStream(inputFile).channel
            outChannel =
                FileOutputStream(outputFile).channel
            // Copies the full input size starting at output position 0, so outputFile is rewritten
            // from its start.
            outChannel.transferFrom(inChannel, 0, inChannel.size())
            flag = true
        } catch (e: Exception) {
        } finally {
            try {
                inChannel?.close()
            } catch (e: Exception) {
            }
            try {
                outChannel?.close()
            } catch (e: Exception) {
            }
        }
        return flag
    }

    /**
     * Creates each of the five subfolders only when it is missing. These are the same names the
     * directory getters below create on demand.
     */
    fun createAppDirs(mInstance: Application) {
        val filesDir = mInstance.filesDir
        val zip = File(filesDir, "zip")
        if (!zip.exists()) zip.mkdir()

        val excise = File(filesDir, "excise")
        if (!excise.exists()) excise.mkdir()

        val hw = File(filesDir, "homework")
        if (!hw.exists()) hw.mkdir()

        val js = File(filesDir, "json")
        if (!js.exists()) js.mkdir()

        val sk = File(filesDir, "sk")
        if (!sk.exists()) sk.mkdir()
    }

    /**
     * 递归删除文件或文件夹及其子文件
     */
    fun deleteRecursively(fileOrDirectory: File): Boolean {
        if (fileOrDirectory.isFile) {
            return fileOrDirectory.delete()
        }

        if (fileOrDirectory.isDirectory) {
            // listFiles returns null when the directory can't be listed. The method then still
            // tries to delete it, which succeeds only if the directory is empty.
            val children =
                fileOrDirectory.listFiles() ?:
                return fileOrDirectory.delete()

            // Children are deleted first because a directory can be removed only once it is empty.
            // Their results are ignored, and the final delete reports whether anything remained.
            for (child in children) deleteRecursively(child)
            return fileOrDirectory.delete()
        }
        // Reached when the path is neither a file nor a directory, for example when it does not
        // exist.
        return false
    }

    /**
     * 清理文件
     */
    fun cleanExpiredFiles(root_file: File) {

        if (!root_file.exists()) {
            return
        }
        if (root_file.isFile) {
            val timeNow = System.currentTimeMillis()
            val name = root_file.name
            // Files whose names start with a dot are deleted at once, whatever their age.
            if (name.startsWith(".")) {
                root_file.delete()
                return
            }
            // 180L forces Long math: 180 × 24 × 60 × 60 × 1000 = 15,552,000,000 ms, which is 180
            // days and would overflow Int.
            if (timeNow - root_file.lastModified() > 180L * 24 * 60 * 60 * 1000) {
                val src = root_file.absolutePath
                // The replacement runs on the whole absolute path, so a folder name containing
                // .jpg changes too. In that case renameTo fails, desc does not exist, and the
                // original file is left in place.
                val dst =
                    src.replace(".jpg", ".txt", false)
                        .replace(".JPG", ".txt", false)
                val desc = File(dst)
                root_file.renameTo(desc)
                // 删除文件
                if (desc.exists()) {
                    desc.delete()
                }
            }
        } else if (root_file.isDirectory) {
            // Children are cleaned first. Then dot files are removed through the shell and the
            // directory itself is deleted, which succeeds only if every child is gone.
            for (item in root_file.listFiles()) {
                cleanExpiredFiles(item)
            }
            ShellRunner.runCommand("rm -f " + root_file.absolutePath + "/.*")
            root_file.delete()
        }
    }

    /**
     * Same walk as cleanExpiredFiles but with no age check. Every file is renamed to its .txt path
     * and deleted, and every emptied directory is removed.
     */
    fun renameImageFiles(root_file: File) {
        if (!root_file.exists()) {
            return
        }
        if (root_file.isFile) {
            val timeNow = System.currentTimeMillis()
            val name = root_file.name
            if (name.startsWith(".")) {
                root_file.delete()
                return
            }
            val src = root_file.absolutePath
            val dst =
                src.replace(".jpg", ".txt", false)
                    .replace(".JPG", ".txt", false)
            val desc = File(dst)
            root_file.renameTo(desc)
            // 删除文件
            if (desc.exists()) {
                desc.delete()
            }
        } else if (root_file.isDirectory) {
            for (item in root_file.listFiles()) {
                renameImageFiles(item)
            }
            ShellRunner.runCommand("rm -f " + root_file.absolutePath + "/.*")
            root_file.delete()
        }
    }

    //获取bitmap
    fun drawableToBitmap(drawable: Drawable): Bitmap? {
        // Only BitmapDrawable and NinePatchDrawable are handled, and any other drawable yields
        // null. A BitmapDrawable returns its own bitmap rather than a copy.
        var bitmap: Bitmap? = null
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else if (drawable is NinePatchDrawable) {
            // Uses RGB_565 only when the drawable reports itself opaque, and ARGB_8888 otherwise.
            // The size is the intrinsic one, so a 48 × 32 patch gives a 48 × 32 bitmap.
            bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable
                        .opacity != PixelFormat.OPAQUE
                ) Bitmap.Config.ARGB_8888
                else Bitmap.Config.RGB_565
            )
            val canvas = Canvas(bitmap)
            // The bounds must match the bitmap so the nine-patch stretches to fill it exactly.
            drawable.setBounds(
                0, 0, drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )
            drawable.draw(canvas)
        }
        return bitmap
    }

    /**
     * Returns filesDir/excise and creates the folder if it is missing. The homework, json and zip
     * getters follow the same pattern.
     */
    fun getExciseDir(context: Context): File? {
        val excise = File(context.filesDir, "excise")
        if (!excise.exists()) excise.mkdir()
        return excise
    }

    fun getHomeworkDir(context: Context): File? {
        val hw = File(context.filesDir, "homework")
        if (!hw.exists()) hw.mkdir()
        return hw
    }

    fun getJsonDir(context: Context): File? {
        val js = File(context.filesDir, "json")
        if (!js.exists()) js.mkdir()
        return js
    }

    /**
     * Unlike the other getters, this one does not create the folder, so callers get the path
     * whether or not it exists.
     */
    fun getSkDir(context: Context): File? {
        val sk = File(context.filesDir, "sk")
        return sk
    }

    /**
     * 获取View快照
     */
    fun captureView(v: View): Bitmap? {
        // Focus and pressed state are cleared so the snapshot does not show those highlights.
        v.clearFocus()
        v.isPressed = false
        val willNotCache = v.willNotCacheDrawing()
        v.setWillNotCacheDrawing(false)
        // The background color is set to 0 for the capture. If it was non-zero, the old cache is
        // destroyed so that the rebuild uses the new color.
        val color = v.drawingCacheBackgroundColor
        v.drawingCacheBackgroundColor = 0
        if (color != 0) {
            v.destroyDrawingCache()
        }
        v.buildDrawingCache()
        val cacheBitmap = v.getDrawingCache() ?: return null
        // Copies the cache bitmap because destroyDrawingCache below releases the original. The
        // saved caching flag and color are restored afterwards.
        val bitmap = Bitmap.createBitmap(cacheBitmap)
        v.destroyDrawingCache()
        v.setWillNotCacheDrawing(willNotCache)
        v.drawingCacheBackgroundColor = color
        return bitmap
    }

    fun getZipDir(context: Context): File? {
        val zip = File(context.filesDir, "zip")
        if (!zip.exists()) zip.mkdir()
        return zip
    }

    @Throws(Exception::class)
    fun readAllBytes(input: InputStream): ByteArray? {
        val output = ByteArrayOutputStream()
        val buffer = ByteArray(8192)
        var n: Int
        while (-1 != (input.read(buffer).also { n = it })) {
            output.write(buffer, 0, n)
        }
        output.flush()
        val bs = output.toByteArray()
        input.close()
        output.close()
        return bs
    }

    fun readTextFile(file: File?): String? {
        val sb = StringBuilder()
        try {
            FileInputStream(file).reader(Charsets.UTF_8).use { fileInputStream ->
                var i: Int
                // Read as UTF-8, as writeTextFile writes it. On error, the text read so far is
                // returned.
                while (-1 != (fileInputStream.read().also { i = it })) {
                    sb.append(i.toChar())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    /**
     * Reads raw bytes with no decoding: each byte value from 0 to 255 becomes one char. On error,
     * the text read so far is returned.
     */
    fun readTextFromPath(filePath: String?): String? {
        val sb = StringBuilder()
        try {
            val file = File(filePath)
            FileInputStream(file).use { fileInputStream ->
                var i: Int
                while (-1 != (fileInputStream.read().also { i = it })) {
                    sb.append(i.toChar())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    /**
     * Creates the file if it is missing, then overwrites it with content encoded as UTF-8, the
     * default of toByteArray. On failure a toast is shown, and the finally block closes the stream
     * whatever happens.
     */
    fun writeTextFile(file: File, content: String) {
        var fileOutputStream: FileOutputStream? = null
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            fileOutputStream = FileOutputStream(file)
            fileOutputStream.write(content.toByteArray())
            fileOutputStream.flush()
            try {
                fileOutputStream.close()
            } catch (ex: Exception) {
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtil.showTextIfNotEmpty("保存失败")
            try {
                fileOutputStream?.close()
            } catch (ex1: Exception) {
            }
        } finally {
            try {
                fileOutputStream?.close()
            } catch (ex2: Exception) {
            }
        }
    }

    /**
     * Overwrites the file at filename with content as UTF-8. The success toast shows only after
     * the write returns, and any exception gives the failure toast instead.
     */
    fun writeTextToPath(filename: String?, content: String) {
        try {
            val file = File(filename)
            FileOutputStream(file).use { it.write(content.toByteArray()) }
            ToastUtil.showTextIfNotEmpty("保存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtil.showTextIfNotEmpty("保存失败")
        }
    }

    @Throws(IOException::class)
    fun copyStreamToFile(source: InputStream, destination: File?) {
        // Creates missing parent folders and removes an existing destination before writing. A
        // null destination throws at the !! operator.
        destination!!.parentFile.let {
            if (!it.exists()) {
                it.mkdirs()
            }
            if (destination.exists()) {
                destination.delete()
            }
        }
        // use closes both streams, output last, even when read or write throws. Data is copied
        // through a 128 KB buffer.
        FileOutputStream(destination).use { output ->
            source.use {
                val buffer = ByteArray(128 * 1024)
                var n: Int
                while ((source.read(buffer).also { n = it }) != -1) {
                    output.write(buffer, 0, n)
                }
                output.flush()
            }
        }
    }
}

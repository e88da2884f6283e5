/*
 * Scans one folder for JPG files, turns each into an upload item and hands the items to AlbumData
 * in batches. Each file first gets a sort key. If the first file's name has four digits before
 * ".JPG", every file is keyed by that number; otherwise every file is keyed by its EXIF date.
 * After sorting, each file whose name has an underscore becomes a PhotoItem wrapped in a
 * PtpBeanUpload, carrying a cached thumbnail, its size, upload state matched against
 * AlbumData.listUnique, and an id and path taken from a "number#name" pattern. Items are flushed
 * every 30 and once more at the end, then the un-uploaded count is refreshed.
 */
package www.pailixiang.com.photoshare.viewmodel

import android.media.ExifInterface
import kotlinx.coroutines.withContext
import o5.m1_2
import app.photo.PhotoItem
import www.pailixiang.com.photoshare.bean.FileBean
import www.pailixiang.com.photoshare.entity.AlbumData
import www.pailixiang.com.photoshare.entity.PtpBeanUpload
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * inner suspend function to deal with file list, by last modify date
 */
suspend fun UploadPicViewModel.scanPics(file: File) : Int {
    // Returns 0 when the path is not a listable directory, before any count is posted.
    val files: Array<File> = file.listFiles() ?: return 0
    val fileList = ArrayList<File>()
    files.forEach { faFile ->
        if (faFile.name.uppercase(Locale.getDefault()).endsWith(".JPG")) fileList.add(faFile)
    }
    // The count is posted before the empty check, so a folder with no JPG files reports 0 and then
    // returns 0.
    unUploadNumLive.postValue(fileList.size)
    if (fileList.isEmpty()) return 0
    val fileBeans : Array<FileBean?> = arrayOfNulls(fileList.size)
    //fetch original date by file name, if exception, fetch by meta info
    var targetCode = -1
    // Only the first file decides the mode: "IMG_1234.JPG" gives 1234, while a name with fewer
    // than four characters or non-digits before ".JPG" throws, leaves -1 and selects the EXIF
    // branch.
    try {
        targetCode = Integer.parseInt(
            fileList[0].name.uppercase(Locale.getDefault()).substring(
                fileList[0].name.uppercase(Locale.getDefault()).indexOf(".JPG") - 4,
                fileList[0].name.uppercase(Locale.getDefault()).indexOf(".JPG")
            )
        )
    } catch (ignored : Exception) {}
    if (targetCode != -1) {
        for (i in fileList.indices) {
            val file = fileList[i]
            val bean = FileBean()
            bean.file = file

            // Every file is parsed the same way, so lastModify holds the four-digit number and not
            // a timestamp; a file that fails to parse keeps the default lastModify but still gets
            // its name.
            var target = -1
            try {
                bean.name =
                    fileList[i].name.uppercase(Locale.getDefault())
                target = Integer.parseInt(
                    fileList[i].name.uppercase(Locale.getDefault()).substring(
                        fileList[i].name.uppercase(Locale.getDefault()).lastIndexOf(".JPG") - 4,
                        fileList[i].name.uppercase(Locale.getDefault()).lastIndexOf(".JPG")
                    )
                )
                bean.lastModify = target.toLong()
            } catch (e: Exception) {
                // keep the bean without a date
            }
            fileBeans[i] = bean
        }
    } else {
        for (i in fileList.indices) {
            val file = fileList[i]
            val bean = FileBean()
            bean.file = file
            bean.name = fileList[i].name.uppercase(Locale.getDefault())
            try {
                val attr: ExifInterface = ExifInterface(file.absolutePath)
                // captureDate is set before the TAG_DATETIME parse, so it survives when that tag
                // is missing and parse throws; lastModify becomes epoch milliseconds in the
                // default time zone.
                bean.captureDate = attr.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED)

                val date = attr.getAttribute(ExifInterface.TAG_DATETIME)
                val modifyDate =
                    SimpleDateFormat("yyyy:MM:dd HH:mm:ss").parse(date).time
                bean.lastModify = modifyDate
            } catch (e: Exception) {
                // no readable EXIF date
            }
            fileBeans[i] = bean
        }
    }
    if (fileBeans.size > 1) {
        // Sorting reorders the beans by the keys chosen above, so the upload list follows that
        // order rather than the directory listing.
        fileBeans.sortWith(LastModifyComparator())
    }
    //make list
    val tempList: MutableList<PtpBeanUpload> = mutableListOf()
    var tempNum = 0
    for (i in fileBeans.indices) {
        val waitDealFile = fileBeans[i]
        tempNum ++
        if (waitDealFile != null && waitDealFile.name.contains("_")) {
            val tempName =
                waitDealFile.name.substring(waitDealFile.name.indexOf("_") + 1)
            val imageBean = PhotoItem()
            try {
                //thumbnail image path
                val thumbnailFile = AlbumData.path.value + tempName
                // The EXIF thumbnail is written only when no cached copy exists; without an
                // embedded thumbnail the item has no thumbUrl, and the unique-ID match still runs.
                try {
                    if (!File(thumbnailFile).exists()) {
                        val eXif = ExifInterface(waitDealFile.file.absolutePath)
                        val thumbData: ByteArray? = eXif.thumbnail
                        saveBytesToFile(thumbData!!, thumbnailFile)
                    }
                    imageBean.thumbUrl = thumbnailFile
                } catch (e: Exception) {
                    // no embedded thumbnail
                }
                // Holds the file size in bytes, narrowed to Int.
                imageBean.level = waitDealFile.file.length().toInt()
                // Iterates over an array copy of listUnique and does a suffix match on the
                // uppercased ID; the first match marks the item as uploaded (rotation 4), and also
                // as original-uploaded (progress 4) when isUploadOriginal is set. An exception
                // during any comparison ends the whole search.
                for (ptpBean in AlbumData.listUnique.toTypedArray()) {
                    try {
                        if (
                            waitDealFile.name.endsWith(ptpBean.uniqueID.uppercase(Locale.getDefault()))
                        ) {
                            imageBean.rotation = 4
                            if (ptpBean.isUploadOriginal) {
                                imageBean.progress = 4
                            }
                            imageBean.mimeType = ptpBean.imageUrl
                            break
                        }
                    } catch (exception: Exception) {
                        break
                    }
                }
            } catch (e: Exception) {
                // go on without thumbnail or unique match
            }
            try {
                // The file is opened a second time so that the capture date is still read when the
                // thumbnail step failed.
                val eXif = ExifInterface(waitDealFile.file.absolutePath)
                val data = eXif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED)
                imageBean.extra = data
            } catch (exception: Exception) {
                // no EXIF capture date
            }

            imageBean.previewUrl = tempName
            imageBean.caption = waitDealFile.file.absolutePath
            // For "12#ABC.JPG", photoId and offsetX become 12 and tkt becomes the parent folder
            // plus "ABC.JPG" in the uppercased form; "UP#" names fall to the else branch.
            if (waitDealFile.name.contains("#") && !waitDealFile.name
                    .startsWith("up#".uppercase(Locale.getDefault()))
            ) {
                try {
                    //preset key as index
                    imageBean.photoId = Integer.parseInt(
                        waitDealFile.name.substring(
                            0,
                            waitDealFile.name.indexOf("#")
                        )
                    )
                    imageBean.offsetX =  imageBean.photoId
                    //preset token as path
                    imageBean.tkt = (waitDealFile.file.parentFile.path + File.separator
                            + waitDealFile.name.substring(
                        waitDealFile.name.indexOf("#") + 1
                    )
                            )
                } catch (exception: Exception) {
                    // A non-numeric prefix throws before offsetX and tkt are assigned, so those
                    // stay unset and photoId is 0.
                    imageBean.photoId = 0
                }
            } else {
                //use token as key
                imageBean.tkt = waitDealFile.file.absolutePath
                imageBean.photoId = 0
            }
            val tempBean = PtpBeanUpload(imageBean)
            // The item's upload markers are copied into the wrapper's status fields, so
            // already-uploaded files appear as done.
            if (imageBean.rotation == 4) {
                tempBean.status.set(4)
                if (imageBean.progress == 4) {
                    tempBean.statusBig.set(4)
                }
            }
            tempList.add(tempBean)
            // Full batches of 30 go to addListUploads on the m1_2.e() context.
            if (tempList.size >= 30) {
                // flush every 30 items
                val tempArray: Array<PtpBeanUpload> = tempList.toTypedArray()
                // The list is cleared only after toTypedArray has copied it, so later additions do
                // not change the array handed off.
                tempList.clear()
                withContext(m1_2.e()){
                    AlbumData.addListUploads(tempArray)
                }
            }
        }
    }
    // flush the remaining items
    if (tempList.size > 0) {
        val tempArray: Array<PtpBeanUpload> = tempList.toTypedArray()
        tempList.clear()
        withContext(m1_2.e()) {
            // The final partial batch goes to appendListUploads instead of addListUploads.
            AlbumData.appendListUploads(tempArray)
        }
    }
    refreshUnUploadCount()
    // Returns 1 when at least one JPG was found, even if no file had an underscore and nothing was
    // added.
    return 1
}

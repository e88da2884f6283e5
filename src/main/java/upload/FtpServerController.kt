/*
 * Runs an embedded Apache FtpServer for one account and turns each finished upload into a
 * PhotoItem. startFtpServer builds the server, and an ftplet reacts to its events. After an
 * upload, a background task waits two seconds, renames the file to size_name inside path and
 * creates .bak marker files. It then calls buildItem, which reads EXIF data, saves the embedded
 * thumbnail and posts the item to the CacheWriter on the UI thread. Connect and disconnect events
 * keep client IPs in AlbumData.listFtp; removal is delayed two minutes and is cancelled through
 * clientMap if the client returns. stopFtpServer stops the running server and forgets it.
 */
package upload

import androidx.exifinterface.media.ExifInterface
import app.exif.ExifReader
import app.photo.PhotoItem
import app.util.AppContext
import app.util2.UiThread
import app.cache.CacheWriter
import org.apache.ftpserver.ftplet.DefaultFtplet
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.Authority
import org.apache.ftpserver.ftplet.FtpException
import org.apache.ftpserver.ftplet.FtpRequest
import org.apache.ftpserver.ftplet.FtpSession
import org.apache.ftpserver.ftplet.Ftplet
import org.apache.ftpserver.ftplet.FtpletResult
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.WritePermission
import io.reactivex.rxjava3.schedulers.Schedulers
import livedata.LiveDataHelper
import www.pailixiang.com.photoshare.entity.AlbumData
import logging.AppLogger as Logger

class FtpServerController(val listener: CacheWriter) {

    /**
     * Returns null if the file is gone; otherwise the item uses the absolute path as token,
     * caption and name.
     */
    private fun buildItem(path: File, originName: String):PhotoItem? {
        if (!path.exists()) return null
        val photo = PhotoItem()
        photo.token = path.absolutePath
        photo.caption = path.absolutePath
        photo.name = path.absolutePath
        photo.modifiedTime = path.lastModified()
        try {
            val exif = ExifInterface(path.absolutePath)
            // EXIF width goes to spanCount and height to pageCount, and both default to 0 when the
            // tag is missing.
            photo.spanCount = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0)
            photo.pageCount = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0)
            photo.shootTime = exif.getAttribute(ExifInterface.TAG_DATETIME_DIGITIZED)
            photo.checksum =
                exif.getAttribute(ExifInterface.TAG_MAKE) // 设备品牌
            Logger.d("bb.devicebrand =" + photo.checksum)
            val orient = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // For 90 or 270 degree rotation the two are swapped; e.g. a 4000x3000 image with
            // ROTATE_90 ends up with spanCount 3000 and pageCount 4000.
            if (orient == ExifInterface.ORIENTATION_ROTATE_90 || orient == ExifInterface.ORIENTATION_ROTATE_270) {
                val temp: Int = photo.pageCount
                photo.pageCount = photo.spanCount
                photo.spanCount = temp
            }


            // With no thumbnail root, the early return skips previewUrl and the cache callback
            // below.
            val thumbRootPath = AlbumData.path.value as String?
            if(LiveDataHelper.isEmptyText(this, thumbRootPath)) return photo
            // The root, file length, "_" and the original name are joined with no separator; e.g.
            // length 2048 and IMG.jpg append 2048_IMG.jpg to the root string.
            val thumbPath = thumbRootPath + path.length() + "_" + originName
            // thumbnail is null when the image has none; saveThumbnail then writes nothing, but
            // thumbUrl is still set.
            val buffer: ByteArray? = exif.thumbnail
            saveThumbnail(buffer, thumbPath)
            photo.thumbUrl=thumbPath
            // level holds the file length cut to Int.
            photo.level=path.length().toInt()
        } catch (ignore: IOException) {
            ignore.printStackTrace()
        }
        photo.previewUrl =originName
        // buildItem runs on the IO scheduler in the upload path, so the cache call is moved to the
        // UI thread.
        UiThread.post { listener.cache(photo) }
        return photo
    }

    /**
     * Null until startFtpServer succeeds, and again after a failed start or stopFtpServer.
     */
    var ftpServer: FtpServer? = null
    val port = 2121
    val username = "ftp"
    val password = "1234"
    /**
     * Maps client IP to its pending delayed removal; it is read and written only inside
     * UiThread.post blocks.
     */
    val clientMap by lazy(ClientMapFactory)

    /**
     * A null buffer is skipped; any exception is printed and not rethrown, and an existing file at
     * path is overwritten.
     */
    fun saveThumbnail(buffer: ByteArray?, path: String) {
        if (buffer != null) {
            try {
                val file = File(path)
                val os = FileOutputStream(file)
                os.use {
                    os.write(buffer, 0, buffer.size)
                    os.flush()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    fun startFtpServer(path: String = "") {
        Logger.d("wss startFtpServer $path")
        val serverFactory = FtpServerFactory()

        try {

            // users.properties lives under the app cache dir, separate from the upload home at
            // path/ftp.
            val home = AppContext.application.getCacheDir()
            val cacheDir = File(home, "ftp")
            if (!cacheDir.exists() || !cacheDir.isDirectory) {
                cacheDir.mkdirs()
            }

            val homeDirectory = File(path, "ftp")
            if (!homeDirectory.exists() || !homeDirectory.isDirectory) {
                homeDirectory.mkdirs()
            }

            val file = File(cacheDir, "users.properties")

            if (!file.exists() || !file.isFile) {
                file.createNewFile()
            }

// setup FTP listener
            val listenerFactory = ListenerFactory()
            listenerFactory.port = port
            serverFactory.addListener("default", listenerFactory.createListener())

// setup a properties user manager
            val userManagerFactory = PropertiesUserManagerFactory()
            userManagerFactory.file = file

            val userManager = userManagerFactory.createUserManager()

// create a user
            val user = BaseUser()
            user.setName(username)
            user.setPassword(password)
            user.setHomeDirectory(homeDirectory.absolutePath)//文件上传存储的目录

            val authorities = ArrayList<Authority>()
            authorities.add(WritePermission())
            user.setAuthorities(authorities)
            // The user is saved into the properties file on every start, with write permission on
            // the home directory.
            userManager.save(user)


            serverFactory.userManager = userManager
            val ftplets = HashMap<String, Ftplet>()

            ftplets.put("miaFtplet", object : DefaultFtplet() {
                @Throws(FtpException::class)
                override fun onUploadEnd(session: FtpSession?, request: FtpRequest?): FtpletResult {
                    // workingPath and name are only logged.
                    val workingPath: String =
                        session!!.getUser().getHomeDirectory() + session.fileSystemView.workingDirectory.absolutePath
                    var name = session.getUser().getName()
                    val filename = request!!.argument

                    Logger.d("command =" + session.fileSystemView.workingDirectory.absolutePath)
                    Logger.d("getRequestLine =" + request.requestLine)
                    Logger.d("path =" + workingPath + " name =" + name + " filename =" + filename)
                    val ftpFile = session.fileSystemView.getFile(filename)
                    // The local file is the user's home directory joined with the file's virtual
                    // path from the session view.
                    val f = File(session.getUser().getHomeDirectory() + ftpFile.absolutePath)
                    val fileName = ftpFile.name

                    // The two-second delay on the IO scheduler runs before the file is checked, so
                    // onUploadEnd returns without waiting.
                    Observable.just(f).delay(2, TimeUnit.SECONDS).subscribeOn(
                        Schedulers.io()
                    ).subscribe({
                        if (f.exists()) {
                            val length = f.length()
                            // e.g. path /data/up, 2048 bytes and a.jpg give /data/up/2048_a.jpg.
                            val newName = path+File.separator + length + "_" + fileName; //获取文件真实大小
                            val preFile = File(newName)
                            // If a file with the same size and name was already taken in, the new
                            // upload is deleted and no item is built.
                            if (preFile.exists()) {
                                f.delete()
                            } else {
                                val backName = path + File.separator + length + "_" + fileName+".bak"; //获取文件真实大小
                                val bakFile = File(backName)
                                var shootTime: String? = null
                                try {
                                   // A failed time read is swallowed and leaves shootTime null, so
                                   // only the size-named marker is created.
                                   shootTime = ExifReader.instance.readImageTime(f.absolutePath)
                                } catch (e: Exception) {
                                }

                                f.renameTo(preFile)
                                // Empty .bak marker files are created, named by size and, when
                                // available, by shoot time.
                                bakFile.createNewFile()
                                if(shootTime!=null){
                                    val shootBakName = path + File.separator + shootTime + "_" + fileName+".bak";
                                    val bakFile2 = File(shootBakName)
                                    bakFile2.createNewFile()
                                }
                                // The item is built from the renamed file, with the uploaded name
                                // kept as originName.
                                buildItem(preFile, fileName)
                            }
                        }
                    }, { e ->
                        e.printStackTrace()
                        Logger.d("upload processing error for $fileName: $e")
                    })
                    return FtpletResult.NO_FTPLET
                }

                override fun onConnect(session: FtpSession?): FtpletResult {
                    val session2 = session
                    if (session2 == null) {
                        return FtpletResult.NO_FTPLET
                    }
                    // A null session or address means the event is ignored.
                    val clientAddress = session2.getClientAddress()
                    if (clientAddress == null) {
                        return FtpletResult.NO_FTPLET
                    }
                    val ip = clientAddress.getAddress().hostAddress

                    Logger.d("onConnect $ip")
                    // A pending disconnect removal for this IP is cancelled and the IP is
                    // re-added, so a quick reconnect keeps the client listed.
                    UiThread.post {
                        val oldTask = clientMap.remove(ip)
                        oldTask?.let {
                            oldTask.dispose()
                            AlbumData.listFtp.remove(ip)
                        }
                        AlbumData.listFtp.add(ip)
                    }

                    return FtpletResult.NO_FTPLET
                }

                override fun onDisconnect(session: FtpSession?): FtpletResult {
                    val session2 = session
                    if (session2 == null) {
                        return FtpletResult.NO_FTPLET
                    }
                    val clientAddress = session2.getClientAddress()
                    if (clientAddress == null) {
                        return FtpletResult.NO_FTPLET
                    }
                    val ip = clientAddress.getAddress().hostAddress

                    Logger.d("onDisconnect $ip")
                    UiThread.post {
                        // Removal from listFtp happens two minutes after disconnect unless
                        // onConnect disposes the task first; errors are ignored.
                        val task: Disposable = Observable.just(ip).delay(2, TimeUnit.MINUTES).subscribe({ value -> AlbumData.listFtp.remove(ip) }, { error ->
                        })
                        clientMap.put(ip, task)
                    }
                    return FtpletResult.NO_FTPLET
                }
            })
            serverFactory.setFtplets(ftplets)

// start the server
            ftpServer = serverFactory.createServer()
            // Any failure while building or starting leaves ftpServer null, so stopFtpServer then
            // has nothing to stop.
            ftpServer?.start()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.d("startFtpServer error: $e")
            ftpServer = null
        }
    }

    fun stopFtpServer() {
        // With no server running, stop is skipped and only the null reference is kept.
        ftpServer?.stop()
        ftpServer = null
    }
}

/*
 * Wraps one MMKV instance behind a ReentrantLock so that store calls run one at a time. Until
 * openStore succeeds, and after close or deleteSpecialFiles, mmkv is null. In that state writes
 * are dropped and reads return null. Calls that touch the store ignore exceptions, so a failure
 * shows up only as missing data.
 */
package app.util2

import android.content.Context
import com.tencent.mmkv.MMKV
import java.io.File
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import logging.AppLogger
import www.pailixiang.com.photoshare.application.MyApp

object KvStore{
    const val LAST_DATE_KEY="last_date"
    var mmkv: MMKV? = null
    val lock: Lock = ReentrantLock()
    /**
     * Any open instance is closed first. If mmkvWithID throws, mmkv stays null.
     */
    fun openStore(context: Context, path:String) {

        AppLogger.d("KVUtils path=$path");
        lock.withLock {
            try {
                mmkv?.close()
                mmkv = null
                mmkv =
                    MMKV.mmkvWithID(path)
            } catch (e: Exception) {
            }
        }
    }

    fun close() {
        lock.withLock{
            try{
                // Does nothing when no store is open.
                mmkv?.let {
                    it.close()
                    MMKV.onExit()
                    mmkv = null
                }
            }catch (e:Exception){
            }}
    }

    fun clearAll(){
        AppLogger.d("clear ")
        lock.withLock {
            try{
                mmkv?.clearAll()
            }catch (e:Exception){
            }}
    }

    fun putString(key: String, value: String){
        lock.withLock {
            try{
                mmkv?.putString(key, value)
            }catch (e:Exception){
            }}
    }

    fun getString(key: String):String?{
        lock.withLock {
            try{
                return mmkv?.getString(key, null)
            }catch (e:Exception){
            }
        }
        return null
    }

    fun removeKey(key: String){
        lock.withLock {
            try{
                mmkv?.remove(key)
            }catch (e:Exception){
            }}
    }

    fun putBytes(key: String, value: ByteArray){
        AppLogger.d("ByteArray size=${value.size}")
        lock.withLock {
            try{
                mmkv?.putBytes(key, value)
            }catch (e:Exception){
            }
        }
    }

    fun getBytes(key: String): ByteArray?{
        lock.withLock {
            try{
               return mmkv?.getBytes(key, null)
            }catch (e:Exception){
            }
            return null
        }
    }

    fun putLastDate(date: String?){
        AppLogger.d("putLastDate sidateze=${date}")
        lock.withLock {
            try{
                mmkv?.putString(LAST_DATE_KEY, date)
            }catch (e:Exception){
            }
        }
    }

    fun getLastDate(): Long?{
        lock.withLock{
            try{
                val str = mmkv?.getString(LAST_DATE_KEY, null)
                str?.let{
                    // Strips every T before parsing, so a stored 123T456 becomes 123456. Any other
                    // letter makes toLong fail, and null is returned.
                    return it.replace("T", "").toLong()
                }
            }catch (e:Exception){
            }
            return null
        }
    }

    fun isNewerDate(thisTime:String): Boolean {
        val lastTime = getLastDate()
        return lastTime?.let {
            // Returns false when no last date is stored. A thisTime that does not parse throws
            // NumberFormatException to the caller.
            thisTime.replace("T", "").toLong() > it
        }?:false
    }

    fun deleteSpecialFiles() {
        lock.withLock {
            try{
                mmkv?.close()
                mmkv = null
                (MyApp.instance.filesDir.absolutePath+"/mmkv/specialCharacter").also {
                        val dir = File(it)
                        for (file in dir.listFiles()!!) {
                            if (file.isFile) {
                                file.delete()
                            }
                        }
                }
            }catch (e:Exception){
            }
        }
    }
}

/*
 * Reads and writes settings and the signed-in user's profile in one private SharedPreferences
 * file, app_prefs, looked up through the application on each access. Strings, ints, booleans and
 * longs each sit under a fixed key, and every write goes through apply(), so a read right after
 * sees the new value in memory while the disk write finishes later.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import www.pailixiang.com.photoshare.application.MyApp

/** The app's settings and the signed-in user's profile, kept in SharedPreferences. */
object AppPrefs {
    private val prefs: SharedPreferences
        get() = MyApp.sApplication.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    private fun string(key: String): String? = prefs.getString(key, null)
    /**
     * Putting a null string removes the key in SharedPreferences, so later reads of it give null
     * again.
     */
    private fun put(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    var userId: String?
        get() = string("userId")
        set(value) = put("userId", value)
    var username: String?
        get() = string("username")
        set(value) = put("username", value)
    var city: String?
        get() = string("city")
        set(value) = put("city", value)
    var headImage: String?
        get() = string("headImage")
        set(value) = put("headImage", value)
    /**
     * An unset int reads as 0, and the same holds for orgType.
     */
    var customType: Int
        get() = getInt("customType", 0)
        set(value) = putInt("customType", value)
    var orgType: Int
        get() = getInt("orgType", 0)
        set(value) = putInt("orgType", value)

    /**
     * The JvmName keeps this getter from clashing with getPhoneNumber on the JVM, so Java reads it
     * as phoneNumberValue(); rememberPassTag below does the same.
     */
    @get:JvmName("phoneNumberValue")
    val phoneNumber: String?
        get() = getPhoneNumber()

    @get:JvmName("rememberPassTagValue")
    val rememberPassTag: String?
        get() = getRememberPassTag()

    /** A random id made on the first read and kept. */
    val deviceUuid: String
        get() = string("deviceUuid") ?: UUID.randomUUID().toString().also { put("deviceUuid", it) }

    fun getPhoneNumber(): String? = string("phoneNumber")
    fun setPhoneNumber(phone: String?) = put("phoneNumber", phone)
    fun setPhoneWorf(password: String?) = put("phoneWorf", password)
    fun isRememberPass(): Boolean = getBoolean("rememberPass", false)
    fun setRememberPass(remember: Boolean) = putBool("rememberPass", remember)
    fun getRememberPassTag(): String? = string("rememberPassTag")
    fun setRememberPassTag(tag: String?) = put("rememberPassTag", tag)
    fun getToken(): String? = string("token")
    fun setToken(token: String?) = put("token", token)

    /**
     * Renamed on the JVM so it does not clash with the userId property's generated setter.
     */
    @JvmName("setUserIdValue")
    fun setUserId(id: String?) = put("userId", id)

    fun getBoolean(key: String, def: Boolean): Boolean = prefs.getBoolean(key, def)
    fun putBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    fun getInt(key: String, def: Int): Int = prefs.getInt(key, def)
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    fun getLong(key: String, def: Long): Long = prefs.getLong(key, def)
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    /**
     * Wipes every key in app_prefs, the token and deviceUuid included, so the next deviceUuid read
     * makes and stores a new id.
     */
    fun clear() = prefs.edit().clear().apply()
}

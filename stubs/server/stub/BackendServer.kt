// Stand-in for the app's backend server (it can't be had here): a small HTTP server on 127.0.0.1
// that keeps its state in memory and answers the app's form posts in the envelope the app reads,
// {code, msg, data, checkcode} with code 0 = ok. Tests and the start command run it and point the
// app at it with the setting "photoshare.api.base". It also stands in for the object storage the
// upload credentials name: PUT /<bucket>/<key> (the path form the storage client uses for an
// address) stores the bytes when the request is signed with the key, secret and security token it
// handed out; GET /<bucket>/<key> serves them. A session is a token from user/token that logged in,
// or one that user/token handed to a session (a refresh).
package stub

import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import javax.imageio.ImageIO
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendServer {
    class Album(val id: String, val name: String, var type: Int = 1, val code: String = id) {
        /** Who created the album, and whether its photos may be made public or private. */
        var creatorId = ""
        var isopt = false
        val groups = mutableListOf<Pair<String, String>>()
        val photos = mutableListOf<Photo>()
    }

    class Photo(val id: String, val name: String, val groupId: String, var display: Boolean = true) {
        /** The stored object of the photo and of its original ("bucket/key"), once uploaded. */
        var imageUrl: String? = null
        var original: String? = null
        /** The file name the phone gave it. */
        var uniqueId: String? = null
        /** The camera's handle of the photo, and whether a viewer of the album asked for its original. */
        var handle = 0
        var wanted = false
    }

    class Account(val id: String, var phone: String, var password: String, val name: String, val city: String, val type: Int) {
        var checkcode: String? = null
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val accounts = ConcurrentHashMap<String, Account>()
    /** The SMS codes "sent", by phone: what a user would read on the phone. */
    val smsCodes = ConcurrentHashMap<String, String>()
    /** Which account each app token (from user/token) is logged in as. */
    private val sessions = ConcurrentHashMap<String, String>()
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private var nextId = 1000
    val albums: MutableList<Album> = java.util.Collections.synchronizedList(mutableListOf())
    /** The customer-service details the organisation shows. */
    var kefu = mapOf("phone" to "400-000-0000", "email" to "service@example.com", "wxcode" to "photo_service",
        "qq" to "10000", "orgname" to "示例影像", "orgdomain" to "photo.example")
    /** The object storage: "bucket/key" to the bytes stored. */
    val objects = ConcurrentHashMap<String, ByteArray>()
    /** While set, the object storage answers every upload with this HTTP status. */
    @Volatile var storageFailWith: Int? = null
    private val storageKey = "stand-in-key-" + UUID.randomUUID()
    private val storageSecret = UUID.randomUUID().toString()
    private val storageToken = UUID.randomUUID().toString()
    /** The paths asked for, in order. */
    val calls: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** How many calls are being answered right now. */
    val inFlight = java.util.concurrent.atomic.AtomicInteger()
    /** While set, every call answers with this HTTP status (503: maintenance). */
    @Volatile var failWith: Int? = null
    /** The file of the newest version (not signed like the app). */
    var appPackage: ByteArray = ByteArray(64 * 1024) { (it % 251).toByte() }
    /** The newest version of the app the server offers. */
    var newestVersionCode = 1

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            inFlight.incrementAndGet()
            try {
                handle(exchange)
            } catch (e: Exception) {
                send(exchange, 500, "text/plain", (e.message ?: "error").toByteArray())
            } finally {
                inFlight.decrementAndGet()
            }
        }
        server.start()
    }

    /** Forgets every account, session and code: a test starts from an empty server. */
    fun reset() {
        accounts.clear()
        albums.clear()
        calls.clear()
        failWith = null
        storageFailWith = null
        objects.clear()
        newestVersionCode = 1
        smsCodes.clear()
        sessions.clear()
        tokens.clear()
    }

    /** An account as if it had registered. */
    fun addAccount(phone: String, password: String, name: String = "摄影师", city: String = "杭州市"): Account =
        Account((nextId++).toString(), phone, password, name, city, 1).also { accounts[it.id] = it }

    /** An album as if the organisation had made it: its groups, and photos in each. */
    fun addAlbum(name: String, type: Int = 1, groups: List<String> = listOf("默认分组"), photosPerGroup: Int = 0): Album {
        val album = Album((nextId++).toString(), name, type)
        groups.forEach { group ->
            val groupId = (nextId++).toString()
            album.groups.add(groupId to group)
            repeat(photosPerGroup) { album.photos.add(Photo((nextId++).toString(), "IMG_${nextId}.JPG", groupId)) }
        }
        albums.add(album)
        return album
    }

    fun album(id: String?): Album? = albums.firstOrNull { it.id == id }

    private fun albumJson(a: Album) = mapOf("id" to a.id, "name" to a.name, "coverimage" to "", "startdate" to "2026-12-01 09:00:00",
        "enddate" to "2026-12-31 18:00:00", "viewqty" to 0, "shareqty" to 0, "photoqty" to a.photos.size, "displayqty" to a.photos.count { it.display },
        "creatorid" to a.creatorId, "code" to a.code, "type" to a.type, "alloworiginal" to true, "isopt" to a.isopt)

    /** Where the photo's stored object is served (its original for the big picture); a page while nothing is stored. */
    private fun imageUrl(p: Photo, big: Boolean = false) = baseUrl + ((if (big) p.original else null) ?: p.imageUrl ?: "pages/${p.id}.jpg")

    private fun photoJson(a: Album, p: Photo) = mapOf("ID" to p.id, "Name" to p.name, "ImageUrl" to imageUrl(p),
        "BigImageUrl" to imageUrl(p, true), "IsDisplay" to p.display, "CreateUserName" to accounts[a.creatorId]?.name.orEmpty(),
        "CreateUserID" to a.creatorId, "ShootHandle" to p.handle, "IsUploadOriginal" to (p.original != null), "ImagePath" to "original/${a.id}/" + p.uniqueId)

    private fun albums(form: Map<String, String>): Reply {
        val type = form["type"]?.toIntOrNull() ?: 1
        val start = (form["start"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val count = form["count"]?.toIntOrNull() ?: 10
        return ok(albums.filter { it.type == type }.drop(start - 1).take(count).map { albumJson(it) })
    }

    private fun photos(form: Map<String, String>): Reply {
        val album = album(form["albumid"]) ?: return fail("相册不存在")
        val page = form["page"]?.toIntOrNull() ?: 1
        val size = form["pagesize"]?.toIntOrNull() ?: 30
        val shown = album.photos.filter { form["groupid"].isNullOrEmpty() || it.groupId == form["groupid"] }
            .filter { when (form["status"]) { "1" -> !it.display; "2" -> it.display; else -> true } }
        return ok(shown.drop((page - 1) * size).take(size).map { photoJson(album, it) })
    }

    private fun withAlbum(form: Map<String, String>, block: (Album) -> Reply) = album(form["albumid"] ?: form["id"])?.let(block) ?: fail("相册不存在")

    fun accountByPhone(phone: String?): Account? = accounts.values.firstOrNull { it.phone == phone }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        if (exchange.requestMethod == "PUT") return putObject(exchange, path)
        if (exchange.requestMethod == "GET" && path == "files/app.apk") {
            calls.add(path)
            failWith?.let { return send(exchange, it, "text/plain", "unavailable".toByteArray()) }
            return send(exchange, 200, "application/vnd.android.package-archive", appPackage)
        }
        if (exchange.requestMethod == "GET" && path == "org/wxqrcode.png") return send(exchange, 200, "image/png", qrImage(kefu["wxcode"].orEmpty()))
        objects[URLDecoder.decode(path, "UTF-8")]?.takeIf { exchange.requestMethod == "GET" }?.let { return send(exchange, 200, "image/jpeg", it) }
        if (exchange.requestMethod == "GET" && path.startsWith("pages/")) {
            val page = "<html><head><title>$path</title></head><body><h1>${path.removePrefix("pages/")}</h1></body></html>"
            return send(exchange, 200, "text/html; charset=utf-8", page.toByteArray())
        }
        calls.add(path)
        failWith?.let { return send(exchange, it, "text/plain", "unavailable".toByteArray()) }
        val form = parseForm(String(exchange.requestBody.readBytes()))
        val token = exchange.requestHeaders.getFirst("token")
        val user = token?.let { sessions[it] }?.let { accounts[it] }
        val reply: Reply = if (user == null && path !in OPEN) lapsed() else when (path) {
            "user/token" -> if (form["appid"].isNullOrEmpty()) fail("缺少appid") else
                ok(mapOf("token" to UUID.randomUUID().toString().also { tokens.add(it); user?.let { u -> sessions[it] = u.id } }, "expires" to 7200))
            "user/login" -> login(token, form)
            "user/sendcode" -> sendCode(form)
            "user/verifycode" -> if (codeMatches(form["phone"], form["code"])) ok(null) else fail("验证码错误")
            "user/register" -> register(form)
            "user/resetpassword" -> resetPassword(form)
            "user/changepassword" -> changePassword(user!!, form)
            "user/unregister" -> unregister(user!!, form)
            "common/agreement" -> ok(mapOf("useragreement" to baseUrl + "pages/user.html", "privacyagreement" to baseUrl + "pages/privacy.html"))
            "common/locations" -> ok(LOCATIONS)
            "album/list" -> albums(form)
            "album/info" -> withAlbum(form) { ok(albumJson(it)) }
            "album/photocount" -> withAlbum(form) { ok(it.photos.size) }
            "album/name", "album/shareurl" -> withAlbum(form) { ok(baseUrl + "share/" + it.code) }
            "album/qrcode" -> ok(baseUrl + "qr/" + form["id"])
            "album/shareqrcode" -> withAlbum(form) { ok(baseUrl + "share/" + it.code) }
            "album/weishare" -> withAlbum(form) { ok(mapOf("appid" to "wx-app", "desc" to it.name, "imageurl" to "", "linkurl" to baseUrl + "share/" + it.code, "title" to it.name)) }
            "album/end" -> withAlbum(form) { if (it.type == 1) { it.type = 5; ok(1) } else fail("相册已结束") }
            "album/upload" -> withAlbum(form) { it.type = 1; ok(1) }
            "album/files" -> ok(form["ids"].orEmpty().split(',').mapNotNull { album(it) }.map { mapOf("id" to it.id, "name" to it.name) })
            "group/list" -> withAlbum(form) { a -> ok(a.groups.map { mapOf("id" to it.first, "name" to it.second, "ischarge" to false) }) }
            "photo/list" -> photos(form)
            "group/upload" -> withAlbum(form) { a ->
                if (a.groups.none { it.first == form["groupid"] }) fail("分组不存在")
                else ok(mapOf("photoConfig" to storageConfig("photos", "photo/${a.id}/"),
                    "originalConfig" to storageConfig("originals", "original/${a.id}/"), "uploadQty" to a.photos.size))
            }
            "photo/create2" -> withAlbum(form) { a -> createPhoto(a, form) }
            "photo/uploadoriginal" -> withAlbum(form) { a -> uploadOriginal(a, form) }
            "photo/original" -> withAlbum(form) { a ->
                a.photos.firstOrNull { it.uniqueId == form["filename"] }
                    ?.let { ok(mapOf("id" to it.id, "imageurl" to imageUrl(it), "bigimageurl" to imageUrl(it, true), "display" to it.display)) }
                    ?: fail("照片不存在")
            }
            "photo/needoriginal" -> withAlbum(form) { a ->
                ok(a.photos.filter { it.wanted && it.original == null }.map {
                    mapOf("ID" to it.id, "ImageUrl" to "original/${a.id}/" + it.uniqueId, "ShootHandle" to it.handle, "UniqueID" to it.uniqueId, "IsUploadOriginal" to false)
                })
            }
            "photo/originals" -> withAlbum(form) { a ->
                val size = form["pagesize"]?.toIntOrNull() ?: 500
                ok(a.photos.filter { it.original != null }.drop((form["pageindex"]?.toIntOrNull() ?: 0) * size).take(size).map {
                    mapOf("ID" to it.id, "ImageUrl" to it.imageUrl, "ShootHandle" to it.handle, "UniqueID" to it.uniqueId, "IsUploadOriginal" to true)
                })
            }
            "photo/display" -> albums.flatMap { it.photos }.firstOrNull { it.id == form["photoid"] }
                ?.let { it.display = form["display"] == "1"; ok(1) } ?: fail("照片不存在")
            "org/contact" -> ok(mapOf("phone" to kefu["phone"], "qq" to kefu["qq"], "email" to kefu["email"], "wxcode" to kefu["wxcode"], "orgdomain" to kefu["orgdomain"]))
            "org/miniprogram" -> ok(mapOf("appid" to "wx-app", "id" to "gh_mini", "redirecturl" to "pages/index"))
            "org/kefu" -> ok(kefu + ("wxqrcode" to baseUrl + "org/wxqrcode.png"))
            "org/guide" -> ok(baseUrl + "pages/guide.html")
            "common/checkversion" -> ok(mapOf("isnewest" to ((form["versioncode"]?.toIntOrNull() ?: 0) >= newestVersionCode),
                "version" to "1.0.$newestVersionCode", "downloadurl" to baseUrl + "files/app.apk", "desc" to "新版本"))
            else -> fail("未知接口: $path")
        }
        val envelope = mapOf("code" to reply.code, "msg" to reply.msg, "data" to reply.data,
            "checkcode" to (reply.checkcode ?: user?.checkcode ?: ""))
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).toByteArray())
    }

    private fun storageConfig(bucket: String, folder: String) = mapOf("accesskeyid" to storageKey, "accesskeysecret" to storageSecret,
        "endpoint" to baseUrl.removeSuffix("/"), "uplodfolder" to folder, "currentno" to 1, "bucket" to bucket, "token" to storageToken)

    private fun putObject(exchange: HttpExchange, path: String) {
        calls.add("PUT $path")
        val key = URLDecoder.decode(path, "UTF-8")
        val status = storageFailWith ?: if (!signed(exchange, key) || exchange.requestHeaders.getFirst("x-oss-security-token") != storageToken) 403 else 200
        val body = exchange.requestBody.readBytes()
        if (status == 200) objects[key] = body
        exchange.responseHeaders.add("ETag", "\"" + UUID.nameUUIDFromBytes(body) + "\"")
        exchange.responseHeaders.add("x-oss-request-id", UUID.randomUUID().toString())
        send(exchange, status, "application/xml", if (status == 200) ByteArray(0) else "<Error><Code>AccessDenied</Code></Error>".toByteArray())
    }

    /** Whether the request carries the storage's signature (HMAC-SHA1 of verb, headers and "/bucket/key" with the secret handed out). */
    private fun signed(exchange: HttpExchange, key: String): Boolean {
        val h = exchange.requestHeaders
        val ossHeaders = h.keys.map { it.lowercase() }.filter { it.startsWith("x-oss-") }.sorted().joinToString("") { "$it:${h.getFirst(it).trim()}\n" }
        val text = listOf(exchange.requestMethod, h.getFirst("Content-MD5").orEmpty(), h.getFirst("Content-Type").orEmpty(), h.getFirst("Date").orEmpty())
            .joinToString("\n") + "\n" + ossHeaders + "/" + key
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(storageSecret.toByteArray(), "HmacSHA1")) }
        return h.getFirst("Authorization") == "OSS $storageKey:" + Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
    }

    /** The organisation's WeChat code as a QR image. */
    private fun qrImage(text: String): ByteArray {
        val bits = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 200) for (y in 0 until 200) image.setRGB(x, y, if (bits[x, y]) 0 else 0xFFFFFF)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Records a photo whose file is in storage; hands back where its original goes. */
    private fun createPhoto(a: Album, form: Map<String, String>): Reply {
        val stored = "photos/" + form["imageurl"]
        if (!objects.containsKey(stored)) return fail("文件不存在")
        if (a.groups.none { it.first == form["groupid"] }) return fail("分组不存在")
        val name = form["name"].takeUnless { it.isNullOrEmpty() } ?: form["uniqueid"].orEmpty()
        val photo = Photo((nextId++).toString(), name, form["groupid"]!!).also { it.imageUrl = stored; it.uniqueId = form["uniqueid"]; it.handle = form["objecthandle"]?.toIntOrNull() ?: 0 }
        a.photos.add(photo)
        return ok(mapOf("id" to photo.id, "path" to "original/${a.id}/" + form["uniqueid"]))
    }

    /** Records the original of a photo once its file is in storage; answers the next file number. */
    private fun uploadOriginal(a: Album, form: Map<String, String>): Reply {
        val stored = "originals/original/${a.id}/" + form["filename"]
        val photo = a.photos.firstOrNull { it.uniqueId == form["filename"] }
        if (photo == null || !objects.containsKey(stored)) return fail("原图不存在")
        photo.original = stored
        return ok(a.photos.count { it.original != null } + 1)
    }

    private class Reply(val code: Int, val msg: String, val data: Any?, val checkcode: String? = null)

    private fun ok(data: Any?, checkcode: String? = null) = Reply(0, "ok", data, checkcode)
    /** No session: a check code that is not the app's, which the app takes for a login that has ended. */
    private fun lapsed() = Reply(1, "登录已失效，请重新登录", null, UUID.randomUUID().toString())
    private fun fail(msg: String) = Reply(1, msg, null)

    /** By phone and password (a new session: one elsewhere ends), or by id and phone (the app's re-login, same session). */
    private fun login(token: String?, form: Map<String, String>): Reply {
        if (token !in tokens) return fail("token无效")
        val byPassword = accountByPhone(form["phone"])?.takeIf { it.password == form["password"] }
        val relogin = accounts[form["phone"] ?: ""]?.takeIf { it.phone == form["password"] && it.checkcode != null }
        val account = byPassword ?: relogin ?: return fail("手机号或密码错误")
        if (byPassword != null) account.checkcode = UUID.randomUUID().toString()
        token?.let { sessions[it] = account.id }
        return ok(mapOf("id" to account.id, "name" to account.name, "city" to account.city, "headimage" to "",
            "checkcode" to account.checkcode, "customtype" to account.type, "orgtype" to 0,
            "autologinkey" to account.checkcode), account.checkcode)
    }

    private fun sendCode(form: Map<String, String>): Reply {
        val phone = form["phone"] ?: return fail("缺少手机号")
        val registered = accountByPhone(phone) != null
        if (form["type"] == "1" && registered) return fail("该手机号已注册")
        if (form["type"] == "0" && !registered) return fail("该手机号未注册")
        smsCodes[phone] = (100000 + random.nextInt(900000)).toString()
        return ok(null)
    }

    private fun codeMatches(phone: String?, code: String?) = phone != null && code != null && smsCodes[phone] == code

    private fun register(form: Map<String, String>): Reply {
        val phone = form["phone"] ?: return fail("缺少手机号")
        if (accountByPhone(phone) != null) return fail("该手机号已注册")
        if (!codeMatches(phone, form["code"])) return fail("验证码错误")
        smsCodes.remove(phone)
        val account = Account((nextId++).toString(), phone, form["password"] ?: "", form["name"] ?: "", form["cityname"] ?: "",
            form["type"]?.toIntOrNull() ?: 1)
        accounts[account.id] = account
        return ok(null)
    }

    private fun resetPassword(form: Map<String, String>): Reply {
        val account = accountByPhone(form["phone"]) ?: return fail("该手机号未注册")
        if (!codeMatches(account.phone, form["code"])) return fail("验证码错误")
        smsCodes.remove(account.phone)
        account.password = form["newpassword"] ?: return fail("缺少新密码")
        account.checkcode = null
        return ok(null)
    }

    private fun changePassword(user: Account, form: Map<String, String>): Reply {
        if (user.password != form["oldpassword"]) return fail("原始密码错误")
        user.password = form["newpassword"] ?: return fail("缺少新密码")
        return ok(null)
    }

    private fun unregister(user: Account, form: Map<String, String>): Reply {
        if (!codeMatches(user.phone, form["code"])) return fail("验证码错误")
        accounts.remove(user.id)
        smsCodes.remove(user.phone)
        sessions.values.removeIf { it == user.id }
        return ok(1, "")
    }

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.contains('=') }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    companion object {
        /** The calls a user makes before logging in. */
        private val OPEN = setOf("user/token", "user/login", "user/sendcode", "user/verifycode", "user/register", "user/resetpassword",
            "common/agreement", "common/locations", "common/checkversion")

        private fun place(id: String, name: String, vararg items: Map<String, Any?>) = mapOf("id" to id, "name" to name, "items" to items.toList())

        val LOCATIONS = listOf(
            place("33", "浙江省", place("3301", "杭州市", place("330106", "西湖区"), place("330108", "滨江区")),
                place("3302", "宁波市", place("330203", "海曙区"))),
            place("11", "北京市", place("1101", "北京市", place("110101", "东城区"), place("110105", "朝阳区")))
        )

        /** The one server of a test run; the app's HTTP client is made once, for its address. */
        val instance: BackendServer by lazy {
            BackendServer().also { System.setProperty("photoshare.api.base", it.baseUrl) }
        }
    }
}

package stubserver

/*
 * Stands in for the app's backend, which cannot be had here: the escort API (<address>/escort/, mall.api.AccountApi,
 * AppApi, MallApi), the community API (<address>/escortCommunity/, mall.api.CommunityApi), the collector HTTP API
 * (<address>/escort/collect/, mall.api.ExtraApi) and WebSocket (<address>/escort/collect/ws, StubCollector), the tracking SDK (<address>/escortBuriedPoint/escort/buried/sdk/,
 * app.track.TrackRemoteRepository), the OSS STS address and objects, and the static pages. Built on OkHttp's
 * MockWebServer with a Dispatcher, on 127.0.0.1. The app is pointed at it with the escort.backend setting
 * (app.escort.api.LocalApiEndpoints). State lives in StubBackend; seed lists come from stubs/stubserver/seed.json.
 */

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** An error the app reads from the envelope: code (non zero) and msg. */
class StubError(val code: Int, msg: String) : RuntimeException(msg)

/** What a route reads from a request; deviceId is the last part of the build header (HeaderInterceptor). */
class Call(val method: String, val url: HttpUrl, val body: String, val token: String, val deviceId: String) {

    fun query(name: String): String? = url.queryParameter(name)

    fun queryInt(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default

    val json: JsonObject by lazy {
        if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
    }

    fun str(name: String): String? = json.get(name)?.takeIf { !it.isJsonNull }?.asString

    fun int(name: String): Int? = json.get(name)?.takeIf { !it.isJsonNull }?.asString?.toIntOrNull()
}

class StubServer(private val seedText: String = StubBackend.readSeed()) : Dispatcher() {

    private val server = MockWebServer()
    private val gson = Gson()
    private val ossObjects = mutableMapOf<String, ByteArray>()

    lateinit var backend: StubBackend
        private set

    val collector = StubCollector()

    /** http://127.0.0.1:port, the value of escort.backend */
    val address: String
        get() = "http://127.0.0.1:${server.port}"

    fun start(port: Int = 0): StubServer {
        server.dispatcher = this
        server.start(InetAddress.getByName("127.0.0.1"), port)
        backend = StubBackend(seedText.replace("\${base}", address), address, collector)
        return this
    }

    fun close() = server.shutdown()

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val path = url.encodedPath
        val bytes = request.body.readByteArray()
        val call = Call(request.method ?: "GET", url, String(bytes, Charsets.UTF_8), request.getHeader("token") ?: "",
            request.getHeader("build")?.substringAfterLast('.') ?: "")
        return when {
            path == "/escort/collect/ws" -> MockResponse().withWebSocketUpgrade(collector.listener(request.getHeader("deviceId") ?: ""))
            path.startsWith("/escort/collect/") ->
                envelope("data") { backend.collector(path.removePrefix("/escort/collect/"), call) }
            path.startsWith("/escort/") ->
                envelope("result") { backend.escort(path.removePrefix("/escort/"), call) }
            path.startsWith("/escortCommunity/") ->
                envelope("result") { backend.community(path.removePrefix("/escortCommunity/"), call) }
            path.startsWith("/escortBuriedPoint/escort/buried/sdk/") ->
                envelope("result") { backend.tracking(path.removePrefix("/escortBuriedPoint/escort/buried/sdk/"), call) }
            path.startsWith("/oss-sts/") -> MockResponse().setBody(backend.stsCredentials().toString())
            path.startsWith("/static/") && path.endsWith(".apk") -> backend.releases.download(path)
            path.startsWith("/static/") -> staticFile(path)
            path == "/task" || path == "/PointsDetails" || path == "/share" -> staticFile(path)
            else -> ossObject(call.method, path, bytes)
        }
    }

    /** OSS objects, path style (/bucket/key) as the OSS SDK addresses an IP endpoint: PUT stores, GET reads. */
    private fun ossObject(method: String, path: String, bytes: ByteArray): MockResponse = synchronized(ossObjects) {
        when (method) {
            "PUT" -> {
                ossObjects[path] = bytes
                val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
                MockResponse().setHeader("ETag", "\"$md5\"").setHeader("x-oss-request-id", java.util.UUID.randomUUID().toString())
            }
            "GET", "HEAD" -> ossObjects[path]?.let { MockResponse().setBody(okio.Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** {code:0,msg:"success",<key>:...}; a StubError gives its code and msg; an unknown path 404. */
    private fun envelope(key: String, route: () -> JsonElement?): MockResponse {
        val out = JsonObject()
        try {
            val value = route() ?: return MockResponse().setResponseCode(404)
            out.addProperty("code", 0)
            out.addProperty("msg", "success")
            out.add(key, if (value is JsonNull) JsonNull.INSTANCE else value)
        } catch (e: StubError) {
            out.addProperty("code", e.code)
            out.addProperty("msg", e.message)
        }
        return MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(gson.toJson(out))
    }

    /** The pages the app names (ApiEndpoints, the parking coupon address) and the images the stand-in hands out; 404 for the rest. */
    private fun staticFile(path: String): MockResponse {
        val page = PAGES[path]
        return when {
            page != null -> MockResponse().setHeader("Content-Type", "text/html; charset=UTF-8")
                .setBody("<html><head><meta charset=\"utf-8\"><title>${page.first}</title></head><body><h1>${page.first}</h1><p>${page.second}</p></body></html>")
            path.startsWith("/static/img/") && backend.namesImage(path) ->
                MockResponse().setHeader("Content-Type", "image/png").setBody(okio.Buffer().write(PNG_1X1))
            else -> MockResponse().setResponseCode(404)
        }
    }

    companion object {
        // path -> title and text of each page
        private val PAGES = mapOf(
            "/static/agreement.html" to ("用户协议" to "使用本应用即表示同意本协议。"),
            "/static/privacy.html" to ("隐私政策" to "我们如何收集、使用和保护你的个人信息。"),
            "/static/summary.html" to ("隐私政策摘要" to "隐私政策的要点。"),
            "/static/list.html" to ("个人信息收集清单" to "本应用收集的个人信息及其用途。"),
            "/static/integralRule.html" to ("积分规则" to "注册、发帖和评论可获得积分，积分可在商城兑换。"),
            "/static/park.html" to ("停车券" to "出示停车券完成停车缴费。"),
            "/task" to ("任务中心" to "完成任务领取积分。"),
            "/PointsDetails" to ("积分明细" to "积分的获得与使用记录。"),
            "/share" to ("邀请好友" to "邀请好友注册，双方各得积分。"),
        )

        // a 1x1 opaque blue PNG: the placeholder image of every picture the stand-in hands out
        private val PNG_1X1 = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGPwmnATAALbAbQ+eVLWAAAAAElFTkSuQmCC"
        )

        private var shared: StubServer? = null

        /**
         * One server for the JVM, started on first use on the port escort.backend names (the test run sets it, see
         * pom.xml), or on a free port that escort.backend is then set to. ApiProvider keeps the endpoints it read
         * first, so every test of a run talks to this one.
         */
        @JvmStatic
        @Synchronized
        fun shared(): StubServer {
            shared?.let { return it }
            val port = System.getProperty("escort.backend")?.toHttpUrlOrNull()?.port ?: 0
            // the port is taken when a test of another class loader (another Robolectric sandbox) started one first
            val server = try {
                StubServer().start(port)
            } catch (e: java.net.BindException) {
                StubServer().start()
            }
            System.setProperty("escort.backend", server.address)
            shared = server
            return server
        }

        /** Runs the stand-in alone: `StubServer [port]`, then start the app with -Descort.backend=<address>. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StubServer().start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("escort.backend=${server.address}")
            Thread.currentThread().join()
        }
    }
}

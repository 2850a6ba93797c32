package stubserver

/*
 * Stands in for the backend's app release channel (info/version/latest and the APK download under /static/):
 * the versions published so far, starting with the one in seed.json, and the package each one serves.
 * The latest is the highest appVer published; a package is served as published, byte for byte.
 */

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

class AppReleases(seedVersion: JsonObject, private val address: String) {

    private val versions = mutableListOf(seedVersion.deepCopy())
    private val packages = mutableMapOf<String, ByteArray>()

    /** Publishes a release: the version answer names the address its package is downloaded from. */
    @Synchronized
    fun publish(verName: String, appVer: String, updateInfo: String, isForce: Int, apk: ByteArray): JsonObject {
        val name = "escort-$appVer.apk"
        packages[name] = apk
        return JsonObject().also {
            it.addProperty("agentId", "android")
            it.addProperty("appVer", appVer)
            it.addProperty("fileUrl", "$address/static/$name")
            it.addProperty("isForce", isForce)
            it.addProperty("updateInfo", updateInfo)
            it.addProperty("verName", verName)
            versions += it
        }
    }

    @Synchronized
    fun latest(): JsonElement = versions.maxByOrNull { it.get("appVer").asString.toLongOrNull() ?: 0L }!!.deepCopy()

    /** GET /static/<name>.apk: the published package, or 404. */
    @Synchronized
    fun download(path: String): MockResponse = packages[path.substringAfterLast('/')]
        ?.let { MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(okio.Buffer().write(it)) }
        ?: MockResponse().setResponseCode(404)
}

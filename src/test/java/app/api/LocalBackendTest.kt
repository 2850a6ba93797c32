package app.api

import app.escort.api.LocalApiEndpoints
import app.track.ServerConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The escort.backend setting points every backend address of the app at the stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
class LocalBackendTest {

    @Test
    fun everyBackendAddressGoesToTheStandIn() {
        val server = StubServer.shared()
        val endpoints = LocalApiEndpoints.fromSetting()!!
        val addresses = with(endpoints) {
            listOf(
                getBaseUrl(), getEscortPath(), getCommunityPath(), getPointsDetailsPath(), getBifrostUrl(),
                getOssEndpoint(), getShanghaiOssEndpoint(), getOssStsUrl(), getIntegralRuleUrl(), getSummaryUrl(),
                getListUrl(), getSharePath(), getPrivacyUrl(), getTaskPath(), getAgreementUrl(),
                ServerConfig().quaternaryId
            )
        }
        addresses.forEach { assertTrue(it, it.startsWith(server.address + "/") || it == server.address) }
        assertEquals(server.address.replaceFirst("http", "ws") + "/escort/collect/ws", endpoints.getWebSocketUrl())

        // the static pages and the STS address answer from here; an address the app does not name is not found
        val client = OkHttpClient()
        client.newCall(Request.Builder().url(endpoints.getPrivacyUrl()).build()).execute().use {
            assertEquals(200, it.code)
            assertTrue(it.body!!.string().contains("隐私政策"))
        }
        with(endpoints) { listOf(getPointsDetailsPath(), getIntegralRuleUrl(), getSummaryUrl(), getListUrl(), getSharePath(), getTaskPath(), getAgreementUrl()) }
            .forEach { url -> client.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(url, 200, it.code) } }
        client.newCall(Request.Builder().url(server.address + "/static/unknown.html").build()).execute().use { assertEquals(404, it.code) }
        client.newCall(Request.Builder().url(endpoints.getOssStsUrl()).build()).execute().use {
            val sts = JSONObject(it.body!!.string())
            assertEquals(200, sts.getInt("StatusCode"))
            assertTrue(sts.getString("AccessKeyId").isNotEmpty())
        }
    }

    @Test
    fun withoutTheSettingTheAppKeepsItsOwnEndpoints() {
        val saved = System.getProperty(LocalApiEndpoints.SETTING)
        System.clearProperty(LocalApiEndpoints.SETTING)
        try {
            if (System.getenv("ESCORT_BACKEND") == null) {
                assertEquals(null, LocalApiEndpoints.fromSetting())
                assertTrue(ServerConfig().quaternaryId.startsWith("https://test-escort.tracking.example/"))
            }
        } finally {
            saved?.let { System.setProperty(LocalApiEndpoints.SETTING, it) }
        }
    }
}

package com.pelreza.escort.common.widget

import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.escort.api.LocalApiEndpoints
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.PromotionResp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** J54: the floating promotion icon shows a promotion the stand-in serves and reports taps on it and on close. */
@RunWith(RobolectricTestRunner::class)
class FloatPromotionViewTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun promotions(type: String): List<PromotionResp> {
        val url = LocalApiEndpoints(StubServer.shared().address).getCommunityPath() + "info/promotion/list?type=$type"
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val gson = Gson()
        val result = gson.fromJson(body, JsonObject::class.java).get("result")
        return gson.fromJson(result, object : TypeToken<List<PromotionResp>>() {}.type)
    }

    @Test
    fun tapsReportTheServedPromotion() {
        val clicked = mutableListOf<String>()
        val view = FloatPromotionView(context)
        view.setOnClickCallback(object : FloatPromotionView.OnClickCallback {
            override fun onCloseClicked(promotion: PromotionResp) { clicked += "close:" + promotion.id }
            override fun onPromotionClicked(promotion: PromotionResp) { clicked += "open:" + promotion.id }
        })
        // no data yet: taps do nothing
        view.findViewById<View>(R.id.iv_promotion).performClick()
        assertTrue(clicked.isEmpty())

        val served = promotions("1") + promotions("2")
        assertEquals(listOf("p1", "p2"), served.map { it.id })
        served.forEach {
            view.setPromotionData(it)
            view.findViewById<View>(R.id.iv_promotion).performClick()
            view.findViewById<View>(R.id.iv_close).performClick()
        }
        assertEquals(listOf("open:p1", "close:p1", "open:p2", "close:p2"), clicked)
        assertTrue(promotions("9").isEmpty())
    }
}

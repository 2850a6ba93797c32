package app.mall3

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.ConstraintItemBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.pelreza.escort.entity.internet.resp.PageList
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductListResp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * J45: the goods grid of a mall category shows the stand-in's goods of that category, name and
 * points, and a tap reports the goods it shows.
 */
@RunWith(RobolectricTestRunner::class)
class ProductAdapterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** One page of a category as MallApi.fetchBrivoTiaProducts asks for it, read into the app's entity. */
    private fun goodsOf(categoryId: Int): List<BrivoTiaProductListResp> {
        val url = StubServer.shared().address + "/escort/info/brivotia/product/page?pageNum=1&pageSize=20&categoryId=$categoryId"
        val body = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val result = JsonParser.parseString(body).asJsonObject.get("result")
        val type = object : TypeToken<PageList<BrivoTiaProductListResp>>() {}.type
        return Gson().fromJson<PageList<BrivoTiaProductListResp>>(result, type).data
    }

    /** The rows start image loads; Glide's threads and its hold on this test's application end here. */
    @After
    fun stopImageLoads() {
        Glide.tearDown()
    }

    @Test
    fun gridShowsTheCategorysGoodsAndReportsTheTappedOne() {
        val tapped = mutableListOf<Int>()
        val adapter = ProductAdapter({ tapped.add(it.id) }, null)
        adapter.setData(goodsOf(1))
        assertEquals(2, adapter.itemCount)

        val parent = FrameLayout(context)
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
        }
        val first = ConstraintItemBinding.bind(rows[0].itemView)
        assertEquals("手机话费 10 元", first.secondTextView.text.toString())
        assertEquals("100 护驾币", first.firstTextView.text.toString())
        assertEquals("300 护驾币", ConstraintItemBinding.bind(rows[1].itemView).firstTextView.text.toString())

        rows[1].itemView.performClick()
        assertEquals(listOf(102), tapped)

        // another category replaces the list with its own goods
        adapter.setData(goodsOf(2))
        assertEquals(1, adapter.itemCount)
        val other = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0) }
        assertEquals("车载手机支架", ConstraintItemBinding.bind(other.itemView).secondTextView.text.toString())
    }
}

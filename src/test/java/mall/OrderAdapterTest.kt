package mall

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.ui.binding.DetailInfoBinding
import app.ui.binding.InfoPanelBinding
import com.bumptech.glide.Glide
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderCardResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderDeliveryResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J38: the rows of the mall order list. Shipped goods (typeId 1) show the receiver and offer the
 * logistics query once sent; cards (typeId 2) show the recharge account; the row buttons report
 * their order.
 */
@RunWith(RobolectricTestRunner::class)
class OrderAdapterTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val heard = mutableListOf<String>()
    private val adapter = OrderAdapter(object : OrderAdapter.OrderActionListener {
        override fun onPrimaryAction(order: BrivoTiaOrderResp) { heard.add("copy ${order.orderNo}") }
        override fun onSecondaryAction(order: BrivoTiaOrderResp) { heard.add("logistics ${order.orderNo}") }
        override fun onTertiaryAction(order: BrivoTiaOrderResp) { heard.add("service ${order.orderNo}") }
    })

    private fun order(id: Int, typeId: Int, statusId: Int, status: String, delivery: BrivoTiaOrderDeliveryResp? = null,
                      card: BrivoTiaOrderCardResp? = null) = BrivoTiaOrderResp(
        id, 1_700_000_000_000L, null, "goods $id", "spec $id", 150, statusId, status, "EO$id", typeId,
        if (typeId == 1) "实物" else "卡券", delivery, card, null
    )

    @After
    fun stopImageLoads() {
        Glide.tearDown()
    }

    @Test
    fun shippedAndCardOrdersShowTheirOwnDetails() {
        val receiver = BrivoTiaOrderDeliveryResp("顺丰", "SF1", "张三", "13800000000", "上海市", "人民广场 1 号")
        adapter.submitList(listOf(
            order(1, 1, 1, "待发货", delivery = receiver),
            order(2, 1, 2, "待收货", delivery = receiver),
            order(3, 2, 4, "兑换成功", card = BrivoTiaOrderCardResp("13900000000")),
        ))
        val parent = FrameLayout(context)
        val holders = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)).also { adapter.onBindViewHolder(it, position) }
        }

        val pending = DetailInfoBinding.bind(holders[0].itemView)
        assertEquals("goods 1", pending.priceText.text.toString())
        assertEquals("spec 1", pending.phoneText.text.toString())
        assertEquals("150积分", pending.addressText.text.toString())
        assertEquals("EO1", pending.statusText.text.toString())
        assertEquals("待发货", pending.weightText.text.toString())
        assertEquals("张三", pending.typeText.text.toString())
        assertEquals("13800000000", pending.sizeText.text.toString())
        assertEquals("上海市, 人民广场 1 号", pending.emailText.text.toString())
        // nothing sent yet: no logistics query
        assertEquals(View.GONE, pending.dateText.visibility)

        val shipped = DetailInfoBinding.bind(holders[1].itemView)
        assertEquals(View.VISIBLE, shipped.dateText.visibility)
        shipped.dateText.performClick()
        shipped.idText.performClick()
        shipped.nameText.performClick()

        val card = InfoPanelBinding.bind(holders[2].itemView)
        assertEquals("goods 3", card.valueThree.text.toString())
        assertEquals("13900000000", card.valueOne.text.toString())
        assertEquals("兑换成功", card.valueSeven.text.toString())
        card.titleText.performClick()

        assertEquals(listOf("logistics EO2", "copy EO2", "service EO2", "service EO3"), heard)
    }
}

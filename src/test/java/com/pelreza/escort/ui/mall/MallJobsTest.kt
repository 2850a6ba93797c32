package com.pelreza.escort.ui.mall

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.MallRepository
import app.ui.binding.RefreshListBinding
import app.util.resetToastQueue
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.GoodsDetail
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import com.pelreza.escort.ui.mall.detail.GoodsDetailActivity
import com.pelreza.escort.ui.mall.home.MallHomeFragment
import com.pelreza.escort.ui.mall.order.ConfirmOrderActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.order.create.CreateOrderActivity
import com.pelreza.escort.ui.order.result.OrderSuccessActivity
import com.pelreza.escort.ui.parking.ParkingCouponListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J45-J48, J50, J38: the mall tab (home's tab 2), goods detail, exchange, paid orders, parking coupons and my orders. */
@RunWith(RobolectricTestRunner::class)
class MallJobsTest : MallTestSupport() {

    @Before
    fun setUp() {
        start()
        resetToastQueue()
    }

    private fun View.text(text: String): TextView = all(TextView::class.java).first { it.text.toString() == text }

    /** Types into the EditText of a ReceiverInputView. */
    private fun View.input(id: Int, text: String) {
        findViewById<View>(id).all(EditText::class.java).first().setText(text)
        idle()
    }

    /** The mall tab as home shows it. */
    private fun mallTab(): Pair<AppCompatActivity, MallHomeFragment> {
        val home = home(2)
        return home to home.supportFragmentManager.findFragmentByTag("f2") as MallHomeFragment
    }

    @Test
    fun mallTabListsEachCategorysGoodsAndOpensTheTappedOne() {
        val (host, fragment) = mallTab()
        val pager = fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)
        awaitTrue("categories") { pager.adapter?.itemCount == 2 }
        awaitTrue("goods of 话费充值") { host.window.decorView.all(TextView::class.java).any { it.text.toString() == "手机话费 30 元" } }
        pager.currentItem = 1
        awaitTrue("goods of 车品好物") { host.window.decorView.all(TextView::class.java).any { it.text.toString() == "车载手机支架" } }

        host.window.decorView.text("车载手机支架").let { row -> generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick() }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GoodsDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(201, intent.getIntExtra(GoodsDetailActivity.KEY_ID, -1))
    }

    @Test
    fun goodsDetailSpecChoiceGoesToTheOrderWithThatSpec() {
        login("13900000201")
        GoodsDetailActivity.start(app, 201)
        val detail = next(GoodsDetailActivity::class.java)
        awaitTrue("detail") { detail.findViewById<TextView>(R.id.footer_text).text.toString() == "黑色" }

        tap(detail.findViewById(R.id.price_text))
        val dialog = detail.supportFragmentManager.findFragmentByTag("SpecSelectorDialog") as DialogFragment
        tap(dialog.requireView().text("白色"))
        assertEquals("已选：白色", dialog.requireView().findViewById<TextView>(R.id.tv_spec_sel).text.toString())
        tap(dialog.requireView().findViewById(R.id.btn_confirm))

        val confirm = next(ConfirmOrderActivity::class.java)
        assertEquals("车载手机支架", confirm.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("规格：白色", confirm.findViewById<TextView>(R.id.tv_spec).text.toString())
    }

    @Test
    fun confirmingAShippedExchangeTakesThePointsAndShowsSuccess() {
        val user = login("13900000202")
        val product = MallRepository().getProductDetail(201).await()
        // as GoodsDetailActivity starts it once a spec is chosen
        val intent = Intent(app, ConfirmOrderActivity::class.java)
            .putExtra("key.point_mall.product", product).putExtra("key.point_mall.spec", product.specList!!.first())
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java, intent).setup().get()
        idle()
        val form = confirm.findViewById<View>(R.id.fl_fragment_container)
        form.input(R.id.riv_name, "张三")
        form.input(R.id.riv_phone, "13900000202")
        form.input(R.id.riv_region, "上海市")
        form.input(R.id.riv_address, "人民路 1 号")
        tap(confirm.findViewById(R.id.tv_exchange))

        awaitTrue("success shown") { confirm.supportFragmentManager.fragments.any { it is DialogFragment } }
        assertEquals(200L - 150L, backend.availablePoints(user))
        assertEquals("人民路 1 号", MallRepository().getOrders(1, 10).await().data.single().physicalInfo!!.address)
    }

    @Test
    fun aPaidParkingCouponOrderSucceedsAndItsCouponIsListed() {
        login("13900000203")
        val goods = GoodsDetail(100, emptyList(), emptyList(), 10.0, 50, "301", "停车券 2 小时", null, 2)
        val order = Robolectric.buildActivity(CreateOrderActivity::class.java,
            Intent(app, CreateOrderActivity::class.java).putExtra("key.goods.detail", goods)).setup().get()
        idle()
        order.window.decorView.input(R.id.riv_province, "张三")
        order.window.decorView.input(R.id.riv_post_method, "13900000203")
        order.window.decorView.input(R.id.riv_address, "上海市")
        order.window.decorView.input(R.id.riv_phone, "人民路 1 号")
        tap(order.findViewById(R.id.tv_total_price))

        awaitTrue("success screen") { shadowOf(app).peekNextStartedActivity() != null }
        val success = next(OrderSuccessActivity::class.java)
        tap(success.findViewById(R.id.btn_read_order))
        val coupons = next(ParkingCouponListActivity::class.java)
        awaitTrue("coupon row") { coupons.window.decorView.all(TextView::class.java).any { it.text.toString() == "停车券 2 小时" } }
    }

    @Test
    fun theParkingCouponListPullsToRefreshWhenEveryCouponIsListed() {
        login("13900000206")
        val coupons = Robolectric.buildActivity(ParkingCouponListActivity::class.java).setup().get()
        val list = RefreshListBinding.bind(coupons.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        awaitTrue("empty list shown") { list.llEmpty.visibility == View.VISIBLE }
        assertTrue(list.refreshLayout.autoRefresh())
    }

    @Test
    fun createOrderWithAWrongPhoneIsRefusedBeforeTheServer() {
        val user = login("13900000204")
        val goods = GoodsDetail(100, emptyList(), emptyList(), 10.0, 50, "301", "停车券 2 小时", null, 2)
        val order = Robolectric.buildActivity(CreateOrderActivity::class.java,
            Intent(app, CreateOrderActivity::class.java).putExtra("key.goods.detail", goods)).setup().get()
        idle()
        order.window.decorView.input(R.id.riv_province, "张三")
        order.window.decorView.input(R.id.riv_post_method, "1390000")
        tap(order.findViewById(R.id.tv_total_price))

        assertEquals("手机号格式有误", ShadowToast.getTextOfLatestToast())
        assertEquals(200L, backend.availablePoints(user))
    }

    @Test
    fun myOrdersListTheExchangesOnTheMallTab() {
        login("13900000205")
        val vm = brivotia.ExchangeViewModel()
        val product = MallRepository().getProductDetail(101).await()
        vm.setProductInfo(product, product.specList!!.first())
        vm.updateRechargeForm { it.copy(account = "13900000205", accountConfirm = "13900000205") }
        vm.submit()
        awaitTrue("exchanged") { MallRepository().getOrders(1, 10).await().data.isNotEmpty() }

        OrderHomeActivity.start(app)
        val orders = next(OrderHomeActivity::class.java)
        awaitTrue("order row") { orders.window.decorView.all(TextView::class.java).any { it.text.toString() == "手机话费 10 元" } }
        assertEquals(BrivoTiaOrderResp.ORDER_STATUS_RECHARGE_SUCCESS, MallRepository().getOrders(1, 10).await().data.single().statusId)
    }
}

package com.pelreza.escort.ui.mall

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.api.MallRepository
import app.order.OrderViewModel
import app.ui.LoadState
import app.util.resetToastQueue
import brivotia.ExchangeViewModel
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.req.SubmitOrderReq
import com.pelreza.escort.entity.internet.req.mall.ParkingCouponUrlReq
import com.pelreza.escort.entity.internet.resp.GoodsDetail
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import com.pelreza.escort.entity.internet.resp.mall.ServiceOrderResp
import com.pelreza.escort.ui.mall.detail.GoodsDetailActivity
import com.pelreza.escort.ui.mall.order.ConfirmOrderActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import order.OrderListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import parking.ui.ParkingCouponViewModel
import java.time.Duration

/**
 * J38, J46-J48, J50 rules: a card exchange (shipped goods: brivotia.ExchangeViewModelTest), what an exchange refuses,
 * parking coupons and service orders, the order tabs, the spec choice.
 */
@RunWith(RobolectricTestRunner::class)
class MallRulesTest : MallTestSupport() {

    private val repository = MallRepository()

    @Before
    fun setUp() {
        start()
        resetToastQueue()
    }

    private fun exchange(vm: ExchangeViewModel, productId: Int): LoadState {
        val detail = repository.getProductDetail(productId).await()
        vm.setProductInfo(detail, detail.specList!!.first())
        val states = mutableListOf<LoadState>()
        vm.state.observeForever { states += it }
        vm.submit()
        awaitTrue("exchange answered") { states.any { it is LoadState.Done || it is LoadState.Failure } }
        return states.first { it is LoadState.Done || it is LoadState.Failure }
    }

    @Test
    fun aCardExchangeTakesItsPointsAndListsAsRecharged() {
        val user = login("13900000101")
        val before = backend.availablePoints(user)
        val vm = ExchangeViewModel()
        vm.updateRechargeForm { it.copy(account = "13900000101", accountConfirm = "13900000101") }

        assertTrue(exchange(vm, 101) is LoadState.Done)

        assertEquals(before - 100, backend.availablePoints(user))
        val order = repository.getOrders(1, 10).await().data.single()
        assertEquals("手机话费 10 元", order.productName)
        assertEquals(BrivoTiaOrderResp.ORDER_STATUS_RECHARGE_SUCCESS, order.statusId)
    }

    @Test
    fun aParkingCouponOrderIssuesACouponAndOpeningItStartsAParkingOrder() {
        login("13900000105")
        val detail = GoodsDetail(100, emptyList(), emptyList(), 10.0, 50, "301", "停车券 2 小时", null, 2)
        val vm = OrderViewModel(detail)
        val states = mutableListOf<LoadState>()
        vm.state.observeForever { states += it }
        vm.submitOrder("张三", "13900000105", "上海市", "人民路 1 号")
        awaitTrue("order placed") { states.any { it is LoadState.Done } }

        val coupons = ParkingCouponViewModel()
        coupons.loadCoupons(false)
        awaitTrue("coupon listed") { coupons.couponList.value?.size == 1 }
        val coupon = coupons.couponList.value!!.single()
        assertEquals("停车券 2 小时", coupon.name)

        val urlStates = mutableListOf<LoadState>()
        coupons.state.observeForever { urlStates += it }
        coupons.fetchCouponUrl(coupon) {}
        awaitTrue("url answered") { urlStates.any { it is LoadState.Failure || it is LoadState.Done } }
        val orders = OrderListViewModel()
        orders.setOrderType(2)
        orders.load()
        awaitTrue("parking order listed") { orders.orders.value?.isNotEmpty() == true }
        val parking = orders.orders.value!!.single() as ServiceOrderResp.ParkingOrder
        assertEquals(ServiceOrderResp.ParkingOrder.STATE_UNDER_WAY, parking.state)
        assertEquals("停车券 2 小时", parking.couponName)
    }

    @Test
    fun tooFewCreditsOrAnIncompleteFormAreRefusedAndTakeNothing() {
        val user = login("13900000106")
        val card = ExchangeViewModel()
        card.updateRechargeForm { it.copy(account = "13900000106", accountConfirm = "13900000106") }
        assertEquals("积分不足", (exchange(card, 102) as LoadState.Failure).error!!.message)
        val shipped = ExchangeViewModel()
        shipped.updateShippingForm { it.copy(name = "张三", phone = "13900000106", region = "上海市") }
        assertEquals("请填写详细地址", (exchange(shipped, 201) as LoadState.Failure).error!!.message)

        assertEquals(200L, backend.availablePoints(user))
        assertTrue(repository.getOrders(1, 10).await().data.isEmpty())
    }

    /** The rows a tab of my orders shows, each as its texts joined; none while the tab shows its empty view. */
    private fun OrderHomeActivity.rows(tab: Int): List<String> {
        val list = supportFragmentManager.findFragmentByTag("f$tab")!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        awaitTrue("rows laid out") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            list.visibility != View.VISIBLE || list.childCount == list.adapter!!.itemCount
        }
        if (list.visibility != View.VISIBLE) return emptyList()
        return (0 until list.childCount).map { i -> list.getChildAt(i).all(TextView::class.java).joinToString(" ") { it.text } }
    }

    @Test
    @Config(qualifiers = "h1200dp") // a screen that holds every row
    fun eachOrderTabListsOnlyTheOrdersOfItsKind() {
        val phone = "13900000107"
        login(phone)
        val card = ExchangeViewModel()
        card.updateRechargeForm { it.copy(account = phone, accountConfirm = phone) }
        exchange(card, 101)
        // a parking coupon bought and opened: a parking (service) order
        repository.submitOrder(SubmitOrderReq("301", "张三", phone, "上海市人民路 1 号", "")).await()
        val coupon = repository.getParkingCoupons(1, 10).await().data.single()
        repository.getParkingCouponUrl(ParkingCouponUrlReq(coupon.code, coupon.value)).await()

        // as the parking coupon list's order menu opens it: service orders, parking
        OrderHomeActivity.start(app, 2, 2)
        val orders = next(OrderHomeActivity::class.java)
        var answers = 0
        ViewModelProvider(orders)[OrderListViewModel::class.java].orders.observeForever { answers++ }
        fun serviceTab(id: Int?): List<String> {
            // the screen's first answer may have come before the count started
            val before = if (id == null) 0 else answers
            id?.let { tap(orders.findViewById(it)) }
            awaitTrue("service orders answered") { answers > before }
            return orders.rows(1)
        }
        assertTrue(orders.findViewById<View>(R.id.tv_parking).isActivated)
        assertTrue(serviceTab(null).single().contains("停车券 2 小时"))
        assertEquals(emptyList<String>(), serviceTab(R.id.tv_oiling))
        assertEquals(emptyList<String>(), serviceTab(R.id.tv_charging))

        // the mall tab: the exchanges, the coupon bought with points among them (its success screen leads here)
        tap(orders.findViewById(R.id.rb_mall))
        awaitTrue("mall orders") { orders.rows(0).size == 2 }
        assertTrue(orders.rows(0)[0].contains("停车券 2 小时"))
        assertTrue(orders.rows(0)[1].contains("手机话费 10 元"))
    }

    @Test
    fun theChosenSpecIsPricedAndOrderedAndASoldOutOneGoesNoFurther() {
        val user = login("13900000108")
        GoodsDetailActivity.start(app, 201)
        val detail = next(GoodsDetailActivity::class.java)
        awaitTrue("detail") { detail.findViewById<TextView>(R.id.footer_text).text.toString() == "黑色" }
        fun choose(spec: String) {
            tap(detail.findViewById(R.id.price_text))
            val dialog = detail.supportFragmentManager.findFragmentByTag("SpecSelectorDialog") as DialogFragment
            tap(dialog.requireView().all(TextView::class.java).first { it.text.toString() == spec })
            tap(dialog.requireView().findViewById(R.id.btn_confirm))
        }

        choose("红色")
        assertEquals("库存不足，暂时无法兑换", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).peekNextStartedActivity())

        choose("白色")
        assertEquals("120 积分", detail.findViewById<TextView>(R.id.address_text).text.toString())
        val confirm = next(ConfirmOrderActivity::class.java)
        assertEquals("120积分", confirm.findViewById<TextView>(R.id.tv_price).text.toString())
        ViewModelProvider(confirm)[ExchangeViewModel::class.java]
            .updateShippingForm { it.copy(name = "张三", phone = "13900000108", region = "上海市", address = "人民路 1 号") }
        tap(confirm.findViewById(R.id.tv_exchange))
        awaitTrue("success shown") { confirm.supportFragmentManager.fragments.any { it is DialogFragment } }

        assertEquals(200L - 120L, backend.availablePoints(user))
        assertEquals("白色", repository.getOrders(1, 10).await().data.single().productSpec)
    }
}

package com.pelreza.escort.ui.mall

import app.api.MallRepository
import app.order.OrderViewModel
import app.ui.LoadState
import brivotia.ExchangeViewModel
import com.pelreza.escort.entity.internet.resp.GoodsDetail
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import com.pelreza.escort.entity.internet.resp.mall.ServiceOrderResp
import order.OrderListViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import parking.ui.ParkingCouponViewModel

/**
 * J38, J47, J48, J50 rules: a card exchange (shipped goods: brivotia.ExchangeViewModelTest), what an exchange refuses,
 * parking coupons and service orders.
 */
@RunWith(RobolectricTestRunner::class)
class MallRulesTest : MallTestSupport() {

    private val repository = MallRepository()

    @Before
    fun setUp() = start()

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
}

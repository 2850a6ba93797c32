package brivotia

import app.api.AccountRepository
import app.api.MallRepository
import app.state.AccountLiveData
import app.ui.LoadState
import com.pelreza.escort.ui.account.AccountTestSupport
import com.pelreza.escort.ui.base.ViewStateError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubBackend

/**
 * J47: exchanging points for shipped goods as ConfirmOrderActivity drives ExchangeViewModel, for a
 * user logged in through AccountRepository: an empty address is refused before any request, the
 * exchange takes the points on the server and the order is listed (J38), and a second one the
 * points no longer cover is refused.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeViewModelTest : AccountTestSupport() {

    @Test
    fun shippedGoodsExchangeTakesThePointsAndIsListed() {
        start()
        val phone = "13700000047"
        val account = AccountRepository()
        account.sendSmsCode(phone, StubBackend.SMS_LOGIN).await()
        account.loginWithSms(phone, backend.lastSmsCode(phone)!!).await()
        val userId = AccountLiveData.value!!.userId
        assertEquals(200L, backend.availablePoints(userId))

        val mall = MallRepository()
        val detail = mall.getProductDetail(201).await()
        val spec = detail.specList!!.first()
        val viewModel = ExchangeViewModel()
        val states = mutableListOf<LoadState>()
        viewModel.state.observeForever { states.add(it) }
        viewModel.setProductInfo(detail, spec)

        // nothing filled in: refused by the form check, no points taken
        viewModel.submit()
        awaitTrue("refused") { states.any { it is LoadState.Failure } }
        val refused = states.filterIsInstance<LoadState.Failure>().single().error
        assertTrue(refused is ViewStateError)
        assertEquals(200L, backend.availablePoints(userId))

        states.clear()
        viewModel.updateShippingForm { it.copy(name = "张三", phone = "13800000000", region = "上海市", address = "人民广场 1 号") }
        viewModel.submit()
        awaitTrue("exchanged") { states.any { it is LoadState.Done } }
        assertEquals(50L, backend.availablePoints(userId))
        val order = mall.getOrders(1, 10).await().data.single()
        assertEquals("车载手机支架", order.productName)
        assertEquals(1, order.typeId)
        assertEquals(1, order.statusId)
        assertEquals("张三", order.physicalInfo!!.receiverName)

        // 50 points left, 150 needed
        states.clear()
        viewModel.submit()
        awaitTrue("short of points") { states.any { it is LoadState.Failure } }
        assertEquals(50L, backend.availablePoints(userId))
        assertEquals(1, mall.getOrders(1, 10).await().data.size)
    }
}

/*
 * Collects the receiver's details for one goods item, checks them and passes them to
 * OrderViewModel to place the order. The goods detail comes from the intent and is handed to
 * OrderViewModelFactory when the view model is first used. detailLive fills the goods summary, and
 * state drives the immersion bar. When state reaches Done, the activity opens OrderSuccessActivity
 * with the same detail and closes. The toolbar title string doubles as the page name for every
 * EventDispatcher call.
 */
package com.pelreza.escort.ui.order.create

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import analytics.EventDispatcher
import app.ui.binding.ReceiverFormBinding2
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.GoodsDetail
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.order.result.OrderSuccessActivity
import ext.isValidPhone
import ext.loadImageWithPlaceholder
import app.order.OrderViewModel
import app.order.OrderViewModelFactory
import app.ui.LoadState
import app.util.ToastUtil

class CreateOrderActivity : BaseActivity() {

    companion object

    /**
     * The view model is created on first access, in observeViewModel. It throws if the extra is
     * missing or is not a GoodsDetail.
     */
    private val viewModel by viewModels<OrderViewModel> {
        val detail = intent.getSerializableExtra("key.goods.detail") as? GoodsDetail
            ?: throw NullPointerException("goods detail must not be null")
        OrderViewModelFactory(detail)
    }

    private val mBinding by lazy {
        ReceiverFormBinding2.inflate(layoutInflater)
    }

    /**
     * This value is the page name sent with the submit event and the page enter and exit
     * notifications.
     */
    override fun getToolbarTitle(): String {
        return "storeConfirmActivity"
    }

    /**
     * Only the first major image is loaded, and only when it has a URL.
     */
    private fun bindGoodsDetail(detail: GoodsDetail) {
        detail.majorImages.firstOrNull()?.imgUrl?.let {
            mBinding.image.loadImageWithPlaceholder(it, resources.getDimensionPixelSize(R.dimen.dp_80))
        }

        mBinding.textThree.text = detail.name
        mBinding.textFour.text = getString(R.string.hint_price, detail.price)
        // The quantity is fixed at 1, so the total shown equals the unit price.
        mBinding.textOne.text = getString(R.string.goods_num_count, 1)
        mBinding.textFive.text = getString(R.string.hint_total_price, detail.price)
    }

    private fun onOrderStateChanged(state: LoadState) {
        if (state.isProgress) applyImmersionBar() else resetImmersionBar()
        // On Done, detailLive must already hold the goods detail, because the success page is
        // built from it.
        if (state is LoadState.Done) {
            val detail = viewModel.detailLive.value!!
            OrderSuccessActivity.start(this, detail)
            finish()
        }
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onSubmitClick(v: View) {
        // The button is disabled while the event is sent and the form is checked, then enabled
        // again once submitOrder returns.
        v.isEnabled = false
        val detail = viewModel.detailLive.value!!

        val goodsId = detail.id
        // The key "3" and StoreEvent(4, goodsId) are sent as they stand, tagged with this page's
        // name.
        val params = "3".to(goodsId)
        val event = EventDispatcher.TrackEvent.StoreEvent(4, goodsId)
        EventDispatcher.sendEventToListeners(event, params, getToolbarTitle())

        submitOrder()
        v.isEnabled = true
    }

    private fun observeViewModel() {
        viewModel.detailLive.observe(this) { bindGoodsDetail(it) }
        viewModel.state.observe(this) { onOrderStateChanged(it) }
    }

    private fun initListeners() {
        mBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        mBinding.textTwo.setOnClickListener { onSubmitClick(it) }
    }

    private fun submitOrder() {
        // Each field is trimmed before it is checked, so input made only of whitespace counts as
        // blank.
        val name = mBinding.receiverInputTwo.getInput().trim().toString()
        val mobile = mBinding.receiverInputThree.getInput().trim().toString()
        val province = mBinding.receiverInputFive.getInput().trim().toString()
        val address = mBinding.receiverInputOne.getInput().trim().toString()

        // The checks run in order and stop at the first failure. For a blank name with a bad phone
        // number, only the name message is shown.
        when {
            name.isBlank() -> ToastUtil.showText("收件人姓名不可为空")

            !mobile.isValidPhone() -> ToastUtil.showText("手机号格式有误")

            province.isBlank() || address.isBlank() ->
                ToastUtil.showText("收货地址省市县地址不可为空")

            else -> viewModel.submitOrder(name, mobile, province, address)
        }
    }

    /**
     * The content view must be set before the listeners and observers touch mBinding's views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initListeners()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }
}

/*
 * Shows the confirm screen for exchanging one product spec for points and submits the exchange.
 * The product and spec come in as intent extras, go into ExchangeViewModel, and return through its
 * LiveData to fill the header, the price text and the spec label. onCreate has to read the extras
 * before choosing the info fragment, which is picked from the product's typeId. The exchange state
 * dims or restores the system bars, opens a success dialog on success and shows failure messages.
 */
package com.pelreza.escort.ui.mall.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import app.ui.binding.ToolbarTextsLayoutBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductDetailResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductSpecResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import ext.loadImageWithPlaceholder
import ext.setVisible
import brivotia.ExchangeViewModel
import app.ui.LoadState
import app.util.StatusBarUtil
import app.util.ToastUtil

class ConfirmOrderActivity : BaseActivity() {

    companion object {
        /**
         * Both objects travel as Serializable extras; readIntentExtras casts them back and fails
         * if either is absent.
         */
        fun start(ctx: Context, product: BrivoTiaProductDetailResp, spec: BrivoTiaProductSpecResp) {
            val intent = Intent(ctx, ConfirmOrderActivity::class.java)
            intent.putExtra("key.point_mall.product", product)
            intent.putExtra("key.point_mall.spec", spec)
            ctx.startActivity(intent)
        }
    }

    private val mBinding by lazy { ToolbarTextsLayoutBinding.inflate(layoutInflater) }
    private val viewModel: ExchangeViewModel by viewModels()

    /**
     * A missing extra comes back as null and the cast to a non-null type throws, so this screen
     * must be opened through start.
     */
    private fun readIntentExtras() {
        val product = intent.getSerializableExtra("key.point_mall.product")
            as BrivoTiaProductDetailResp
        val spec = intent.getSerializableExtra("key.point_mall.spec")
            as BrivoTiaProductSpecResp
        viewModel.setProductInfo(product, spec)
    }

    private fun setupToolbar() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        // The status bar height is added to the existing top padding, so the toolbar content sits
        // below the bar.
        mBinding.toolbar.updatePadding(top = mBinding.toolbar.paddingTop + statusBarHeight)
        mBinding.toolbar.setNavigationOnClickListener(::onBackClicked)
        mBinding.titleText.setOnClickListener(::onSubmitClicked)
    }

    private fun observeViewModel() {
        viewModel.productDetail.observe(this, ::onProductLoaded)
        viewModel.productSpec.observe(this, ::onSpecLoaded)
        viewModel.errorMessage.observe(this, ::showToast)
        viewModel.state.observe(this, ::onExchangeStateChanged)
    }

    private fun showInfoFragment() {
        // This relies on setProductInfo having filled productDetail; if it is still null, no info
        // fragment is added.
        val product = viewModel.productDetail.value ?: return
        // typeId 1 gets the shipping form and 2 the recharge form; any other type leaves the
        // container empty.
        val fragment: Fragment = when (product.typeId) {
            1 -> ShippingInfoFragment()
            2 -> RechargeInfoFragment()
            else -> null
        } ?: return
        supportFragmentManager.beginTransaction().replace(mBinding.frameContainer.id, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        readIntentExtras()
        setupToolbar()
        showInfoFragment()
        observeViewModel()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.submit()
    }

    private fun onProductLoaded(product: BrivoTiaProductDetailResp) {
        mBinding.subtitleText.text = product.productName
        // The postage line shows only for typeId 1, the same type that gets the shipping form.
        mBinding.tvPostage.setVisible(product.typeId == 1)
    }

    private fun onSpecLoaded(spec: BrivoTiaProductSpecResp) {
        mBinding.ivProductImage.loadImageWithPlaceholder(spec.image, resources.getDimensionPixelSize(2131165398))
        // A price of 500 shows "500" in the ultra text size, followed by the unit label in the
        // large size.
        mBinding.valueText.text = SpannableStringBuilder().append(
            spec.price.toString(),
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_ultra)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(
            "积分",
            AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text_size_large)),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // A null spec name falls back to a fixed default label.
        mBinding.footerText.text = "规格：" + (spec.name ?: "默认")
    }

    private fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) ToastUtil.showText(message)
    }

    private fun onExchangeStateChanged(state: LoadState) {
        if (state.isProgress) applyImmersionBar() else resetImmersionBar()
        // Code 1 on a finished exchange opens the success dialog; other finished codes do nothing
        // here.
        if (state is LoadState.Done && state.code == 1) {
            ExchangeSuccessDialog.show(supportFragmentManager)
        }
        if (state is LoadState.Failure) {
            val error = state.error
            // A failure shows a toast only for code 1 with a ViewStateError whose message is not
            // blank.
            if (state.code == 1
                && error is ViewStateError && !error.msg.isBlank()
            ) {
                ToastUtil.showText(error.msg)
            }
        }
    }
}

/*
 * Builds a mall product page: a banner with a position counter, name, points price, struck-through
 * original price, a list of detail images, and an exchange button that opens a spec selector
 * dialog. The product id is resolved once and passed to the ViewModel factory. onCreate sets up
 * the views and then observes spec, detail and exchange state; onResume requests the detail while
 * none is loaded. When the detail arrives a default spec is chosen if needed, which rebinds the
 * spec views. An exchange state that is Done with the view model's status code opens order
 * confirmation with the current detail and spec.
 */
package com.pelreza.escort.ui.mall.detail

import analytics.EventDispatcher
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewOutlineProvider
import androidx.activity.viewModels
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.UrlQueryParser
import app.mall.ImageListAdapter
import app.mall.ProductDetailViewModel
import app.mall.ProductDetailViewModelFactory
import app.ui.LoadState
import app.ui.binding.HomePageBinding
import app.util.StatusBarUtil
import app.util.ToastUtil
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnPageChangeListener
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductDetailResp
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductSpecResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.mall.order.ConfirmOrderActivity
import ext.loadImage
import ext.setVisible

class GoodsDetailActivity : BaseActivity() {

    private val binding by lazy {
        HomePageBinding.inflate(layoutInflater)
    }

    /**
     * The "sku" value in the intent URI query wins; if it is missing or not numeric, the KEY_ID
     * extra is used, and -1 if that is absent too. For example, query "sku=42" gives 42, while
     * "sku=abc" falls back to the extra.
     */
    private val viewModel by viewModels<ProductDetailViewModel> {
        val productId = UrlQueryParser.parse(intent?.data?.query)?.get("sku")?.toIntOrNull()
                ?: intent.getIntExtra(KEY_ID, -1)
        ProductDetailViewModelFactory(productId)
    }

    private val detailAdapter = ImageListAdapter(this)

    /**
     * Starts empty; bindDetail fills it through binding.banner.setDatas, and its realCount drives
     * the page counter.
     */
    private val bannerAdapter = BannerAdapter2(emptyList())

    class BannerAdapter2(mDatas: List<String>) : BannerImageAdapter<String>(mDatas) {
        override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
            holder?.imageView?.apply {
                loadImage(data)
            }
        }
    }

    override fun getToolbarTitle(): String = "storeDetailActivity"

    /**
     * Clips to a rounded rectangle over the whole view; it takes effect only because clipToOutline
     * is set on the recycler view.
     */
    private class RoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null) return
            if (outline == null) return
            outline.setRoundRect(
                    0, 0,
                    view.width, view.height,
                    radius
            )
        }
    }

    /**
     * Builds "N 积分" and styles its two parts separately. For points = 120 the text is "120 积分"
     * (length 6): range 0..3 gets the large blue style for the digits, and range 4..6 gets the
     * smaller grey style for the two-character label after the space.
     */
    private fun setPointsText(points: Int) {
        val pointsString = points.toString()
        val builder = SpannableStringBuilder("${pointsString} 积分")
        (0 to pointsString.length).apply {
            builder.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.product_integration_font_size)),
                    first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.blue_55c5eb)),
                    first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (pointsString.length + 1 to pointsString.length + 3).apply {
            builder.setSpan(
                    AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.product_integration_name_font_size)),
                    first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.grey_6e6e6e)),
                    first, second, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.addressText.text = builder
    }

    //region Observe data

    private fun observeData() {
        viewModel.productSpec.observe(this) { spec -> bindSpec(spec) }
        viewModel.productDetail.observe(this) { detail -> bindDetail(detail) }
        viewModel.uiState.observe(this) { status -> handleExchangeState(status) }
    }

    private fun bindSpec(spec: BrivoTiaProductSpecResp?) {
        binding.footerText.setVisible(spec != null)
        binding.footerText.text = spec?.name
        //积分文本
        setPointsText(spec?.price ?: viewModel.productDetail.value?.price ?: 0)
        //原价
        binding.countText.text = "${spec?.originalPrice?.toInt()}"
    }

    private fun bindDetail(detail: BrivoTiaProductDetailResp?) {
        binding.card.setVisible(detail != null)
        if (detail == null) return
        // banner
        binding.banner.setDatas(detail.bannerImages)
        // The counter is shown only when there are images, and it starts at "1/size" before any
        // page change.
        binding.subtitleText.setVisible(!detail.bannerImages.isNullOrEmpty())
        if (!detail.bannerImages.isNullOrEmpty())
            binding.subtitleText.text = "1/${detail.bannerImages.size}"
        // 标题
        binding.timeText.text = detail.productName
        // 标签
        binding.tagText.setVisible(detail.typeId == 1)
        // 默认规格
        if (detail.specList?.contains(viewModel.productSpec.value) != true) {
            viewModel.productSpec.value = detail.specList?.firstOrNull()
        }
        // 原价
        binding.countText.text = "¥${detail.originalPrice.toInt()}"
        // 详情图
        detailAdapter.setData(detail.detailImages ?: emptyList())
    }

    private fun handleExchangeState(status: LoadState) {
        // Runs on every state emission, not only on exchange results.
        if (status.isProgress) applyImmersionBar() else resetImmersionBar()
        // 兑换成功
        if (status is LoadState.Done && status.code == ProductDetailViewModel.STATUS_CODE) {
            val detail = viewModel.productDetail.value
            val spec = viewModel.productSpec.value
            if (detail != null && spec != null) {
                ConfirmOrderActivity.start(this, detail, spec)
            } else {
                ToastUtil.showText("数据异常，请返回重试")
            }
        }
        // 库存不足
        if (status is LoadState.Failure && status.code == ProductDetailViewModel.STATUS_CODE) {
            ToastUtil.showText("库存不足，暂时无法兑换")
        }
    }

    //endregion

    //region Init UI

    private fun initViews() {
        // toolbar
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        // Adds the status bar height to the existing top padding. It runs once from onCreate; a
        // second call would add the height again.
        binding.toolbar.updatePadding(top = statusBarHeight + binding.toolbar.paddingTop)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // banner
        binding.banner
                .addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter)
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                    // The position is zero-based and the counter is one-based, so page 0 of 3
                    // images shows "1/3".
                    override fun onPageSelected(position: Int) {
                        binding.subtitleText.text = buildString {
                            append(position + 1)
                            append("/")
                            append(bannerAdapter.realCount)
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
        // recycler view
        val radius = resources.getDimensionPixelSize(R.dimen.home_list_item_image_margin).toFloat()
        binding.recyclerView.outlineProvider = RoundOutlineProvider(radius)
        binding.recyclerView.clipToOutline = true
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = detailAdapter
        // 原价中划线
        binding.countText.paint.flags = binding.countText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // 点击兑换事件
        binding.priceText.setOnClickListener {
            val itemId = viewModel.productId
            // Sends a tracking event with the product id before the spec dialog opens.
            EventDispatcher.sendEventToListeners(EventDispatcher.TrackEvent.StoreEvent(3, itemId.toString()),
                    Pair("3", itemId.toString()),
                    getToolbarTitle())
            SpecSelectorDialog.show(supportFragmentManager)
        }
    }

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeData()
    }

    override fun onPause() {
        super.onPause()
        // Page exit and entry events are keyed by the toolbar title string.
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // A loaded detail skips the fetch, so returning to this screen does not reload it. The
        // ViewModel from viewModels also outlives configuration changes.
        if (viewModel.productDetail.value == null) {
            viewModel.fetchProductDetail()
        }
    }

    companion object {
        const val KEY_ID = "key.goods.id"
        /**
         * An Application context has no task of its own, so NEW_TASK is needed there; CLEAR_TOP is
         * added in that case only.
         */
        fun start(ctx: Context, id: Int) {
            val i = Intent(ctx, GoodsDetailActivity::class.java)
            if (ctx is Application) {
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            i.putExtra(KEY_ID, id)
            ctx.startActivity(i)
        }
    }
}

/*
 * Shows promotions from MinePromotionViewModel in two forms: entries with displayTypeId "1" go
 * into a looping banner, and entries with "2" go into a row of image views sized to the screen
 * width. Promotions are requested on each onResume and delivered through LiveData observed with
 * the view lifecycle. Each delivery rebuilds both the banner and the row. Clicks on either lead to
 * navigation.
 */
package com.pelreza.escort.ui.mine.home

import analytics.EventDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.base.BaseFragment
import app.ui.binding.BannerLayoutBinding
import ext.loadImage
import ext.setVisible
import app.mine.MinePromotionViewModel
import app.mine.MinePromotionViewModelFactory
import app.mine.PromotionClickListener
import app.route.AppRouter

class MineHomePromotionFragment : BaseFragment() {

    /**
     * This is assigned in onCreateView, so it can be read from onViewCreated onward.
     */
    private lateinit var mBinding: BannerLayoutBinding

    private val viewModel by viewModels<MinePromotionViewModel> {
        MinePromotionViewModelFactory(2)
    }

    private val bannerAdapter by lazy { BannerAdapter2(emptyList()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return BannerLayoutBinding.inflate(inflater, container, false).also { mBinding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Each resume requests the promotions again, and the observer registered in onViewCreated
        // receives every result.
        viewModel.loadPromotions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.banner.apply {
            // bind host lifecycle
            addBannerLifecycleObserver(viewLifecycleOwner)
            // bind adapter
            setAdapter(bannerAdapter)
            // scroll indicator
            setIndicator(RectangleIndicator(context))
            setIndicatorMargins(IndicatorConfig.Margins(resources.getDimensionPixelSize(2131165730)))
            // loop time(ms)
            setLoopTime(5_000L)
            // scroll duration(ms)
            setScrollTime(400)
        }
        mBinding.banner.setOnBannerListener { data, position ->
            onBannerClicked(data, position)
        }
        viewModel.getPromotions().observe(viewLifecycleOwner, this::bindPromotions)
    }

    /**
     * The banner listener hands back the slide's data as Any, so anything that is not a
     * PromotionResp is ignored.
     */
    private fun onBannerClicked(data: Any?, position: Int) {
        (data as? PromotionResp)?.let {
            // 埋点
            val args = Pair("4", it.id)
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.AdEntryEvent(31, it.id), args)
            // The ad event is posted before routing, and the route entity is built from the same
            // promotion.
            AppRouter.route(GlobalRouteEntity(it))
        }
    }

    private fun bindPromotions(promotions: List<PromotionResp>) {
        // 轮播条广告
        val bannerPromotions = promotions.filter { it.displayTypeId == "1" }
        // The banner is hidden when no entry has type "1", and its AdEntryEvent is posted once per
        // delivery, only when at least one entry exists.
        mBinding.banner.setVisible(bannerPromotions.isNotEmpty())
        if (bannerPromotions.isNotEmpty()) {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.AdEntryEvent(36, ""))
        }
        bannerAdapter.setDatas(bannerPromotions)
        // With new data, the banner jumps back to the first slide without animation.
        mBinding.banner.setCurrentItem(0, false)
        // 横向滑动广告/图标
        val pagePromotions = promotions.filter { it.displayTypeId == "2" }
        // The row is rebuilt even for an empty list, which clears the old views.
        renderPromotionRow(pagePromotions)
        mBinding.srcPromotion.setVisible(pagePromotions.isNotEmpty())
        if (pagePromotions.isNotEmpty()) {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.AdEntryEvent(37, ""))
        }
        // 分割线
        mBinding.vDivider.setVisible(
            bannerPromotions.isNotEmpty() && pagePromotions.isNotEmpty()
        )
    }

    private fun renderPromotionRow(promotions: List<PromotionResp>) {
        mBinding.layout.also {
            // Old views are removed first, so each call shows only the given promotions. An empty
            // list falls into the else branch and adds nothing.
            it.removeAllViews()
            val screenWith = it.resources.displayMetrics.widthPixels
            val minPadding = it.resources.getDimensionPixelSize(2131165692)
            val minBannerPadding = it.resources.getDimensionPixelSize(2131165490)
            // Worked example with a 1080 px screen, minBannerPadding 16 and minPadding 8. One
            // image gets 1048. Two images get (1080-32-16)/2 = 516 each, and the first has
            // marginEnd 16. Three images get (1080-32-32)/3 = 338 each, with 8 px margins only
            // between them.
            when (promotions.size) {
                1 -> {
                    val single = AppCompatImageView(requireContext()).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            (screenWith - minBannerPadding * 2), ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // The promotion is stored in the view's tag, and bindPromotionTag reads it
                        // back to load the image and set the click listener.
                        tag = promotions.first()
                        bindPromotionTag(this)
                    }
                    it.addView(single)
                }
                2 -> {
                    promotions.forEachIndexed { index, promotionResp ->
                        AppCompatImageView(requireContext()).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    (screenWith - minBannerPadding * 2 - minPadding * 2) / 2,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ).apply {
                                    marginEnd = if (index == 0) minPadding * 2 else 0
                                }
                            tag = promotionResp
                            bindPromotionTag(this)
                            it.addView(this)
                        }
                    }
                }
                else -> {
                    // three images fit the screen width, more are scrolled horizontally
                    promotions.forEachIndexed { index, promotionResp ->
                        AppCompatImageView(requireContext()).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    (screenWith - minBannerPadding * 2 - minPadding * (if (promotions.size > 3) 5 else 4)) / 3,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                ).apply {
                                    marginStart = if (index == 0) 0 else minPadding
                                    // Only the last of exactly three images drops its end margin.
                                    // With more than three, every image keeps minPadding at its
                                    // end.
                                    marginEnd =
                                        if (index == 2 && promotions.size == 3) 0 else minPadding
                                }
                            tag = promotionResp
                            bindPromotionTag(this)
                            it.addView(this)
                        }
                    }
                }
            }
        }
    }

    private fun bindPromotionTag(view: AppCompatImageView) {
        (view.tag as? PromotionResp)?.let {
            view.adjustViewBounds = true
            // FIT_XY stretches the image to the width computed in renderPromotionRow and the
            // parent's height, ignoring the image's aspect ratio.
            view.scaleType = ImageView.ScaleType.FIT_XY
            view.loadImage(it.img.imgUrl)
            view.setOnClickListener(PromotionClickListener(it))
        }
    }
}

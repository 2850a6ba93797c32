/*
 * Shows a promotion banner carousel above a row of promotion icons, fed by a PromotionViewModel
 * whose mode is 0 when the parent fragment is a RecommendListFragment and 1 otherwise.
 * onCreateView inflates the binding, and onViewCreated then sizes and styles the banner before it
 * registers observers, so mBinding must exist before either step runs. loadData asks the view
 * model to load, and the results reach the screen only through the banners and promotions
 * observers. Those observers switch views on and off and rebuild the icon row. Banner clicks post
 * an analytics event and then route; icon clicks go through BannerClickListener.
 */
package com.pelreza.escort.ui.promotion

import analytics.EventDispatcher
import android.graphics.Outline
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.community.recommend.RecommendListFragment
import app.ui.binding.BannerScrollBinding
import ext.loadImage
import ext.logVerbose
import ext.setVisible
import promotion.ui.BannerClickListener
import promotion.ui.PromotionAdapter
import promotion.ui.PromotionBannerAdapter
import promotion.ui.PromotionViewModel
import promotion.ui.PromotionViewModelFactory
import app.route.AppRouter
import app.util.StatusBarUtil

class PromotionFragment : BaseFragment(), OnBannerListener<PromotionResp> {

    private lateinit var mBinding: BannerScrollBinding

    private val viewModel: PromotionViewModel by viewModels {
        // The delegate is lazy, so parentFragment is read on first access, which is in
        // observeViewModel during onViewCreated.
        PromotionViewModelFactory(if (isRecommendPage()) 0 else 1)
    }

    private val bannerAdapter = PromotionBannerAdapter()
    private val promotionAdapter = PromotionAdapter()

    fun getTitleBarVisible() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logVerbose("PromotionFragment", "onCreateView")
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = BannerScrollBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logVerbose("PromotionFragment", "onViewCreated")
        setupBanner()
        observeViewModel()
    }

    fun loadData() {
        viewModel.load()
    }

    private fun setupBanner() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
        // The toolbar placeholder also covers the status bar
        mBinding.phToolbar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The placeholder grows by the status bar height, so a 44px placeholder with a 24px
            // status bar becomes 68px tall.
            height += statusBarHeight
        }
        // Only pages outside the recommend list get a 12dp bottom margin under the divider; the
        // other three margins are kept as they are.
        if (!isRecommendPage()) {
            (mBinding.vDivide.layoutParams as ConstraintLayout.LayoutParams).apply {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    resources.getDimensionPixelSize(R.dimen.dp_12)
                )
            }
        }
        mBinding.banner.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The "h," prefix derives the height from the width. At the recommend ratio, a 1080px
            // wide banner is 1080 × 195 / 375 ≈ 561px tall.
            dimensionRatio = if (isRecommendPage()) "h,375:195" else "h,375:283"
            // The recommend page insets the banner by 18dp on each side; other pages leave it full
            // width.
            val horizontalMargin = if (isRecommendPage()) resources.getDimension(R.dimen.dp_18)
                .toInt() else 0
            setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin)
        }
        mBinding.banner.apply {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // A null view or outline skips the shape. The corners are rounded by 10dp only
                    // on the recommend page, and clipToOutline makes the banner images follow that
                    // shape.
                    view ?: return
                    outline ?: return
                    outline.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        if (isRecommendPage()) resources.getDimension(R.dimen.dp_10) else 0f
                    )
                }
            }
            clipToOutline = true
            addBannerLifecycleObserver(viewLifecycleOwner)
            setAdapter(bannerAdapter, true)
            setIndicator(RectangleIndicator(context))
            setIndicatorMargins(IndicatorConfig.Margins(resources.getDimensionPixelSize(R.dimen.dp_15)))
        }
        mBinding.banner.setOnBannerListener(this)
    }

    /**
     * A null item is ignored. The event code is 1 or 3 for a real position and 2 or 4 when
     * position is -1, with the lower codes used on the recommend page. The label joins jumpType
     * and link with a comma.
     */
    override fun OnBannerClick(data: PromotionResp?, position: Int) {
        data?.run {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.AdEntryEvent(
                    if (position != -1) {
                        if (isRecommendPage()) 1 else 3
                    } else {
                        if (isRecommendPage()) 2 else 4
                    },
                    "$jumpType,$link"
                ),
                "4" to id
            )
            AppRouter.route(GlobalRouteEntity(this))
        }
    }

    private fun observeViewModel() {
        // An empty list hides the banner and shows the placeholder in its place, and passing an
        // empty list clears any old banner items.
        viewModel.banners.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                mBinding.phToolbar.setVisible(false)
                mBinding.banner.setVisible(true)
                mBinding.banner.setDatas(it)
            } else {
                mBinding.phToolbar.setVisible(true)
                mBinding.banner.setVisible(false)
                mBinding.banner.setDatas(emptyList<PromotionResp>())
            }
            // The divider is shown when either list has items. Both observers repeat this check
            // because either list may arrive first, so each reads the other list's current value.
            mBinding.vDivide.setVisible(!viewModel.promotions.value.isNullOrEmpty() || !viewModel.banners.value.isNullOrEmpty())
        }
        viewModel.promotions.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                // An empty list hides the icon container, but it does not remove icon views that
                // an earlier call added.
                promotionAdapter.setData(it)
                showPromotionIcons(it)
                mBinding.srcPromotion.setVisible(true)
            } else {
                promotionAdapter.setData(emptyList())
                mBinding.srcPromotion.setVisible(false)
            }
            mBinding.vDivide.setVisible(!viewModel.promotions.value.isNullOrEmpty() || !viewModel.banners.value.isNullOrEmpty())
        }
    }

    // One icon fills the row, two share it, three or more are laid out a third of the width each
    private fun showPromotionIcons(promotions: List<PromotionResp>) {
        mBinding.linearLayout.run {
            // Old icons are removed first, so a later emission does not stack a second row onto
            // the first.
            removeAllViews()
            val screenWidth = resources.displayMetrics.widthPixels
            val gap = resources.getDimensionPixelSize(R.dimen.promotion_item_gap)
            val margin = resources.getDimensionPixelSize(R.dimen.dp_18)
            when (promotions.size) {
                1 -> {
                    AppCompatImageView(requireContext()).apply {
                        // A height of -1 is MATCH_PARENT. With a 1080px screen and an 18dp margin
                        // of 54px, the icon is 1080 − 108 = 972px wide.
                        layoutParams = FrameLayout.LayoutParams(
                            screenWidth - 2 * margin,
                            -1
                        )
                        // The promotion is kept in the view's tag, so the cast that follows always
                        // succeeds.
                        tag = promotions.first()
                        (tag as? PromotionResp)?.let {
                            adjustViewBounds = true
                            scaleType = ImageView.ScaleType.FIT_XY
                            loadImage(it.img.imgUrl)
                            setOnClickListener(BannerClickListener(this@PromotionFragment, it))
                        }
                        this@run.addView(this)
                    }
                }

                2 -> {
                    promotions.forEachIndexed { index, promotionResp ->
                        AppCompatImageView(requireContext()).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    (screenWidth - 2 * margin - 2 * gap) / 2,
                                    -1
                                ).apply {
                                    // With a gap of 12px, each icon is (1080 − 108 − 24) / 2 =
                                    // 474px wide. The 24px end margin on the first icon brings the
                                    // row to 474 + 24 + 474 = 972px.
                                    marginEnd = if (index == 0) 2 * gap else 0
                                }
                            tag = promotionResp
                            (tag as? PromotionResp)?.let {
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.FIT_XY
                                loadImage(it.img.imgUrl)
                                setOnClickListener(BannerClickListener(this@PromotionFragment, it))
                            }
                            this@run.addView(this)
                        }
                    }
                }

                else -> {
                    promotions.forEachIndexed { index, promotionResp ->
                        AppCompatImageView(requireContext()).apply {
                            layoutParams =
                                FrameLayout.LayoutParams(
                                    (screenWidth - 2 * margin - if (promotions.size > 3) 5 * gap else 4 * gap) / 3,
                                    -1
                                ).apply {
                                    marginStart = if (index == 0) 0 else gap
                                    // The third icon gets no end margin only when there are
                                    // exactly three. With more than three, every icon after the
                                    // first carries a gap on both sides, so the row runs past
                                    // 972px.
                                    marginEnd = if (index == 2 && promotions.size == 3) 0 else gap
                                }
                            tag = promotionResp
                            (tag as? PromotionResp)?.let {
                                adjustViewBounds = true
                                scaleType = ImageView.ScaleType.FIT_XY
                                loadImage(it.img.imgUrl)
                                setOnClickListener(BannerClickListener(this@PromotionFragment, it))
                            }
                            this@run.addView(this)
                        }
                    }
                }
            }
        }
    }

    /**
     * This returns true only when the direct parent is a RecommendListFragment; a missing parent
     * gives false. It is checked again on every call rather than stored.
     */
    private fun isRecommendPage() = parentFragment?.run { this is RecommendListFragment } ?: false

    companion object
}

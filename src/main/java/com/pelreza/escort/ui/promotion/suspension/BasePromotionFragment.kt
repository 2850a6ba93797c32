/*
 * Abstract fragment that shows this page's promotions, taken from a PromotionViewModel scoped to
 * the activity. Promotions are loaded on every resume, and the promotions observer filters them by
 * page. The first matching floating entry goes into a view placed in the container the subclass
 * supplies, and the first matching popup entry opens PromotionDialog. The collapsed flag is shared
 * by the delayed slide animation, the click handlers and view removal, so clicks are ignored while
 * the view is tucked aside. Closing a promotion, from the floating view or the dialog, goes
 * through the view model's deletePromotion.
 */
package com.pelreza.escort.ui.promotion.suspension

import analytics.EventDispatcher
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.FloatPromotionView
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.base.BaseFragment
import app.ui.LoadState
import promotion.PromotionViewModel
import app.route.AppRouter
import app.state.CameraConfigLiveData

/** 推广基类 fragment，支持悬浮和弹窗两种展示方式。 */
abstract class BasePromotionFragment(private val pageType: Int) : BaseFragment(),
    FloatPromotionView.OnClickCallback {

    /**
     * Scoped to the activity, so every promotion fragment and PromotionDialog in that activity
     * share one instance, its state and its promotion list.
     */
    private val viewModel: PromotionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PromotionViewModel::class.java)
    }

    /** 子类提供，用于添加悬浮的容器。 */
    protected abstract fun getFloatContainer(): FrameLayout
    /**
     * Pixel width of the floating view and the base for the collapse offset.
     */
    val floatWidth by lazy { resources.getDimensionPixelSize(R.dimen.dimen_160) }
    /**
     * Main-thread handler that only carries the pending float animation, so clearing all its
     * callbacks cancels just that.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set when a collapse animation starts and reset when the view is removed.
     */
    private var collapsed = false
    private var promotionView: FloatPromotionView? = null

    /** 调度位移动画：collapse=true 立即向右平移 2/3 宽度并半透明，false 则 2 秒后移回并恢复不透明；状态相同时只取消待执行的动画。*/
    fun scheduleFloatAnimation(collapse: Boolean) {
        // Cancel first so only the latest request can run.
        handler.removeCallbacksAndMessages(null)
        // A repeat of the state already reached stops here after the cancel; e.g. collapsed, then
        // expand (pending 2 s), then collapse again drops the pending expand and stays collapsed.
        if (collapse == collapsed) return
        // Collapsing happens at once, and expanding waits 2 s, so a collapse within that window
        // cancels it.
        val delay = if (collapse) 0L else 2000L
        handler.postDelayed({ animateFloatView(collapse) }, delay)
    }

    /** 执行悬浮视图的位移和透明度动画。 */
    private fun animateFloatView(collapse: Boolean) {
        // The view may have been removed before the delayed post ran.
        val view = promotionView ?: return
        val alpha = if (collapse) 0.5f else 1.0f
        // With floatWidth 480 px, 480 * 2 / 3f gives 320 px toward the end edge, leaving a third
        // of the view in place.
        val translation = if (collapse) floatWidth * 2 / 3f else 0f
        val duration = 300L
        view.animate().setDuration(duration).translationX(translation).alpha(alpha).start()
        // Flipped when the animation starts, not when it ends.
        collapsed = collapse
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner, ::handleState)
        viewModel.promotions.observe(viewLifecycleOwner, ::handlePromotions)
    }

    /** 按页面筛选推广数据，分别更新悬浮视图和弹窗。*/
    private fun handlePromotions(promotions: List<PromotionResp>) {
        // Only pageType 1 to 5 map to a page id; any other value gives a null list, which removes
        // the float and shows no dialog.
        val pageId = when (pageType) {
            1 -> "1"
            2 -> "2"
            3 -> "3"
            4 -> "4"
            5 -> "5"
            else -> null
        }
        val list = pageId?.let { id -> promotions.filter { id == it.pageId } }
        // The first entry with display type "3" feeds the floating view.
        val data = list?.firstOrNull { it.displayTypeId == "3" } // 悬浮
        if (data != null) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.AdEntryEvent(34, data.trackPage),
                Pair("4", data.id)
            )
        }
        // Called with null too, so a promotion that dropped out of the list removes the float.
        updateFloatView(data)
        if (list != null) {
            // Only the first entry with display type "4" is shown as a dialog.
            val dialogData = list.firstOrNull { it.displayTypeId == "4" } // 弹出弹窗
            if (dialogData != null) {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.AdEntryEvent(35, dialogData.trackPage),
                    Pair("4", dialogData.id)
                )
                showPromotionDialog(dialogData)
            }
        }
    }

    /** 将推广数据用于更新、显示或移除悬浮视图。*/
    fun updateFloatView(data: PromotionResp?) {
        // Data arriving while not resumed is dropped; onResume reloads it.
        if (!isResumed) return
        // A view is created only when none exists; later data for an existing view only rebinds it
        // in the last branch.
        if (data != null && promotionView == null) {
            val context = context ?: return
            val view = FloatPromotionView(context).also {
                it.setOnClickCallback(this)
                it.setPromotionData(data)
            }
            val margin = resources.getDimensionPixelSize(R.dimen.dimen_15)
            val bottom = resources.getDimensionPixelSize(R.dimen.dimen_66)
            val params = FrameLayout.LayoutParams(floatWidth, FrameLayout.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.END or Gravity.BOTTOM
            val isLandscape = CameraConfigLiveData.value?.screenOrientationMode?.isLandscape == true
            // Landscape halves the bottom margin; e.g. 198 px becomes 99 px.
            val bottomMargin = if (isLandscape) bottom / 2 else bottom
            params.setMargins(0, 0, margin, bottomMargin)
            getFloatContainer().addView(view, params)
            promotionView = view
        } else if (data == null) {
            // Removal also clears collapsed, so a new view starts expanded.
            promotionView?.let {
                getFloatContainer().removeView(it)
                promotionView = null
                collapsed = false
            }
        } else {
            promotionView?.setPromotionData(data)
        }
    }

    /** 展示推广弹窗。*/
    fun showPromotionDialog(data: PromotionResp?) {
        if (data == null) return
        if (!isResumed) return
        // The child fragment manager makes this fragment the dialog's parentFragment, which the
        // dialog uses for click tracking.
        PromotionDialog.show(childFragmentManager, data)
    }

    /** 根据当前屏幕方向刷新 FloatPromotionView 的边距。*/
    fun refreshFloatMargins() {
        // Same margin rule as creation; the cast holds because the view was added with FrameLayout
        // params.
        val view = promotionView ?: return
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_15)
        val bottom = resources.getDimensionPixelSize(R.dimen.dimen_66)
        val isLandscape = CameraConfigLiveData.value?.screenOrientationMode?.isLandscape == true
        val bottomMargin = if (isLandscape) bottom / 2 else bottom
        params.setMargins(0, 0, margin, bottomMargin)
        view.layoutParams = params
    }

    /** 点击悬浮推广，打点后执行路由。*/
    override fun onPromotionClicked(data: PromotionResp) {
        // Clicks on a collapsed view are ignored.
        if (collapsed) return
        trackClick(false, data.id)
        AppRouter.route(GlobalRouteEntity(data))
    }

    /** 点击悬浮推广的关闭按钮，交由 ViewModel 移除该推广。*/
    override fun onCloseClicked(data: PromotionResp) {
        if (collapsed) return
        viewModel.deletePromotion(data)
    }

    /** 点击推广后打点统计。*/
    fun trackClick(isPopup: Boolean, adId: String) {
        // Floating clicks post 20 + pageType and popup clicks post 10 + pageType; e.g. a popup on
        // page 3 posts 13, and any other pageType posts nothing.
        val eventType = when {
            !isPopup && pageType == 1 -> 21
            !isPopup && pageType == 2 -> 22
            !isPopup && pageType == 3 -> 23
            !isPopup && pageType == 4 -> 24
            !isPopup && pageType == 5 -> 25
            isPopup && pageType == 1 -> 11
            isPopup && pageType == 2 -> 12
            isPopup && pageType == 3 -> 13
            isPopup && pageType == 4 -> 14
            isPopup && pageType == 5 -> 15
            else -> null
        }
        eventType?.let {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.AdEntryEvent(it, adId),
                Pair("4", adId)
            )
        }
    }

    /** Progress 且值为 1 时调用 applyImmersionBar，其余状态调用 resetImmersionBar。 */
    private fun handleState(state: LoadState) {
        if (state is LoadState.Progress && state.percent == 1) applyImmersionBar()
        else resetImmersionBar()
    }

    override fun onResume() {
        super.onResume()
        // Reload on every resume; results come back through the promotions observer.
        viewModel.loadPromotions()
    }

}

/*
 * Shows the mall home screen: a collapsing app bar with a toolbar, and a ViewPager2 of category
 * pages kept in step with a tab strip, all fed by an activity-scoped MallViewModel. onViewCreated
 * wires the observers: categories build the pager adapter and tabs, selectedIndex moves the pager,
 * messages switch the unread icon, and uiState toggles the immersion bar. onResume reloads
 * messages and promotion data and fetches categories only when none are held yet. Two inner
 * listeners keep the collapse state and the swipe state, and onDestroyView unregisters both and
 * cancels pending title updates.
 */
package com.pelreza.escort.ui.mall.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import app.mall2.CategoryPagerAdapter
import app.mall2.MallViewModel
import app.ui.binding.HomeTabsBinding
import app.util.StatusBarUtil
import com.google.android.material.appbar.AppBarLayout
import com.pelreza.escort.R
import com.pelreza.escort.ui.msg.home.MsgCenterActivity
import com.pelreza.escort.ui.promotion.PromotionFragment
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import com.flyco.tablayout.setViewPager

class MallHomeFragment : BasePromotionFragment(3) {

    private lateinit var binding: HomeTabsBinding

    /**
     * Scoped to the activity, so this fragment shares one instance with anything else in that
     * activity; lazy, so requireActivity runs only on first use after attach.
     */
    private val viewModel: MallViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MallViewModel::class.java)
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Last state seen by PageChangeListener, compared with the next state to tell a finger swipe
     * from a page change made in code.
     */
    private var scrollState: Int = ViewPager2.SCROLL_STATE_IDLE

    /**
     * True when the latest settling followed a drag; picks which dispatcher call records a tab
     * change.
     */
    private var isSwipeTriggered = false

    /**
     * Set on the first onPageSelected, so the selection made while the adapter is being set up is
     * not tracked.
     */
    private var isTabSelectionReady = false

    /**
     * Looked up on every access; the cast throws if the container holds no PromotionFragment, so
     * it is only safe to read once that child exists.
     */
    private val promotionFragment: PromotionFragment
        get() = childFragmentManager.findFragmentById(R.id.fragment_container) as PromotionFragment

    override fun getToolbarTitle(): String = "storeActivity"

    override fun getFloatContainer(): FrameLayout = binding.root

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HomeTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        offsetListener.cancelPendingTasks()
        binding.appBar.removeOnOffsetChangedListener(offsetListener)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        viewModel.reloadMessages()
        promotionFragment.loadData()
        // Categories are fetched only when null or empty, so coming back to the screen keeps the
        // existing pages and tab order.
        if (viewModel.categories.value.isNullOrEmpty()) {
            viewModel.loadCategories()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
        // Adds the status bar height to the toolbar's own top padding so its content sits below
        // the status bar.
        binding.toolbar.updatePadding(top = binding.toolbar.paddingTop + statusBarHeight)

        binding.appBar.addOnOffsetChangedListener(offsetListener)

        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_message -> {
                    EventDispatcher.postEvent(
                        TrackEvent.MessageEvent(1),
                        page = getToolbarTitle(),
                    )
                    MsgCenterActivity.start(requireContext())
                    true
                }

                else -> false
            }
        }

        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            if (uiState.isProgress) {
                applyImmersionBar()
            } else {
                resetImmersionBar()
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) { messages ->
            val menuItem = binding.toolbar.menu.findItem(R.id.menu_message)
            val hasUnRead = messages.any { message -> message.hasUnRead() }
            menuItem.setIcon(if (hasUnRead) R.drawable.ic_messages else R.drawable.ic_messages_no)
        }

        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            if (categories.isNullOrEmpty()) {
                return@observe
            }
            binding.viewPager.adapter = CategoryPagerAdapter(this, categories)
            // Keeps every category page alive; with 5 categories all five stay created, so
            // switching tabs never rebuilds a page.
            binding.viewPager.offscreenPageLimit = categories.size
            binding.viewPager.registerOnPageChangeCallback(pageChangeListener)
            binding.tabLayout.setViewPager(
                binding.viewPager,
                ArrayList(categories.map { it.name.orEmpty() }),
            )
            // Applies a selection that arrived before the adapter existed, since scrollToTab
            // dropped it while the adapter was null.
            val selectedIndex = viewModel.selectedIndex.value ?: return@observe
            scrollToTab(selectedIndex)
        }

        viewModel.selectedIndex.observe(viewLifecycleOwner) { tabIndex ->
            if (tabIndex != null) {
                scrollToTab(tabIndex)
            }
        }
    }

    private fun scrollToTab(tabIndex: Int) {
        // Calls before the adapter is set return here, and out-of-range indexes are dropped, e.g.
        // index 4 with 4 pages.
        val adapter = binding.viewPager.adapter ?: return
        if (tabIndex in 0 until adapter.itemCount) {
            binding.viewPager.setCurrentItem(tabIndex)
        }
    }

    private val offsetListener: ToolbarOffsetListener = ToolbarOffsetListener()

    /**
     * verticalOffset runs from 0 when expanded down to minus totalScrollRange when fully
     * collapsed.
     */
    private inner class ToolbarOffsetListener : AppBarLayout.OnOffsetChangedListener {

        private val handler: Handler = Handler(Looper.getMainLooper())
        // Stays -1 until a layout reports its range, then is cached; a null AppBarLayout leaves it
        // unset and the call does nothing.
        private var scrollRange = -1
        // Starts true, so the first offset that is not fully collapsed clears the title.
        private var isCollapsed = true

        private fun postTask(task: () -> Unit) {
            // Drops any queued title change first, so only the newest one runs.
            handler.removeCallbacksAndMessages(null)
            handler.post { task() }
        }

        fun cancelPendingTasks() {
            handler.removeCallbacksAndMessages(null)
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (scrollRange <= 0) {
                scrollRange = appBarLayout?.totalScrollRange ?: return
            }
            // With a range of 300, offset -300 sums to 0 (fully collapsed, app name shown); offset
            // -120 sums to 180, which clears the title only once after each collapse because of
            // isCollapsed.
            when (scrollRange + verticalOffset) {
                0 -> {
                    postTask {
                        binding.toolbar.title = getString(R.string.app_name)
                    }
                    isCollapsed = true
                }

                else -> {
                    if (isCollapsed) {
                        postTask {
                            binding.toolbar.title = ""
                        }
                        isCollapsed = false
                    }
                }
            }
        }
    }

    private val pageChangeListener: PageChangeListener = PageChangeListener()

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // DRAGGING to SETTLING marks a user swipe; IDLE to SETTLING marks a setCurrentItem or
            // tab click; other transitions keep the flag as it was.
            if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING &&
                state == ViewPager2.SCROLL_STATE_SETTLING
            ) {
                isSwipeTriggered = true
            } else if (scrollState == ViewPager2.SCROLL_STATE_IDLE &&
                state == ViewPager2.SCROLL_STATE_SETTLING
            ) {
                isSwipeTriggered = false
            }
            scrollState = state
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the tab strip in step whether the page changed by swipe or by code.
            binding.tabLayout.setCurrentTab(position)
            // The first selection comes from the initial setup and is not tracked.
            if (!isTabSelectionReady) {
                isTabSelectionReady = true
                return
            }
            // No event is sent when categories are missing or the position is past the end of the
            // list.
            val categoryName = viewModel.categories.value?.getOrNull(position)?.name ?: return
            val event = TrackEvent.StoreEvent(1, categoryName)
            // Swipes go through sendEventFinished, while other changes go through postEvent.
            if (isSwipeTriggered) {
                EventDispatcher.sendEventFinished(event, page = getToolbarTitle())
            } else {
                EventDispatcher.postEvent(event, page = getToolbarTitle())
            }
        }
    }

    companion object

}

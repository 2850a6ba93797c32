/*
 * Hosts the community home screen: a ViewPager2 of community pages linked to a sliding tab bar,
 * plus a button that opens the new-post screen. The pager and tabs are wired in onViewCreated, and
 * pageChangeListener then posts a tracking event and clears the badge as pages change.
 * postLauncher's result switches the pager to page 1 and refreshes the forum list. An account
 * observer tells every PostsItemListener child when the user id changes.
 */
package com.pelreza.escort.ui.community.home

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import analytics.EventDispatcher
import app.core.AppSettings
import app.state.AccountLiveData
import app.ui.binding.SlidingTabPagerBinding
import com.pelreza.escort.R
import com.pelreza.escort.ui.account.AccountActivity
import com.pelreza.escort.ui.community.forum.ForumListFragment
import com.pelreza.escort.ui.community.posts.new_.NewPostsHomeActivity
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import com.flyco.tablayout.setViewPager
import community.ui.CommunityPagerAdapter
import community3.PostsItemListener

/**
 * 社区首页
 */
internal class CommunityHomeFragment: BasePromotionFragment(2) {
    /**
     * Assigned in onCreateView, so the launcher callback and page listener below assume a live
     * view.
     */
    lateinit var mBinding: SlidingTabPagerBinding
    /**
     * Built once per fragment instance and reused when the view is recreated; its tabTitles feed
     * both the tab bar and selectTab.
     */
    val adapter by lazy { CommunityPagerAdapter(this) }
    /**
     * True when a settle follows a user drag, false when it starts from idle, as with a
     * programmatic smooth scroll.
     */
    private var pendingScroll = false
    /**
     * Stays false until the first page selection, so that first selection posts no event.
     */
    private var loginPending = false
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    private var currentUserId: String? = null
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is started.
     */
    private val postLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Page 1 is shown without animation, then the first ForumListFragment child, if any,
            // refreshes; with none, nothing refreshes.
            mBinding.viewPager.setCurrentItem(1, false)
            // 发表成功后刷新
            childFragmentManager.fragments
                .filterIsInstance<ForumListFragment>()
                .firstOrNull()
                ?.autoRefresh()
        }
    }
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (position == 2) {
                // 标记已读
                AppSettings.RegularUserGuideFlags.addFlag(2)
                activity?.sendBroadcast(Intent("action.home.reward.red.dot.state.changed"))
                mBinding.slidingTabLayout.hideMsg(2)
            }
            // Maps position to event value, e.g. position 3 gives 4; any other position gives null
            // and no event.
            val template = when (position) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> null
            }
            template?.let {
                if (!loginPending) {
                    loginPending = true
                } else {
                    if (pendingScroll) {
                        EventDispatcher.postEvent(EventDispatcher.TrackEvent.CarFansEvent(it))
                    } else {
                        EventDispatcher.postEvent(EventDispatcher.TrackEvent.CarFansEvent(it))
                    }
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Only the drag-to-settle and idle-to-settle transitions change pendingScroll; the
            // other transitions only update scrollState.
            if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING) {
                pendingScroll = true
            } else if (scrollState == ViewPager2.SCROLL_STATE_IDLE && state == ViewPager2.SCROLL_STATE_SETTLING) {
                pendingScroll = false
            }
            scrollState = state
        }
    }

    override fun getFloatContainer() = mBinding.root

    /**
     * Null or blank input and unknown titles leave the page unchanged; "推荐" always maps to page 0,
     * whatever the titles hold.
     */
    fun selectTab(tab: String?) {
        if(tab.isNullOrBlank()) {
            return
        }
        val index = if (tab == "推荐") {
            0
        } else adapter.tabTitles.indexOf(tab)

        if (index == -1) {
            return
        }
        mBinding.viewPager.setCurrentItem(index, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = SlidingTabPagerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is a field, so it must be removed here and registered again in
        // onViewCreated for each new view.
        mBinding.viewPager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so portrait is forced each time the screen returns.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the adapter is attached, so any selection the pager reports on attach
        // reaches the listener.
        mBinding.viewPager.registerOnPageChangeCallback(pageChangeListener)
        mBinding.viewPager.adapter = adapter
        // Keeps every page loaded off screen rather than rebuilt on swipe.
        mBinding.viewPager.offscreenPageLimit = adapter.itemCount
        mBinding.slidingTabLayout.setViewPager(mBinding.viewPager, adapter.tabTitles)
        // Until flag 2 is stored, tab 3 shows a 6dp red dot.
        if (!AppSettings.RegularUserGuideFlags.hasFlag(2)) {
            mBinding.slidingTabLayout.showMsg(3, 0)
            val redDot = mBinding.slidingTabLayout.getMsgView(3)
            redDot.setBackgroundColor(ContextCompat.getColor(redDot.context, R.color.ap_red))
            val lp = redDot.layoutParams
            lp.width =
                redDot.resources.getDimensionPixelSize(R.dimen.util_size_6dp)
            lp.height =
                redDot.resources.getDimensionPixelSize(R.dimen.util_size_6dp)
            redDot.layoutParams = lp
        } else {
            mBinding.slidingTabLayout.hideMsg(3)
        }
        mBinding.iconImage.setOnClickListener {
            // The tracking event is posted on every tap, before the login check.
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.CarFansEvent(61))
            context?.let {
                if (AccountLiveData.isLoggedIn()) {
                    postLauncher.launch(Intent(NewPostsHomeActivity.createIntent(it)))
                } else {
                    // 未登录, 跳转登录
                    AccountActivity.start(it, false)
                }
            }
        }
        AccountLiveData.observe(viewLifecycleOwner) {
            // userId is null when logged out, so login, logout and account switches notify
            // children, while repeat emissions for the same user do not.
            if (currentUserId != it?.userId) {
                childFragmentManager.fragments
                    .filterIsInstance<PostsItemListener>()
                    .forEach {
                        it.onAccountChanged()
                    }
            }
            currentUserId = it?.userId
        }
    }
}

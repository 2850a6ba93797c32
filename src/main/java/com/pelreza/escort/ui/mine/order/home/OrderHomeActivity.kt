/*
 * Shows a two-page order pager and keeps the selected tab in TabViewModel, mirroring it to a radio
 * group, two buttons and the pager. Swipes, button clicks and the launch intent all go through
 * selectTab. The observer then checks the matching radio and moves the pager only when it is on
 * another page, so the pager callback and the observer do not call each other in a loop. The page
 * callback follows the scroll state to tell swipes from other page changes, and it reports an
 * analytics event for pages 0 and 1 after the first selection.
 */
package com.pelreza.escort.ui.mine.order.home

import analytics.EventDispatcher
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.RadioPagerBinding
import com.pelreza.escort.ui.base.BaseActivity
import order.OrderListViewModel
import order.tabs.OrderPagerAdapter
import order.tabs.TabViewModel

class OrderHomeActivity: BaseActivity(), View.OnClickListener {
    private val binding: RadioPagerBinding by lazy { RadioPagerBinding.inflate(layoutInflater) }
    private val viewModel: TabViewModel by lazy { ViewModelProvider(this)[TabViewModel::class.java] }
    private val serviceViewModel: OrderListViewModel by lazy { ViewModelProvider(this)[OrderListViewModel::class.java] }

    /**
     * Set to true when the last settle came from a drag. onPageSelected reads it to choose between
     * sendEventFinished and postEvent.
     */
    private var pendingSwitch = false
    /**
     * Becomes true on the first onPageSelected call, so the page shown first is never tracked.
     */
    private var pageSelectedOnce = false
    /**
     * Holds the previous scroll state, because a transition is known only by comparing it with the
     * new state.
     */
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.pager.adapter = OrderPagerAdapter(this)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Settling right after a drag means the page change came from a swipe
                when {
                    scrollState == ViewPager2.SCROLL_STATE_DRAGGING && state == ViewPager2.SCROLL_STATE_SETTLING -> pendingSwitch = true
                    // Settling straight from idle means the page was moved without a drag, so the
                    // flag is cleared. Other transitions leave the flag as it was.
                    scrollState == ViewPager2.SCROLL_STATE_IDLE && state == ViewPager2.SCROLL_STATE_SETTLING -> pendingSwitch = false
                }
                scrollState = state
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A swipe is fed back into the view model. The observer then finds currentItem
                // already equal to the tab and does not move the pager again.
                viewModel.selectTab(position)

                // The initial selection is not tracked
                if(!pageSelectedOnce) {
                    pageSelectedOnce = true
                    return
                }

                // Any position other than 0 or 1 maps to null and returns without an event.
                val event = when (position) {
                    0 -> EventDispatcher.TrackEvent.MineEvent(51)
                    1 -> EventDispatcher.TrackEvent.MineEvent(52)
                    else -> null
                } ?: return
                // Only swipe-driven changes are sent at once; all others go through
                // postEvent.
                if(pendingSwitch) EventDispatcher.sendEventFinished(event) else EventDispatcher.postEvent(event)
            }
        })
        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)
    }

    private fun observeViewModel() {
        viewModel.getSelectedTab().observe(this) {
            when(it) {
                0 -> {
                    // Values other than 0 and 1 match no branch, so the radio group and pager stay
                    // unchanged.
                    binding.choiceGroup.check(2131362974)
                    // The jump is not animated and runs only when the page differs. That stops a
                    // selectTab coming from onPageSelected from starting another page change.
                    if(binding.pager.currentItem != 0) binding.pager.setCurrentItem(0, false)
                }
                1 -> {
                    binding.choiceGroup.check(2131362976)
                    if(binding.pager.currentItem != 1) binding.pager.setCurrentItem(1, false)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when {
            v == binding.firstButton -> viewModel.selectTab(0)
            v == binding.secondButton -> viewModel.selectTab(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initViews()
        observeViewModel()

        // An order type of 2 opens tab 1. Any other value opens tab 0, including the default 1
        // used when the extra is missing. For example, start(ctx, orderType = 2) shows the second
        // page.
        viewModel.selectTab(if(intent.getIntExtra("BUNDLE_KEY_ORDER_TYPE", 1) == 2) 1 else 0)
        // The service type is passed to the order list view model without being checked, and it
        // defaults to 1.
        serviceViewModel.setOrderType(intent.getIntExtra("BUNDLE_KEY_SERVICE_TYPE", 1))
    }

    companion object {
        fun start(context: Context, orderType: Int = 1, serviceType: Int = 1) {
            val intent = Intent(context, OrderHomeActivity::class.java)
            // An Application context has no task of its own, so the activity must start in a new
            // task. CLEAR_TOP is added only in this case.
            if(context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            intent.putExtra("BUNDLE_KEY_ORDER_TYPE", orderType)
            intent.putExtra("BUNDLE_KEY_SERVICE_TYPE", serviceType)
            context.startActivity(intent)
        }
    }
}

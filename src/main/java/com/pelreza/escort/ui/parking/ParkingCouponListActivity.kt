/*
 * Shows a paged list of parking coupons with pull-to-refresh and load-more, and opens a tapped
 * coupon's page in a web view. onCreate sets up the views and observers before the first load, so
 * the first results already have a listener. Loading goes one way: refresh and load-more gestures
 * call loadCoupons, and the view model's LiveData drives the progress styling, the toasts, the
 * empty view and whether load-more is allowed. The adapter sends a tapped coupon back to the view
 * model to get its URL, and a web page is opened only when that URL comes back.
 */
package com.pelreza.escort.ui.parking

import analytics.EventDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.LoadState
import app.ui.binding.RefreshListBinding
import app.util.ToastUtil
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.ViewStateError
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.mine.order.home.OrderHomeActivity
import com.pelreza.escort.ui.webview.WebViewActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ext.setVisible
import parking.ui.ParkingCouponAdapter
import parking.ui.ParkingCouponViewModel

/**
 * 停车券优惠券列表
 */
class ParkingCouponListActivity : BaseActivity() {

    private val mBinding by lazy { RefreshListBinding.inflate(layoutInflater) }
    /**
     * Lazy, so the ViewModelProvider lookup runs on first use in onCreate, when the activity can
     * supply its ViewModelStore.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[ParkingCouponViewModel::class.java]
    }
    /**
     * Built during construction, but its click lambda only reaches viewModel when a coupon is
     * tapped, after onCreate has created it.
     */
    private val adapter = ParkingCouponAdapter { coupon ->
        viewModel.fetchCouponUrl(coupon) { url ->
            WebViewActivity.Launcher.start(this@ParkingCouponListActivity, getString(R.string.title_parking_coupon), url)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        // 初始化界面
        initViews()
        // 观察ViewModel状态
        observeViewModel()
        // 初始化加载数据
        viewModel.loadCoupons(false)
    }

    /**
     * 监听UI状态
     */
    private fun observeViewModel() {
        // Progress states change the bar styling only for the initial load; any settled state
        // resets it and stops both refresh indicators.
        viewModel.state.observe(this) { newState ->
            if (newState.isProgress) {
                // 下拉刷新的时候不显示加载中
                if (!mBinding.refreshLayout.isRefreshing && !mBinding.refreshLayout.isLoading) {
                    applyImmersionBar()
                }
            } else {
                resetImmersionBar()
                // Both finish calls are made because the state does not say whether a refresh or a
                // load-more started the request.
                mBinding.refreshLayout.finishLoadMore()
                mBinding.refreshLayout.finishRefresh()
            }
            if (newState is LoadState.Failure) {
                newState.error?.let {
                    // A failure is toasted only if it is a ViewStateError with a non-blank
                    // message. Other errors and a null error pass silently.
                    if (it is ViewStateError && !it.msg.isBlank()) {
                        ToastUtil.showText(it.msg)
                    }
                }
            }
        }
        // The empty view and the list are always shown in turn, so at any time exactly one is
        // visible.
        viewModel.couponList.observe(this) { list ->
            mBinding.llEmpty.setVisible(list.isEmpty())
            mBinding.recyclerView.setVisible(list.isNotEmpty())
            adapter.setData(list)
        }
        // Load-more follows hasMore. When it is false, load-more cannot start, while
        // pull-to-refresh stays available.
        viewModel.hasMore.observe(this) {
            mBinding.refreshLayout.setEnableLoadMore(it)
            mBinding.refreshLayout.setEnableRefresh(true)
        }
    }

    private fun initViews() {
        mBinding.toolbar.inflateMenu(R.menu.menu_parking_order)
        mBinding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_order -> {
                    // Opens the order screen from the toolbar's order menu item. Returning true
                    // marks the click as handled.
                    OrderHomeActivity.start(this, 2, 2)
                    true
                }
                else -> false
            }
        }
        mBinding.toolbar.title = getString(R.string.title_parking_coupon)
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        // 设置内容列表
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // 设置下拉刷新、上拉加载
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh passes true, while load-more and the first load in onCreate pass false.
                viewModel.loadCoupons(true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadCoupons(false)
            }
        })
        // 设置点击事件
        mBinding.titleText.setOnClickListener {
            // Tapping the title text goes to the home screen.
            HomeActivity.start(this, 2)
        }
    }

    override fun onPause() {
        super.onPause()
        // The page exit in onPause and the page enter in onResume use the same page key, so each
        // visible stretch is reported as a pair.
        EventDispatcher.notifyPageExit("parkListActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("parkListActivity")
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ParkingCouponListActivity::class.java)
            context.startActivity(intent)
        }
    }
}

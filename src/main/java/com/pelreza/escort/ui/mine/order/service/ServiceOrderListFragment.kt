/*
 * Shows one list of service orders for the tab chosen among three header texts, with
 * pull-to-refresh and paging. A click only sets an order type on the view model; the fragment then
 * reacts through its observers of type, load state, has-more flag and orders. Every type change
 * reloads the first page and, after the first one, posts a tracking event.
 */
package com.pelreza.escort.ui.mine.order.service

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventDispatcher
import app.ui.binding.ListPanelBinding
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseFragment
import ext.setVisible
import order.OrderListViewModel
import order.ServiceOrderAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.LoadState
import com.pelreza.escort.entity.internet.resp.mall.ServiceOrderResp
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ServiceOrderListFragment : BaseFragment(), View.OnClickListener {

    private lateinit var mBinding: ListPanelBinding

    companion object {
        fun newInstance(): ServiceOrderListFragment {
            return ServiceOrderListFragment()
        }
    }

    /**
     * Scoped to the activity, so the selected type and loaded orders outlive this fragment's view
     * and are shared with anything else in that activity using this view model.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[OrderListViewModel::class.java] }

    private val adapter = ServiceOrderAdapter()
    private var hasLoaded = false

    /**
     * Pull-to-refresh and load-more show progress in the refresh layout itself, so
     * applyImmersionBar runs only for loads the layout did not start, such as a tab change. When
     * loading ends, both finish calls run because the state does not say which gesture started it.
     */
    private fun onLoadingStateChanged(state: LoadState) {
        if (state.isProgress) {
            if (!mBinding.refreshLayout.isRefreshing && !mBinding.refreshLayout.isLoading) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun onTabChanged(orderType: Int?) {
        // For example, type 2 gives 56. A null or unknown type skips tracking but still updates
        // the tabs and reloads.
        val evt: Number? = when (orderType) {
            1 -> 54
            2 -> 56
            3 -> 55
            else -> null
        }
        if (evt != null) {
            // the first selection is not tracked
            if (!hasLoaded) {
                hasLoaded = true
            } else {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(evt.toInt()),
                    page = getToolbarTitle()
                )
            }
        }
        // Matches onClick: 1 activates subtitleText, 2 countText, 3 titleText; any other value
        // deactivates all three.
        mBinding.titleText.isActivated = orderType == 3
        mBinding.countText.isActivated = orderType == 2
        mBinding.subtitleText.isActivated = orderType == 1

        // false requests the first page, so switching tabs replaces the list rather than
        // appending.
        viewModel.load(false)
    }

    private fun onLoadEnabledChanged(enabled: Boolean) {
        mBinding.refreshLayout.setEnableLoadMore(enabled)
        mBinding.refreshLayout.setEnableAutoLoadMore(enabled)
    }

    private fun onOrderListChanged(orders: List<ServiceOrderResp>) {
        adapter.updateItems(orders)
        mBinding.viewEmpty.root.setVisible(orders.isEmpty())
        mBinding.recyclerView.setVisible(orders.isNotEmpty())
    }

    override fun getToolbarTitle(): String = "ServiceOrderActivity"

    /**
     * Bound to viewLifecycleOwner, so observers detach with the view and re-attach with the latest
     * values when it is recreated.
     */
    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, Observer(::onLoadingStateChanged))
        viewModel.orderType.observe(viewLifecycleOwner, Observer(::onTabChanged))
        viewModel.hasMore.observe(viewLifecycleOwner, Observer(::onLoadEnabledChanged))
        viewModel.orders.observe(viewLifecycleOwner, Observer(::onOrderListChanged))
    }

    private fun initViews() {
        mBinding.titleText.setOnClickListener(this)
        mBinding.subtitleText.setOnClickListener(this)
        mBinding.countText.setOnClickListener(this)
        mBinding.viewEmpty.emptyText.setText(getString(R.string.home_no_data))

        // Load-more passes true to fetch the next page; a pull refresh passes false to start again
        // from the first page.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.load(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.load(false)
            }
        })

        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Views are compared by identity, and the highlight, tracking and reload come back through the
     * orderType observer.
     */
    override fun onClick(v: View?) {
        if (v === mBinding.subtitleText) {
            viewModel.setOrderType(1)
        } else if (v === mBinding.countText) {
            viewModel.setOrderType(2)
        } else if (v === mBinding.titleText) {
            viewModel.setOrderType(3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ListPanelBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first so the adapter and listeners exist when LiveData delivers its
        // current values right after observing.
        initViews()
        observeViewModel()
    }
}

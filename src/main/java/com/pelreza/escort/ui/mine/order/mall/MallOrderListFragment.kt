/*
 * Shows the mall orders in a pull-to-refresh list backed by MallOrdersViewModel. onViewCreated
 * wires the refresh layout and the adapter, subscribes to hasMore, state and orders, and then asks
 * for the first load. From then on the views change only through those LiveData observers. Each
 * order row has three actions: copy the order number, open a shipment tracking page after posting
 * an analytics event, or open customer service. Page enter and page exit are reported on resume
 * and pause, keyed by the toolbar title.
 */
package com.pelreza.escort.ui.mine.order.mall

import analytics.EventDispatcher
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.RefreshPagerBinding
import app.util.ToastUtil
import app.wechat.WeChatAgent
import com.huawei.hms.framework.common.ContextCompat
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.webview.WebViewActivity
import ext.setVisible
import mall.MallOrdersViewModel
import mall.OrderAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class MallOrderListFragment: BaseFragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: RefreshPagerBinding
    private val viewModel: MallOrdersViewModel by lazy { ViewModelProvider(this)[MallOrdersViewModel::class.java] }

    override fun getToolbarTitle(): String {
        // The title also serves as the analytics page name in onPause, onResume and the logistics
        // event.
        return "storeOrderActivity"
    }

    private fun observeViewModel() {
        viewModel.hasMore.observe(viewLifecycleOwner) {
            // One flag turns both automatic and manual load-more on or off.
            mBinding.layout.setEnableAutoLoadMore(it)
            mBinding.layout.setEnableLoadMore(it)
        }
        viewModel.state.observe(viewLifecycleOwner) {
            when {
                // The immersion bar is applied only for loads that no pull gesture started,
                // meaning neither a refresh nor a load-more is running.
                it.isProgress -> if(!mBinding.layout.isRefreshing && !mBinding.layout.isLoading) applyImmersionBar()
                else -> {
                    // Every state that is not in progress stops both spinners, whatever the result
                    // of the load.
                    resetImmersionBar()
                    mBinding.layout.finishRefresh()
                    mBinding.layout.finishLoadMore()
                }
            }
        }
        viewModel.orders.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // Exactly one of the empty view and the list is visible: an empty list shows the empty
            // view and hides the list.
            mBinding.viewEmpty.root.setVisible(it.isEmpty())
            mBinding.recyclerView.setVisible(it.isNotEmpty())
        }
    }

    private fun initViews() {
        mBinding.root.setBackgroundColor(resources.getColor(R.color.page_bg))
        mBinding.viewEmpty.emptyText.text = getString(R.string.order_empty)
        mBinding.layout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadOrders(refresh = true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadOrders(refresh = false)
            }
        })
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
    }

    /**
     * Created together with the fragment, so the adapter already exists when initViews attaches
     * it. It is filled only by the orders observer.
     */
    private val adapter = OrderAdapter(object : OrderAdapter.OrderActionListener {
        override fun onPrimaryAction(data: BrivoTiaOrderResp) {
            copyOrderNo(data)
        }

        override fun onSecondaryAction(data: BrivoTiaOrderResp) {
            // The event is posted with the toolbar title as its page, before the tracking page
            // opens.
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(57), page = getToolbarTitle())
            showLogistics(data)
        }

        override fun onTertiaryAction(data: BrivoTiaOrderResp) {
            WeChatAgent.openCustomerServiceAlt()
        }
    })

    private fun copyOrderNo(resp: BrivoTiaOrderResp) {
        try {
            // Returns without a toast when the order has no number or the fragment has no context.
            val no = resp.orderNo ?: return
            val context = context ?: return
            val clipboard = ContextCompat.getSystemService(context, "clipboard") as ClipboardManager
            val clip = ClipData.newPlainText("Label", no)
            clipboard.setPrimaryClip(clip)
            ToastUtil.showText("复制成功")
        } catch (e: Exception) {
            ToastUtil.showText("复制失败")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RefreshPagerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with notifyPageEnter in onResume, so each visible period is reported as one enter
        // and one exit.
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()

        // The first load uses refresh false, the same value the second refresh-layout callback
        // passes.
        viewModel.loadOrders(refresh = false)
    }

    private fun showLogistics(resp: BrivoTiaOrderResp) {
        val company = resp.physicalInfo?.expressCompany
        // Only the express number is required. Without it nothing opens, while the company is
        // added to the query as it is.
        val number = resp.physicalInfo?.expressNo ?: return
        // The company and the number are joined into the query string without encoding.
        val url = "https://m.kuaidi100.com/app/query/?com=" +
                company + "&nu=" +
                number + "&coname=samplecorp&callbackurl=escort://com.pelreza.escort/order/list/query"
        WebViewActivity.Launcher.start(requireContext(), "物流查询", url)
    }

    companion object {
        /**
         * The fragment takes no arguments, because its content comes entirely from the view model.
         */
        fun newInstance(): MallOrderListFragment {
            return MallOrderListFragment()
        }
    }
}

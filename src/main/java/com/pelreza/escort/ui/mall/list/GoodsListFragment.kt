/*
 * Shows one category of products as a two-column grid with pull-to-refresh and paging, all driven
 * by a MallViewModel owned by this fragment. The view model's state, products and hasMore streams
 * are observed here to stop the refresh spinners, refill the adapter and switch load-more on or
 * off. Pages are requested from three places: onResume when nothing is loaded yet, the refresh
 * layout's gestures, and the adapter's bind callback near the end of the list. Scroll state is
 * forwarded to a BasePromotionFragment parent when there is one.
 */
package com.pelreza.escort.ui.mall.list

import analytics.EventDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RefreshListBinding4
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductListResp
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.mall.detail.GoodsDetailActivity
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import app.core.GridSpacingDecoration
import app.mall3.MallViewModel
import app.mall3.ProductAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.ui.LoadState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class GoodsListFragment : BaseFragment() {

    companion object {
        /**
         * The category is stored under the key "GoodsListFragment"; listType reads it back, so
         * instances must be built here or requireArguments throws.
         */
        fun newInstance(listType: Int): GoodsListFragment {
            val fragment = GoodsListFragment()
            val bundle = Bundle()
            bundle.putInt("GoodsListFragment", listType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mBinding: RefreshListBinding4
    private val listType: Int by lazy {
        requireArguments().getInt("GoodsListFragment")
    }

    /**
     * The provider is scoped to this fragment, so each list tab gets its own view model;
     * categoryId is set once per fragment instance, when this property is first read.
     */
    private val viewModel: MallViewModel by lazy {
        ViewModelProvider(this).get(MallViewModel::class.java)
            .also { it.categoryId = listType }
    }

    /**
     * The first callback records a store event for the tapped item and then opens its detail page.
     */
    private val adapter = ProductAdapter({ item ->
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.StoreEvent(type = 2, data = item.id.toString()), "3" to item.id.toString())
        GoodsDetailActivity.start(requireContext(), item.id)
    }, { position ->
        // Load the next page once the item ten positions before the end is bound
        if (viewModel.products.value?.size?.minus(10) == position
            && viewModel.hasMore.value == true && viewModel.state.value?.isProgress != true
        ) {
            viewModel.load(true)
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mBinding = RefreshListBinding4.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Both finish calls are made because either a refresh or a load-more may have started the
     * request that just ended.
     */
    private fun onLoadStateChanged(state: LoadState) {
        if (!state.isProgress) {
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun onGoodsChanged(list: List<BrivoTiaProductListResp>) {
        adapter.setData(list)
    }

    /**
     * When hasMore is false the footer and auto load-more are switched off, so no request is made
     * past the last page.
     */
    private fun onRefreshStateChanged(hasMore: Boolean) {
        mBinding.refreshLayout.setEnableLoadMore(hasMore)
        mBinding.refreshLayout.setEnableAutoLoadMore(hasMore)
    }

    override fun onResume() {
        super.onResume()
        // Only an empty or missing list loads here, so coming back to the screen keeps the pages
        // already loaded.
        if (viewModel.products.value.isNullOrEmpty()) {
            viewModel.load(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val space = resources.getDimensionPixelSize(R.dimen.list_space_content)
        val lineSpace = resources.getDimensionPixelSize(2131165375)
        // The decoration and the layout manager must use the same span count, or the spacing is
        // computed for the wrong columns.
        val spanCount = 2
        mBinding.recyclerView.addItemDecoration(GridSpacingDecoration(spanCount, space, lineSpace))
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Skipped while a load is running, so one gesture cannot start a second,
                // overlapping page request.
                if (viewModel.state.value?.isProgress == true) return
                viewModel.load(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh passes false, while every load-more path in this file passes
                // true.
                viewModel.load(false)
            }
        })
        // Observers are bound to the view lifecycle, so they stop before mBinding's view is torn
        // down and are not doubled when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner, ::onLoadStateChanged)
        viewModel.products.observe(viewLifecycleOwner, ::onGoodsChanged)
        viewModel.hasMore.observe(viewLifecycleOwner, ::onRefreshStateChanged)
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle passes false and dragging passes true to the parent; settling and other
                // states do nothing.
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        (parentFragment as? BasePromotionFragment)?.scheduleFloatAnimation(
                            false
                        )
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        (parentFragment as? BasePromotionFragment)?.scheduleFloatAnimation(true)
                    }
                    else -> {}
                }
            }
        })
    }
}

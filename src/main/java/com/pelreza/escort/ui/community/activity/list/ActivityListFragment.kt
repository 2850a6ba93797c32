/*
 * Lists community activities in a RecyclerView inside a refresh layout, backed by
 * CommunityViewModel. The view model's state, list and hasMore LiveData drive the adapter
 * contents, the refresh and load-more flags, and the immersion bar. Pull-to-refresh calls
 * loadActivities(false). Load-more comes from either the refresh layout or the adapter reporting a
 * position near the end, and calls loadActivities(true). Tapping a row sends a tracking event and
 * opens CommunityActivityDetailActivity, and scrolling asks a BasePromotionFragment parent, if
 * there is one, to schedule its float animation.
 */
package com.pelreza.escort.ui.community.activity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.EventDispatcher
import app.ui.binding.RecyclerRefreshBinding
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import ui.community.CommunityActivityAdapter
import ui.community.CommunityViewModel
import app.ui.LoadState
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ActivityListFragment : BaseFragment() {
    companion object {
        fun newInstance() = ActivityListFragment()
    }

    private lateinit var mBinding: RecyclerRefreshBinding
    private val viewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }
    /**
     * Built with the fragment, before any view exists. The click lambda calls requireContext and
     * the position lambda reads the view model, and both do so only when invoked.
     */
    private val adapter: CommunityActivityAdapter = CommunityActivityAdapter({ item ->
		val properties = Pair<String, String>("5", item.id)
		  // Reports the tap to EventDispatcher listeners, with the toolbar title, before opening
		  // the detail page.
		  EventDispatcher.sendEventToListeners(
			  EventDispatcher.TrackEvent.CarFansEvent(111,item.id+"-"+item.title),
			  properties,
			  getToolbarTitle()
		  )
		CommunityActivityDetailActivity.start(requireContext(), item.id)
    }, dataSize@{ position ->
        val dataSize = viewModel.activityList.value?.size ?: return@dataSize
        if (viewModel.hasMore.value != true) {
            // 没有更多了
            return@dataSize
        }
        val loadState = viewModel.state.value
        if (loadState?.isProgress == true) {
            // 正在加载中
            return@dataSize
        }
        // With 20 loaded items, the next page is requested when the adapter reports position 15.
        // Only that exact position triggers it, and a list of 5 or fewer items puts the trigger at
        // 0 or below.
        val pageSize = 5
        val triggerPosition = dataSize - pageSize
        // 触发加载
        if (position == triggerPosition) {
            viewModel.loadActivities(true)
        }
    })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // An empty adapter on resume calls autoRefresh, which fires onRefresh and so loads the
        // first page; a populated list is kept as it is.
        if (adapter.itemCount == 0) {
            mBinding.refreshLayoutRef.autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeViewModel()
    }

    /**
     * 处理数据
     */
    private fun onListChanged(list: List<CommunityActivityResp>) {
        adapter.setData(list)
    }

    // 是否还有更多数据
    private fun onLoadingChanged(loading: Boolean) {
        // When hasMore is true, manual and automatic load-more are enabled and the no-more-data
        // footer is cleared; when false, both are disabled and the footer shows.
        mBinding.refreshLayoutRef.setEnableLoadMore(loading)
        mBinding.refreshLayoutRef.setEnableAutoLoadMore(loading)
        mBinding.refreshLayoutRef.setNoMoreData(!loading)
    }

    private fun onLoadState(loadState: LoadState) {
        // The cast requires isProgress to be true only for LoadState.Progress. A Progress with
        // percent 2 is handled like a finished state: no immersion bar, and any refresh or
        // load-more animation is closed.
        if (loadState.isProgress && (loadState as LoadState.Progress).percent != 2) {
            if (!mBinding.refreshLayoutRef.isRefreshing && !mBinding.refreshLayoutRef.isLoading ) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()
            mBinding.refreshLayoutRef.apply {
                finishRefresh()
                finishLoadMore()
            }
        }
        // A Done state with code 1 scrolls the list back to the top.
        if (loadState is LoadState.Done && loadState.code == 1) {
            mBinding.recyclerView.scrollToPosition(0)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, this::onLoadState)
        viewModel.activityList.observe(viewLifecycleOwner, this::onListChanged)
        viewModel.hasMore.observe(viewLifecycleOwner, this::onLoadingChanged)
    }

    private fun setupViews() {
        mBinding.refreshLayoutRef.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 刷新
                viewModel.loadActivities(false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Skipped while a load is running, so the footer and the adapter trigger do not
                // request the same page twice. The running load's non-progress state later calls
                // finishLoadMore and closes the footer.
                if (viewModel.state.value?.isProgress == true) {
                    // 正在加载中
                    return
                }
                // 加载更多
                viewModel.loadActivities(true)
            }
        })
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ActivityListFragment.adapter
        }

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only dragging and idle notify the parent; SCROLL_STATE_SETTLING is ignored.
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        (parentFragment as? BasePromotionFragment)?.scheduleFloatAnimation(true)
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        (parentFragment as? BasePromotionFragment)?.scheduleFloatAnimation(false)
                    }
                }
            }

        })
    }
}

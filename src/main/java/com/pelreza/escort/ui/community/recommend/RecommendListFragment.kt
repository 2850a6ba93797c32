/*
 * Shows a paged, pull-to-refresh list of recommended posts backed by the LiveData of
 * PostsListViewModel (state, posts, hasMore). The next page is requested in two ways: the
 * adapter's position callback when it reaches five from the end, and the refresh layout's
 * load-more; both are skipped while a load is in progress. A refresh reloads the first page and
 * asks the child PromotionFragment to reload. Post changes made elsewhere arrive through
 * PostChangeBus while the view exists and are applied with viewModel.updateItem. Item clicks send
 * a tracking event and then open the matching page.
 */
package com.pelreza.escort.ui.community.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.LoadState
import app.ui.binding.RefreshListBinding3
import analytics.EventDispatcher
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.promotion.PromotionFragment
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import community2.PostsListAdapter
import community2.PostsListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import community3.PostChangeBus
import community3.PostsItemListener

class RecommendListFragment : BaseFragment(), PostsItemListener, PostsListAdapter.PostActionListener {

    /**
     * Scoped to this fragment, so the list survives view recreation within the fragment's
     * lifetime.
     */
    private val viewModel: PostsListViewModel by lazy {
        ViewModelProvider(this).get(PostsListViewModel::class.java)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: RefreshListBinding3

    /**
     * Only the exact index size - 5 triggers paging. With 20 posts, position 15 requests the next
     * page, provided hasMore is true and no load is in progress.
     */
    private val adapter = PostsListAdapter(this, fun(position: Int) {
        val data = viewModel.posts.value
        if (data == null || viewModel.hasMore.value != true) {
            return
        }
        if (viewModel.state.value?.isProgress == true) {
            // 正在加载中
            return
        }
        if (position == data.size - 5) {
            // 准备加载下一页
            viewModel.loadPosts(true)
        }
    })

    /**
     * Used as the page name for tracking events.
     */
    override fun getToolbarTitle() = "carFansHotActivity"

    companion object {
        fun newInstance(): RecommendListFragment {
            return RecommendListFragment()
        }
    }

    private fun onLoadStateChanged(state: LoadState) {
        // The cast assumes every state with isProgress set is LoadState.Progress. While progress
        // is below 1, the immersion bar is applied only if neither pull gesture is active;
        // otherwise both refresh indicators are finished.
        if (state.isProgress && (state as LoadState.Progress).percent != 1) {
            if (!binding.refreshLayout.isRefreshing && !binding.refreshLayout.isLoading) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
        // A successful Done (code 0) scrolls back to the top.
        if (state is LoadState.Done && state.code == 0) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    private fun onListChanged(list: List<PostsListItemEntity>) {
        adapter.setData(list)
    }

    /**
     * When hasMore is false, both manual and automatic load-more are disabled.
     */
    private fun onRefreshingChanged(state: Boolean) {
        binding.refreshLayout.setEnableLoadMore(state)
        binding.refreshLayout.setEnableAutoLoadMore(state)
    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner, ::onLoadStateChanged)
        viewModel.posts.observe(viewLifecycleOwner, ::onListChanged)
        viewModel.hasMore.observe(viewLifecycleOwner, ::onRefreshingChanged)
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Load-more passes true to append; refresh passes false to reload.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (viewModel.state.value?.isProgress == true) {
                    return
                }
                viewModel.loadPosts(true)
            }

            // The cast throws if the container does not hold a PromotionFragment.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // 刷新帖子列表
                viewModel.loadPosts(false)
                // 加载广告信息
                val fragment =
                    childFragmentManager.findFragmentById(binding.fragmentContainer.id) as PromotionFragment
                fragment.loadData()
            }
        })
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Tells a BasePromotionFragment parent true when dragging starts and false when idle;
            // as? skips this for other parents.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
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

    override fun onAuthorClick(data: AuthorEntity) {
        // Returns without acting when the fragment is detached.
        val activity = activity ?: return
        val param = Pair("0", data.userId)
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(31),
            param, getToolbarTitle()
        )
        UserHomepageActivity.start(activity, data)
    }

    override fun onTagClick(item: PostsListItemEntity) {
        // A null tagId becomes an empty string for both the event and the navigation.
        val topicId = item.tagId ?: ""
        val topicName = item.tagName
        val param = Pair("5", topicId)
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(111, "$topicId-$topicName"),
            param, getToolbarTitle()
        )
        CommunityActivityDetailActivity.start(requireContext(), topicId)
    }

    override fun onLikeClick(data: PostsListItemEntity) {
        val param = Pair("1", data.id)
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(21),
            param, getToolbarTitle()
        )
        viewModel.likePost(data)
    }

    override fun onPostClick(data: PostsListItemEntity) {
        val param = Pair("1", data.id)
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(6, "${data.id}-${data.title}"),
            param, getToolbarTitle()
        )
        // Comment clicks open the same detail page with the same arguments.
        PostsDetailActivity.start(requireContext(), data, 1)
    }

    override fun onCommentClick(data: PostsListItemEntity) {
        val param = Pair("1", data.id)
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(11),
            param, getToolbarTitle()
        )
        PostsDetailActivity.start(requireContext(), data, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registering here and removing in onDestroyView limits bus callbacks to the view's
        // lifetime. dataCallback is already set, because property initializers run at
        // construction.
        PostChangeBus.addObserver(dataCallback)
        binding = RefreshListBinding3.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PostChangeBus.removeObserver(dataCallback)
    }

    private val dataCallback: (PostChangeBus.PostChangedData) -> Unit = {
        viewModel.updateItem(it)
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // An empty adapter (for example, on first display) triggers a refresh; a filled list is
        // kept as is.
        if (adapter.itemCount == 0) {
            autoRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        observeViewModel()
    }

    override fun autoRefresh() {
        // Starts the layout's automatic refresh, which goes through the onRefresh listener set in
        // initView.
        binding.refreshLayout.autoRefresh()
    }
}

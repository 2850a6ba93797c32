/*
 * Shows a paged feed of posts from PostsViewModel with pull-to-refresh and load-more, and turns
 * item clicks into tracking events plus navigation. Loads start from the refresh listener, from
 * the adapter callback when a row near the end is bound, and from onResume when the list is empty.
 * Results come back through the state, posts and hasMore LiveData observed in onViewCreated. Post
 * changes published on PostChangeBus go to the view model between onCreateView and onDestroyView.
 * mBinding is created in onCreateView, so every view method must run after it.
 */
package com.pelreza.escort.ui.community.forum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.posts.PostsListAdapter
import app.posts.PostsViewModel
import app.ui.LoadState
import app.ui.binding.RefreshRecyclerBinding
import analytics.EventDispatcher
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.community.activity.detail.CommunityActivityDetailActivity
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.pelreza.escort.ui.promotion.suspension.BasePromotionFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import community3.PostChangeBus
import community3.PostsItemListener

class ForumListFragment : BaseFragment(), PostsItemListener, PostsListAdapter.PostActionListener {

    companion object {
        fun newInstance(): ForumListFragment {
            return ForumListFragment()
        }
    }

    /**
     * Fixed page name passed to every EventDispatcher call here, so enter, exit and click events
     * share one label.
     */
    override fun getToolbarTitle(): String {
        return "carFansPlazaActivity"
    }

    private lateinit var mBinding: RefreshRecyclerBinding

    /**
     * Created on first access and scoped to this fragment, so it outlives view recreation while
     * the fragment stays alive.
     */
    private val viewModel: PostsViewModel by lazy {
        ViewModelProvider(this).get(PostsViewModel::class.java)
    }

    // Loads the next page once the item five from the end is bound.
    private val adapter = PostsListAdapter(this) {
        // Bails out when no list has arrived, no more pages exist, or a load is already running,
        // so rebinding rows cannot stack duplicate requests.
        if (viewModel.posts.value == null) return@PostsListAdapter
        val size = viewModel.posts.value?.size ?: 0
        if (viewModel.hasMore.value != true) return@PostsListAdapter
        if (viewModel.state.value?.isProgress == true) return@PostsListAdapter
        // Only an exact match fires: with 20 posts, binding position 15 loads the next page; with
        // fewer than 5 posts, size - 5 is negative and no position matches.
        if (it == size - 5) {
            viewModel.loadPosts(true)
        }
    }

    /**
     * Held in a field so the same function instance is given to both addObserver and
     * removeObserver.
     */
    private val dataObserver: (PostChangeBus.PostChangedData) -> Unit = { data ->
        viewModel.updateItem(data)
    }

    /**
     * Starts the refresh view's refresh, which reaches onRefresh below and reloads from the first
     * page.
     */
    override fun autoRefresh() {
        mBinding.refreshView.autoRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Registered on every view creation and paired with removal in onDestroyView.
        PostChangeBus.addObserver(dataObserver)
        mBinding = RefreshRecyclerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PostChangeBus.removeObserver(dataObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        observeViewModel()

    }

    private fun observeViewModel() {
        viewModel.state.observe(viewLifecycleOwner) { onLoadStateChanged(it) }
        viewModel.posts.observe(viewLifecycleOwner) { onListChanged(it) }
        // hasMore drives whether load-more is offered at all.
        viewModel.hasMore.observe(viewLifecycleOwner) { onRefreshingChanged(it) }
    }

    private fun initViews() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.adapter = adapter
        mBinding.refreshView.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Next page, skipped while a load is in progress.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (viewModel.state.value?.isProgress == true) return
                viewModel.loadPosts(true)
            }

            // Reload from the first page.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadPosts(false)
            }

        })

        // Dragging asks a BasePromotionFragment parent to run its float animation with true, and
        // going idle with false; settling changes nothing, and any other parent is ignored.
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        (parentFragment as? BasePromotionFragment)?.scheduleFloatAnimation(false)
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        (parentFragment as? BasePromotionFragment)?.scheduleFloatAnimation(true)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun onLoadStateChanged(state: LoadState) {
        // The cast requires every state with isProgress true to be a LoadState.Progress. The bar
        // is applied only when the refresh view shows no indicator of its own. Any other state,
        // including progress at percent 1, resets the bar and closes both indicators.
        if (state.isProgress && (state as LoadState.Progress).percent != 1) {
            if (!mBinding.refreshView.isRefreshing && !mBinding.refreshView.isLoading) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()
            mBinding.refreshView.finishRefresh()
            mBinding.refreshView.finishLoadMore()
        }
        // Any Done with code 0 jumps back to the top, whether the load was a refresh or a next
        // page.
        if (state is LoadState.Done && state.code == 0) {
            mBinding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * The argument is the hasMore value; false turns off both manual and automatic load-more.
     */
    private fun onRefreshingChanged(refreshing: Boolean) {
        mBinding.refreshView.setEnableLoadMore(refreshing)
        mBinding.refreshView.setEnableAutoLoadMore(refreshing)
    }

    private fun onListChanged(list: List<PostsListItemEntity>) {
        adapter.setData(list)
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        // An empty adapter, as on first display, triggers a refresh each time the page resumes.
        if (adapter.itemCount == 0) {
            autoRefresh()
        }

    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onCardClick(data: PostsListItemEntity) {

        // Event 6 labelled "id-title", then the detail screen opens with mode 2, the same one
        // onCommentClick uses.
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(
                6, "${data.id}-${data.title}"
            ), Pair("1", data.id), getToolbarTitle()
        )

        PostsDetailActivity.start(requireContext(), data, 2)
    }

    override fun onTagClick(item: PostsListItemEntity) {
        // A null tagId becomes an empty string, used both in the event label and as the id passed
        // to the detail screen.
        val activityId = item.tagId ?: ""
        val activityName = item.tagName
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(
                111, "$activityId-$activityName"
            ), Pair("5", activityId), getToolbarTitle()
        )
        CommunityActivityDetailActivity.start(requireContext(), activityId)
    }

    override fun onCommentClick(data: PostsListItemEntity) {

        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(13),
            Pair("1", data.id),
            getToolbarTitle()
        )

        PostsDetailActivity.start(requireContext(), data, 2)
    }

    override fun onAuthorClick(data: AuthorEntity) {
        // Returns before sending the event when the fragment has no host activity.
        val activity = activity ?: return
        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(33),
            Pair("0", data.userId),
            getToolbarTitle()
        )

        UserHomepageActivity.start(activity, data)
    }

    override fun onLikeClick(data: PostsListItemEntity) {

        EventDispatcher.sendEventToListeners(
            EventDispatcher.TrackEvent.CarFansEvent(24),
            Pair("1", data.id),
            getToolbarTitle()
        )

        // The list is updated only through the view model; the adapter is not touched here.
        viewModel.toggleLike(data)
    }

}

/*
 * Shows a pull-to-refresh, load-more list of authors from AuthorListViewModel, and tapping an
 * author opens their homepage. The refresh layout's gestures call loadAuthors. Three LiveData
 * streams from the view model drive the list contents, the end of the refresh indicators, and
 * whether load-more is enabled.
 */
package com.pelreza.escort.ui.mine.followers

import analytics.EventDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import community.AuthorAdapter
import community.AuthorListViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import app.ui.binding.RefreshListBinding5
import ext.setVisible
import app.ui.LoadState

class FollowerListActivity : BaseActivity() {

    companion object {

        /**
         * Launches the screen with a bare intent, so the caller passes nothing in.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FollowerListActivity::class.java))
        }
    }

    private val mBinding: RefreshListBinding5 by lazy {
        RefreshListBinding5.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[AuthorListViewModel::class.java]
    }

    /**
     * Row clicks open the tapped author's homepage. The adapter is created with the activity and
     * attached to the RecyclerView in setupViews.
     */
    private val adapter = AuthorAdapter { authorEntity ->
        UserHomepageActivity.start(this, authorEntity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        setupViews()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit("followListActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("followListActivity")
        // Only an empty adapter triggers autoRefresh, which fires onRefresh and so
        // loadAuthors(false). Returning to a populated list keeps it without reloading.
        if (adapter.itemCount == 0) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            state.observe(this@FollowerListActivity) { handleLoadState(it) }
            authors.observe(this@FollowerListActivity) { showFollowers(it) }
            loading.observe(this@FollowerListActivity) { handleRefreshing(it) }
        }
    }

    private fun setupViews() {
        mBinding.apply {
            refreshLayout.setOnRefreshLoadMoreListener(refreshListener)
            with(toolbar) { setNavigationOnClickListener(::closeOnNavigate) }
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@FollowerListActivity)
                adapter = this@FollowerListActivity.adapter
            }
        }
    }

    private val refreshListener = object : OnRefreshLoadMoreListener {
        // Load-more calls loadAuthors with true and pull-to-refresh calls it with false, and this
        // flag is the only difference between the two gestures.
        override fun onLoadMore(refreshLayout: RefreshLayout) {
            viewModel.loadAuthors(true)
        }

        override fun onRefresh(refreshLayout: RefreshLayout) {
            viewModel.loadAuthors(false)
        }
    }

    private fun handleLoadState(it: LoadState) {
        // The immersion bar is applied only when progress starts with neither indicator running,
        // that is, for a load not started by pulling or scrolling. When progress ends, both
        // indicators are finished, whichever one was running.
        if (it.isProgress) {
            if (!mBinding.refreshLayout.isLoading && !mBinding.refreshLayout.isRefreshing) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun showFollowers(followers: List<AuthorEntity>) {
        adapter.submitList(followers)
        // An empty list hides the RecyclerView and shows the empty view instead, and a non-empty
        // list does the reverse.
        mBinding.viewEmpty.root.setVisible(followers.isEmpty())
        mBinding.recyclerView.setVisible(followers.isNotEmpty())
    }

    private fun handleRefreshing(it: Boolean) {
        mBinding.refreshLayout.apply {
            // Both automatic and manual load-more follow the emitted loading flag, so while it is
            // false, reaching the end of the list does not fire onLoadMore.
            setEnableAutoLoadMore(it)
            setEnableLoadMore(it)
        }
    }

    private fun closeOnNavigate(view: View) {
        finish()
    }
}

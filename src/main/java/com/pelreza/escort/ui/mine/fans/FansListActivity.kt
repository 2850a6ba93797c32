/*
 * Lists users from AuthorListViewModel with pull-to-refresh and load-more, and lets the user
 * follow an entry or open that user's homepage. The adapter's callback routes follow taps to the
 * view model and other taps to UserHomepageActivity. Observers push load state, the list and the
 * has-more flag back into the refresh layout and the views. onResume triggers an automatic refresh
 * while the adapter is empty. EventDispatcher receives page enter and exit and follow events under
 * the getToolbarTitle string.
 */
package com.pelreza.escort.ui.mine.fans

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import analytics.EventDispatcher
import app.authorlist.AuthorAdapter
import app.authorlist.AuthorListViewModel
import app.ui.LoadState
import app.ui.binding.MainScreenBinding
import ext.setVisible
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class FansListActivity : BaseActivity() {

    private val mBinding by lazy { MainScreenBinding.inflate(layoutInflater) }

    private val viewModel by lazy {
        ViewModelProvider(this)[AuthorListViewModel::class.java]
    }

    /**
     * The callback reads viewModel lazily, so the view model is first resolved on an item tap or
     * in observeData. A follow tap is tracked with the pair ("0", userId) before toggleFollow
     * runs.
     */
    private val adapter = AuthorAdapter { follow, user ->
        if (follow) {
            EventDispatcher.postEvent(
                EventDispatcher.TrackEvent.CarFansEvent(54),
                Pair("0", user.userId),
                getToolbarTitle()
            )
            viewModel.toggleFollow(user)
        } else {
            UserHomepageActivity.start(this, user)
        }
    }

    override fun getToolbarTitle(): String {
        return "fansListActivity"
    }

    /**
     * While loading, the refresh layout's own indicator takes precedence. Once loading ends, both
     * refresh and load-more animations are stopped.
     */
    private fun handleLoadState(state: LoadState) {
        if (state.isProgress) {
            if (mBinding.refreshLayout.isLoading || mBinding.refreshLayout.isRefreshing) return
            applyImmersionBar()
        } else {
            resetImmersionBar()
            mBinding.refreshLayout.finishRefresh()
            mBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * An empty list shows the empty-state view and hides the RecyclerView; any other list does the
     * reverse.
     */
    private fun handleList(list: List<AuthorEntity>) {
        adapter.updateData(list)
        mBinding.viewEmpty.root.setVisible(list.isEmpty())
        mBinding.recyclerView.setVisible(list.isNotEmpty())
    }

    /**
     * Driven by the view model's hasMore value, so paging stops once it reports false.
     */
    private fun handleRefreshing(refreshing: Boolean) {
        mBinding.refreshLayout.setEnableAutoLoadMore(refreshing)
        mBinding.refreshLayout.setEnableLoadMore(refreshing)
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun observeData() {
        viewModel.state.observe(this) { handleLoadState(it) }
        viewModel.authorList.observe(this) { handleList(it) }
        viewModel.hasMore.observe(this) { handleRefreshing(it) }
    }

    private fun initViews() {
        // The boolean selects paging: true appends the next page on load-more, false reloads from
        // the start on refresh.
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadAuthors(true)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadAuthors(false)
            }
        })
        mBinding.toolbar.setNavigationOnClickListener { onBackClick(it) }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        initViews()
        observeData()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())

        // autoRefresh plays the refresh animation and fires the onRefresh listener registered in
        // initViews, so an empty list calls loadAuthors(false) on each resume.
        if (adapter.itemCount == 0) {
            mBinding.refreshLayout.autoRefresh()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FansListActivity::class.java))
        }
    }
}

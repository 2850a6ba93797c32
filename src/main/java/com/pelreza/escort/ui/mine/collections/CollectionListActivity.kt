/*
 * Shows a pageable, pull-to-refresh list of posts from PostListViewModel, and opens a post's
 * detail screen on tap. The refresh layout's callbacks ask the view model to load. Three observed
 * values come back: load state ends the indicators, the post list fills the adapter or shows the
 * empty view, and hasMore toggles load-more.
 */
package com.pelreza.escort.ui.mine.collections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.LoadState
import app.ui.binding.RefreshToolbarBinding
import analytics.EventDispatcher
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.community.posts.detail.PostsDetailActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import ext.setVisible
import postlist.PostListViewModel
import postlist.PostsAdapter

class CollectionListActivity : BaseActivity() {
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, CollectionListActivity::class.java))
        }
    }

    private val binding: RefreshToolbarBinding by lazy { RefreshToolbarBinding.inflate(layoutInflater) }

    private val viewModel: PostListViewModel by lazy { ViewModelProvider(this).get(PostListViewModel::class.java) }

    /**
     * Built with the activity; each tapped item goes to PostsDetailActivity.start with this
     * activity as context.
     */
    private val adapter = PostsAdapter {
        PostsDetailActivity.start(this, it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViews()
        observeViewModel()
    }

    private fun setupViews() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The flag is true for load-more and false for pull-to-refresh.
                    viewModel.loadPosts(true)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    viewModel.loadPosts(false)
                }
            }
        )

        binding.toolbar.setNavigationOnClickListener(::onNavigateBack)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CollectionListActivity)
            adapter = this@CollectionListActivity.adapter
        }
    }

    private fun observeViewModel() {
        viewModel.state.observe(this, ::onLoadingChanged)
        viewModel.posts.observe(this, ::onListChanged)
        viewModel.hasMore.observe(this, ::onRefreshFinished)
    }

    private fun onLoadingChanged(state: LoadState) {
        // The immersion bar is applied only when neither the refresh nor the load-more indicator
        // is active, so gesture-driven loads show just their own indicator.
        if (state.isProgress) {
            if (!binding.refreshLayout.isLoading && !binding.refreshLayout.isRefreshing) {
                applyImmersionBar()
            }
        } else {
            resetImmersionBar()

            // Every non-progress state ends both indicators, since nothing records which of the
            // two started the load.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun onListChanged(list: List<PostsListItemEntity>) {
        adapter.submitList(list)
        binding.viewEmpty.root.setVisible(list.isEmpty())
        binding.recyclerView.setVisible(!list.isEmpty())
    }

    private fun onRefreshFinished(finished: Boolean) {
        // False turns off load-more, both automatic at the list end and by pull-up, until the
        // value turns true again.
        binding.refreshLayout.setEnableAutoLoadMore(finished)
        binding.refreshLayout.setEnableLoadMore(finished)
    }

    private fun onNavigateBack(view: View) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit("collectListActivity")
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter("collectListActivity")
        // An empty adapter means nothing has been shown yet or the last result was empty, so
        // resuming starts a refresh, which reaches onRefresh and loadPosts(false).
        if (adapter.itemCount == 0) {
            binding.refreshLayout.autoRefresh()
        }
    }
}

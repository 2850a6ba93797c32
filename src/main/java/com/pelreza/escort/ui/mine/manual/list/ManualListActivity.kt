/*
 * Shows a paged, pull-to-refresh list of help items for one manual category. The category id and
 * title are read from the query of the launching Intent's data URI when present, otherwise from
 * the extras written by start. The id is parsed to an Int, or −1 if it is missing or not numeric,
 * and passed to ManualListViewModelFactory. Refresh and load-more gestures call load, while three
 * LiveData streams drive the adapter, the progress handling and the availability of further pages.
 */
package com.pelreza.escort.ui.mine.manual.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.UrlQueryParser
import app.ui.LoadState
import app.ui.binding.RefreshListBinding6
import com.pelreza.escort.entity.internet.resp.manual.ManualCategoryResp
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.mine.manual.detail.ManualDetailActivity
import manual.adapter.ManualItemAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import manuallist.ManualListViewModel
import manuallist.ManualListViewModelFactory
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class ManualListActivity : BaseActivity() {

    companion object Launcher {
        fun start(context: Context, category: ManualCategoryResp) {
            val intent = Intent(context, ManualListActivity::class.java).apply {
                // The id is stored as a String, matching the form in which it is read back next to
                // the URI query value.
                putExtra("KEY_CATEGORY_ID", category.id.toString())
                putExtra("KEY_CATEGORY_TITLE", category.title)
            }
            context.startActivity(intent)
        }
    }

    private val binding by lazy { RefreshListBinding6.inflate(layoutInflater) }

    /**
     * The factory lambda runs on first access to viewModel, which is in observeViewModel during
     * onCreate, once the intent is available.
     */
    private val viewModel by viewModels<ManualListViewModel> {
        // The URI query takes precedence over the extra, so a query "id=12" gives cid 12, while
        // "abc" or no value at all gives −1.
        val identifier = UrlQueryParser.parse(intent?.data?.query)?.get("id")
            ?: intent.getStringExtra("KEY_CATEGORY_ID")
            ?: ""
        val cid = identifier.toIntOrNull() ?: -1
        ManualListViewModelFactory(cid)
    }

    private val itemAdapter = ManualItemAdapter { item ->
        ManualDetailActivity.start(this, item)
    }

    // region Setup

    private fun setupViews() {
        val toolbar = binding.toolbar
        // 解析 URI Scheme 参数设置标题
        val identifierTitle = UrlQueryParser.parse(intent?.data?.query)?.get("title")
            ?: intent.getStringExtra("KEY_CATEGORY_TITLE")
            ?: "使用手册"  // 默认标题
        toolbar.title = identifierTitle

        toolbar.setNavigationOnClickListener(this::onNavigationClicked)

        // Load-more appends the next page (reset = false), and refresh restarts from the beginning
        // (reset = true).
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.load(reset = false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.load(reset = true)
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = itemAdapter
    }

    private fun onNavigationClicked(view: View) {
        finish()
    }

    // endregion

    // region Observe

    private fun observeViewModel() {
        viewModel.state.observe(this) { state ->
            onLoadStateChanged(state)
        }
        viewModel.items.observe(this) { list ->
            onItemsChanged(list)
        }
        viewModel.refreshEnabled.observe(this) { enabled ->
            onRefreshEnabledChanged(enabled)
        }
    }

    private fun onLoadStateChanged(state: LoadState) {
        if (state.isProgress) {
            // The immersion bar is applied only for progress not started by a pull gesture,
            // because during refresh or load-more the layout shows its own indicator.
            if (!binding.refreshLayout.isLoading && !binding.refreshLayout.isRefreshing) {
                applyImmersionBar()
            }
        } else {
            // Any non-progress state ends both the refresh and load-more animations, whichever one
            // was running.
            resetImmersionBar()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    private fun onItemsChanged(list: List<ManualItemResp>) {
        itemAdapter.submitList(list)
    }

    private fun onRefreshEnabledChanged(enabled: Boolean) {
        // Manual and automatic load-more are toggled together, so a false value stops all further
        // paging.
        binding.refreshLayout.setEnableLoadMore(enabled)
        binding.refreshLayout.setEnableAutoLoadMore(enabled)
    }

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupViews()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and the itemCount check limits the
        // automatic load to an empty list, with the first page requested using reset = false.
        if (itemAdapter.itemCount == 0) {
            viewModel.load(reset = false)
        }
    }

    // endregion
}

/*
 * Shows the user's available credit and a paged credit history list, with pull-to-refresh and
 * load-more driven by CreditHistoryViewModel. onCreate wires the toolbar, list and refresh
 * gestures, then subscribes to four LiveData streams that push load state, paging availability,
 * the balance and the list back into the views. onResume reloads whenever the balance or the
 * history is still missing. Page enter and exit are reported to EventDispatcher under the string
 * from getToolbarTitle, which also names the page for the info-menu click event.
 */
package com.pelreza.escort.ui.mine.credit

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.credit.CreditHistoryResp
import com.pelreza.escort.entity.internet.resp.credit.CreditInfoResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.webview.NativeWebViewActivity
import com.pelreza.escort.ui.webview.WebViewActivity
import analytics.EventDispatcher
import app.api.ApiProvider
import app.credit.CreditHistoryAdapter
import app.credit.CreditHistoryViewModel
import app.ui.LoadState
import app.ui.binding.RefreshListToolbarBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class CreditHistoryActivity : BaseActivity() {

    private val binding by lazy { RefreshListToolbarBinding.inflate(layoutInflater) }
    private val viewModel by lazy {
        ViewModelProvider(this)[CreditHistoryViewModel::class.java]
    }
    private val adapter = CreditHistoryAdapter()

    /**
     * The returned string is used as the analytics page name, not as visible toolbar text.
     */
    override fun getToolbarTitle(): String {
        return "hjbDetailActivity"
    }

    /**
     * While a load is in progress, nothing more is done if the refresh layout is already showing
     * its own refresh or load-more indicator. When the load ends, both finish calls run, so
     * whichever gesture started it stops animating.
     */
    private fun handleLoadState(state: LoadState) {
        if (state.isProgress) {
            if (binding.refreshLayout.isRefreshing || binding.refreshLayout.isLoading) return
            applyImmersionBar()
        } else {
            resetImmersionBar()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * The flag comes from hasMoreLiveData, so load-more (manual and automatic) is turned off once
     * the view model reports no further pages.
     */
    private fun handleRefreshing(refreshing: Boolean) {
        binding.refreshLayout.setEnableLoadMore(refreshing)
        binding.refreshLayout.setEnableAutoLoadMore(refreshing)
    }

    private fun showAvailableCredit(resp: CreditInfoResp?) {
        // A null response or a null balance both show "0"; for example, availableCredit 1500 shows
        // "1500".
        binding.titleText.text = (resp?.availableCredit ?: 0L).toString()
    }

    private fun submitHistory(list: List<CreditHistoryResp>) {
        adapter.updateList(list)
    }

    /**
     * Returns true only for the info item, so other menu items fall through to default handling.
     * The click is tracked before the rules page opens.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.info -> {
                EventDispatcher.postEvent(
                    EventDispatcher.TrackEvent.MineEvent(61),
                    page = getToolbarTitle()
                )
                val title = getString(R.string.title_escort_coins_rule)
                val url = ApiProvider.dataSource.getIntegralRuleUrl()
                NativeWebViewActivity.start(this, title, url)
                true
            }

            else -> false
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun observeData() {
        // Observers are bound to this activity's lifecycle, so updates arrive only while it is
        // started.
        viewModel.state.observe(this) { handleLoadState(it) }
        viewModel.hasMoreLiveData.observe(this) { handleRefreshing(it) }
        viewModel.creditInfoLiveData.observe(this) { showAvailableCredit(it) }
        viewModel.historyLiveData.observe(this) { submitHistory(it) }
    }

    private fun initViews() {
        binding.toolbar.apply {
            inflateMenu(R.menu.common_attrs_menu)
            setOnMenuItemClickListener { onMenuItemClick(it) }
            setNavigationOnClickListener { onBackClick(it) }
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CreditHistoryActivity)
            adapter = this@CreditHistoryActivity.adapter
        }
        // Load-more asks the view model for the next page, and pull-to-refresh restarts from the
        // first page.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadInitial()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Views and listeners are set up before the observers, so the first delivered values land
        // on a configured layout.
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

        // An empty history counts as missing too. A user with a balance but no history records
        // therefore triggers loadInitial on every resume.
        val noData = viewModel.creditInfoLiveData.value == null
                || viewModel.historyLiveData.value.isNullOrEmpty()
        if (noData) {
            viewModel.loadInitial()
        }
    }

    companion object {
        /**
         * Opens a WebViewActivity on the points-details path with an empty title, rather than
         * launching this activity.
         */
        fun start(context: Context) {
            WebViewActivity.Launcher.start(
                ctx = context,
                title = "",
                url = ApiProvider.dataSource.getPointsDetailsPath()
            )
        }
    }
}

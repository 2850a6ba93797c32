/*
 * Shows the user's credit history as a paged list, with the remaining credit balance shown above
 * it. refresh() loads page 0 and then fetches the balance. Load-more loads the page after the
 * current one. requestPage updates the adapter and the shared page counter only when a request
 * succeeds. showLoading and hideLoading work with the refresh layout so that only one progress
 * indicator is shown, and so that the pull and load-more animations always stop when a request
 * ends.
 */
package com.pelreza.escort.module.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.escort.common.base.BaseFragment
import app.core.escort.common.data.account.AccountLogic
import app.core.escort.common.util.Analytics
import app.core.escort.common.util.SchedulerUtils
import app.core.escort.databinding.LayoutFragCreditHistoryBinding
import app.core.escort.ui.mine.adapter.CreditAdapter
import app.core.kit.ScreenUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.CreditInfoResp
import com.pelreza.escort.entity.internet.resp.CreditListResp
import com.pelreza.escort.module.mine.UserCenterActivity
import com.pelreza.escort.module.webview.WebViewActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException

/**
 * 积分历史
 */
class CreditHistoryFragment : BaseFragment() {
    private lateinit var binding: LayoutFragCreditHistoryBinding

    private val adapter: CreditAdapter by lazy { CreditAdapter() }
    private var page: Int = 0

    override fun showLoading() {
        // When the user starts the request by pulling to refresh or by loading more, the refresh
        // layout already shows its own indicator, so the base loading view is skipped.
        when (binding.refreshLayout.state) {
            RefreshState.Refreshing -> {
                // do nothing
            }
            RefreshState.Loading -> {
                // do nothing
            }
            else -> super.showLoading()
        }
    }

    override fun hideLoading() {
        super.hideLoading()

        // Both animations are finished because hideLoading cannot tell which kind of request just
        // ended.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    private fun refresh() {
        // requestPage sets page to 0 again on success, but resetting it here keeps the counter
        // consistent even if the reload fails.
        page = 0
        loadPage(false, 0)
    }

    /**
     * Updates the balance text on the main thread; on a full refresh this runs only after the list
     * request succeeds.
     */
    private fun loadCreditInfo(): Single<CreditInfoResp> {
        return AccountLogic.getCreditInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                binding.tvRemainCreditCount.text = it.availableCredit.toString()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val host = requireActivity()
        if (host is UserCenterActivity) {
            host.setToolbarTitle("积分记录")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_toolbar_frag, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutFragCreditHistoryBinding.inflate(inflater, container, false)

        // Posted so the bar heights and layout params are read after the root view is attached.
        // For example, a 60 status bar plus a 120 navigation bar gives a 204 margin on each side.
        binding.root.post {
            val barHeight = ScreenUtils.statusBarHeight() + ScreenUtils.navigationBarHeight()

            if (barHeight > 0) {
                val margin = barHeight + 24

                // These spacer views are nullable in the binding, so they exist only in some
                // layout variants; the safe call skips the variants without them.
                binding.leftSpace?.run {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.marginStart = margin
                    layoutParams = lp
                }

                binding.rightSpace?.run {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.marginEnd = margin
                    layoutParams = lp
                }
            }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_help) {
            Analytics.track("enter_integrate.integrate_enter_rule.tap")
            WebViewActivity.launch(requireContext(), "积分规则",
                "https://static-host.example/static/integralRule.html")
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call, onCreateOptionsMenu is never called and the help item does not
        // appear.
        setHasOptionsMenu(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener { refresh() }
        // page advances only when a request succeeds, so a failed load-more asks for the same
        // index again on the next try.
        binding.refreshLayout.setOnLoadMoreListener { loadPage(true, page + 1) }

        refresh()
    }

    @SuppressLint("CheckResult")
    private fun loadPage(loadMore: Boolean, pageIndex: Int) {
        requestPage(loadMore, pageIndex)
            .let {
                // a full refresh also reloads the remaining credit
                if (!loadMore) {
                    // The list request runs first, and its result is replaced by the credit info;
                    // if the list request fails, the balance is not requested.
                    it.flatMap { return@flatMap loadCreditInfo() }
                } else {
                    it
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }
            .doOnSuccess { showState(true) }
            .doOnError {
                // An IOException passes false to showState, and every other error passes true.
                showState(it !is IOException)
            }
            .subscribe(SchedulerUtils.defaultSubscriber())
    }

    private fun requestPage(loadMore: Boolean, pageIndex: Int): Single<CreditListResp> {

        return AccountLogic.getCreditHistory(pageIndex)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { resp ->
                if (loadMore) {
                    page += 1
                    // Load-more appends the new rows, while a refresh replaces the whole list.
                    adapter.setData(true, resp.data)
                } else {
                    page = 0
                    adapter.setData(false, resp.data)
                }

                // Example: with totalSize 45, load-more stays enabled while the list holds 40 rows
                // and is turned off once it holds 45.
                binding.refreshLayout.setEnableLoadMore(adapter.itemCount < resp.totalSize)
            }
    }

    override fun onRetry() {
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}

/*
 * Shows one of four message lists, chosen by an integer extra passed through start, with
 * pull-to-refresh and paging. The list type drives the view model factory, the analytics page name
 * and the toolbar title. onCreate builds the views and then subscribes to messages, progress state
 * and has-more. onStart fetches a page only while nothing is loaded. Tapping a row logs an event,
 * marks the message read, then navigates by message subtype.
 */
package com.pelreza.escort.ui.msg.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent.MessageEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.msg.detail.SystemMsgDetailActivity
import app.ui.binding.MsgListBinding
import ext.setVisible
import message.MessageAdapter
import message.MessageListViewModel
import message.MessageListViewModelFactory
import app.route.AppRouter

@Suppress("PrivatePropertyName")
class MsgListActivity : BaseActivity() {
    private val binding: MsgListBinding by lazy {
        MsgListBinding.inflate(layoutInflater)
    }
    // page name reported to analytics for the current list type
    override fun getToolbarTitle(): String {
        // Any type other than 1 to 4 falls to else, so analytics gets an empty page name.
        return when(listType){
            1->{
                "systemMessageActivity"
            }
            2->{
                "serveMessageActivity"
            }
            3->{
                "serviceMessageActivity"
            }
            4->{
                "communityMessageActivity"
            }
            else->""
        }
    }
    private val adapter: MessageAdapter by lazy {
        MessageAdapter { message ->
            // analytics event code for the clicked message type
            val param = when(message){
                is MessageResp.FeedbackMsgResp -> {
                    24
                }
                is MessageResp.ServiceMsgResp -> {
                    22
                }
                is MessageResp.SystemMsgResp -> {
                    23
                }
                is MessageResp.CommunityMsgResp -> {
                    21
                }
            }
            EventDispatcher.postEvent(MessageEvent(param), page = getToolbarTitle())
            viewModel.markAsRead(message)
            // Service and community messages go through the global router, system messages open
            // their detail screen, and feedback messages are only logged and marked read.
            when(message){
                is MessageResp.ServiceMsgResp->{
                    AppRouter.route(GlobalRouteEntity(message))
                }
                is MessageResp.SystemMsgResp -> {
                    SystemMsgDetailActivity.start(this@MsgListActivity, message)
                }
                is MessageResp.FeedbackMsgResp -> {
                }
                is MessageResp.CommunityMsgResp -> {
                    AppRouter.route(GlobalRouteEntity(message))
                }
            }
        }
    }
    private val listType : Int by lazy {
        // A missing extra defaults to type 1, the same default initView uses, so the title and
        // page name always agree.
        intent.getIntExtra("KEY_LIST_TYPE", 1)
    }

    /**
     * The factory lambda reads listType only on first access to viewModel, after the activity has
     * its intent.
     */
    private val viewModel by viewModels<MessageListViewModel> {
        MessageListViewModelFactory(type = listType)
    }

    private fun observeViewModel() {
        viewModel.messages.observe(this) { list ->
            binding.viewEmpty.root.setVisible(list.isEmpty())
            binding.rvList.setVisible(list.isNotEmpty())
            adapter.setData(list)
        }
        viewModel.state.observe(this) { state ->
            when {
                state.isProgress -> {
                    // Only a load not started by a pull or load-more gesture calls
                    // applyImmersionBar. The first fetch from onStart is such a load.
                    if (!binding.refreshLayout.isRefreshing && !binding.refreshLayout.isLoading) {
                        applyImmersionBar()
                    }
                }
                else -> {
                    // Both finish calls run whatever started the load, so neither the refresh nor
                    // the load-more stays active.
                    resetImmersionBar()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        viewModel.hasMore.observe(this) {
            binding.refreshLayout.run {
                // For example, hasMore false gives setEnableLoadMore(false) and
                // setNoMoreData(true).
                setEnableLoadMore(it)
                setNoMoreData(!it)
            }
        }
    }

    private fun initView() {
        binding.toolbar.run {
            title = when (intent.getIntExtra("KEY_LIST_TYPE", 1)) {
                1 -> {
                    resources.getString(R.string.system)
                }
                2 -> {
                    resources.getString(R.string.service)
                }
                3 -> {
                    resources.getString(R.string.service_account)
                }
                4 -> {
                    resources.getString(R.string.community)
                }
                else -> {
                    ""
                }
            }
            setNavigationOnClickListener { finish() }
        }
        binding.viewEmpty.run {
            emptyText.text = getString(R.string.no_message)
        }
        binding.rvList.run {
            layoutManager = LinearLayoutManager(this@MsgListActivity)
            // The property is qualified because inside run, adapter means the RecyclerView's own
            // property.
            adapter = this@MsgListActivity.adapter
        }
        binding.refreshLayout.run {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // refresh separates pull-to-refresh from load-more, which uses the default.
                    viewModel.fetchPage(refresh = true)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    viewModel.fetchPage()
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be attached before initView and the observers use them.
        setContentView(binding.root)
        initView()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Returning to the screen keeps already loaded pages, while an empty list is fetched again
        // on every start.
        if (viewModel.messages.value.isNullOrEmpty()) {
            viewModel.fetchPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the exit call in onPause under the same page name.
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    companion object {

        fun start(context: Context, listType: Int) {
            val i = Intent(context, MsgListActivity::class.java)
            // Read back as listType and in initView.
            i.putExtra("KEY_LIST_TYPE", listType)
            context.startActivity(i)
        }

    }

}

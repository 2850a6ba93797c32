package com.pelreza.escort.ui.msg.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.message.MessageViewModel
import app.ui.binding.NotificationToolbarBinding
import com.pelreza.escort.common.widget.NotificationTitleView
import com.pelreza.escort.entity.internet.resp.message.MessageStateResp
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.msg.list.MsgListActivity

/**
 * 消息中心: one row per message list (system, service, feedback, community) with its latest
 * summary and unread count; a row opens its list.
 */
class MsgCenterActivity : BaseActivity() {

    /** titleView1 to 4 are the community, feedback, service and system rows. */
    private val binding by lazy { NotificationToolbarBinding.inflate(layoutInflater) }

    private val viewModel by lazy { ViewModelProvider(this)[MessageViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.titleView4.setOnClickListener { MsgListActivity.start(this, TYPE_SYSTEM) }
        binding.titleView3.setOnClickListener { MsgListActivity.start(this, TYPE_SERVICE) }
        binding.titleView2.setOnClickListener {
            // Opening the feedback list reads its replies.
            viewModel.notifyFeedbackUnread()
            MsgListActivity.start(this, TYPE_FEEDBACK)
        }
        binding.titleView1.setOnClickListener { MsgListActivity.start(this, TYPE_COMMUNITY) }
        viewModel.getMessages().observe(this, ::bindStates)
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return, so a list that was read shows no count here.
        viewModel.loadMessages()
    }

    override fun getToolbarTitle(): String = "msgCenterActivity"

    private fun bindStates(states: List<MessageStateResp>) {
        states.forEach { state ->
            when (state) {
                is MessageStateResp.CommunityMsgStateResp -> bindRow(binding.titleView1, state.summary, state.unReadNum)
                is MessageStateResp.ServiceMsgStateResp -> when (state.msgType) {
                    MessageStateResp.ServiceMsgStateResp.MSG_TYPE_SYSTEM -> bindRow(binding.titleView4, state.summary, state.unReadNum)
                    MessageStateResp.ServiceMsgStateResp.MSG_TYPE_SERVICE -> bindRow(binding.titleView3, state.summary, state.unReadNum)
                    MessageStateResp.ServiceMsgStateResp.MSG_TYPE_FEEDBACK -> bindRow(binding.titleView2, state.summary, state.unReadNum)
                }
            }
        }
    }

    private fun bindRow(row: NotificationTitleView, summary: String, unread: Int) {
        row.setSubtitle(summary)
        row.setUnreadCount(unread)
    }

    companion object {
        /** The list types of MsgListActivity. */
        const val TYPE_SYSTEM = 1
        const val TYPE_SERVICE = 2
        const val TYPE_FEEDBACK = 3
        const val TYPE_COMMUNITY = 4

        fun start(context: Context) {
            context.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }
}

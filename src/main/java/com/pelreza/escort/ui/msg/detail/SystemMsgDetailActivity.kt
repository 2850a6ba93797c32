package com.pelreza.escort.ui.msg.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.track.GsonUtil
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.google.android.material.appbar.MaterialToolbar
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.message.MessageResp
import com.pelreza.escort.ui.base.BaseActivity

/**
 * One system message: title, release time and the whole content.
 */
class SystemMsgDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_act_msg_detail_system)
        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.title_system_msg_detail)
        toolbar.setNavigationOnClickListener { finish() }
        // A start without a message shows nothing but the toolbar.
        val msg = intent.getStringExtra(KEY_MESSAGE)
            ?.let { GsonUtil.getGson().fromJson(it, MessageResp.SystemMsgResp::class.java) }
            ?: return
        findViewById<AppCompatTextView>(R.id.tv_title).text = msg.title
        findViewById<AppCompatTextView>(R.id.tv_date).text =
            DateTimeUtil.formatDate(msg.releaseTime, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM)
        findViewById<AppCompatTextView>(R.id.tv_content).text = msg.content
    }

    override fun getToolbarTitle(): String = "systemMsgDetailActivity"

    companion object {
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        fun start(context: Context, message: MessageResp.SystemMsgResp) {
            val intent = Intent(context, SystemMsgDetailActivity::class.java)
            intent.putExtra(KEY_MESSAGE, GsonUtil.toJson(message))
            context.startActivity(intent)
        }
    }
}

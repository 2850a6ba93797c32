/*
 * In-app message card that shows the title and content of an InAppMessageResp in a two-text
 * binding. setMessage stores the whole message as the view's tag, so click handlers can read it
 * back. It then fills the text views through private setters that also keep local copies.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import app.ui.binding.TextPairBinding2
import com.pelreza.escort.entity.internet.resp.InAppMessageResp

/**
 * 应用内消息卡片.
 */
class NotificationToastView : LinearLayoutCompat {
    private var title = ""
    private var content = ""
    val mBinding = TextPairBinding2.inflate(LayoutInflater.from(context), this, true)

    @JvmOverloads
    constructor(ctx: Context, set: AttributeSet? = null) : super(ctx, set)

    private fun setContent(content: String) {
        this.content = content
        mBinding.textView1.setText(content)
    }

    private fun setTitle(title: String) {
        this.title = title
        mBinding.textView2.setText(title)
    }

    fun setMessage(msg: InAppMessageResp) {
        this.tag = msg
        setTitle(msg.title)
        setContent(msg.content)
    }
}

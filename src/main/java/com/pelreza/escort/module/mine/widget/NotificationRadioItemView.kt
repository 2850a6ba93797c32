/*
 * A list-row view that inflates its own layout into itself and shows an icon, a type title, a
 * description and an unread badge, all read from XML attributes at construction. Each setter
 * stores its value in a field and calls refreshViews, which redraws all four parts from the
 * fields. The checked state is kept apart from the fields: it only toggles the activated flag on
 * the root view.
 */
package com.pelreza.escort.module.mine.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getStringOrThrow
import com.shared.app.databinding.NotificationRadioItemBinding
import com.shared.util.ext.loadImage
import com.shared.util.ext.setVisible
import com.pelreza.escort.R

class NotificationRadioItemView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null
) : ConstraintLayout(ctx, set) {

    private val bindingLazy: Lazy<NotificationRadioItemBinding> = lazy {
        NotificationRadioItemBinding.inflate(LayoutInflater.from(context), this,
            true)
    }
    private val binding by bindingLazy

    // 消息类型名称
    private var typeName: String

    // 消息类型说明
    private var desc: String

    // 消息未读条数
    private var unreadCount: Int

    // icon res id
    private var iconResId: Int

    init {
        val ta = ctx.obtainStyledAttributes(set, R.styleable.NotificationRadioItemView)
        // Attributes are read by styleable index, not by name. A missing title or description
        // throws during inflation, while the unread count falls back to 0 and the icon falls back
        // to a default drawable.
        typeName = ta.getStringOrThrow(2)
        desc = ta.getStringOrThrow(0)
        unreadCount = ta.getInteger(3, 0)
        iconResId = ta.getResourceId(1,
                                     R.drawable.ic_system_notification_type_icon)
        ta.recycle()

        // 刷新 UI
        refreshViews()
    }

    private fun refreshViews() = binding.run {
        // icon 设置
        ivType.loadImage(iconResId)

        // 消息标题设置
        tvType.text = typeName

        // 消息描述设置
        tvDesc.text = desc

        // 未读消息
        tvUnreadCount.text = if (unreadCount > 99) {
            "99+"
        } else {
            unreadCount.toString()
        }
        tvUnreadCount.setVisible(unreadCount != 0)
    }

    fun setChecked(checked: Boolean) {
        binding.root.isActivated = checked
    }

    fun setDesc(desc: String) {
        this.desc = desc
        refreshViews()
    }

    fun setUnreadCount(count: Int) {
        this.unreadCount = count
        refreshViews()
    }
}

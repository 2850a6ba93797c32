/*
 * Header row that shows an icon, a title, a subtitle and an unread badge inside an inflated
 * ItemRowBinding. init reads the styled attributes into four private fields and then calls
 * bindView, which writes every field to the views. setSubtitle and setUnreadCount each change one
 * field and rerun the full bindView.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getResourceIdOrThrow
import app.ui.binding.ItemRowBinding
import com.pelreza.escort.R
import ext.loadImage
import ext.setVisible

/**
 * 通知标题栏: 图标、标题、副标题和未读数.
 */
class NotificationTitleView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    ConstraintLayout(context, set) {
    /**
     * Lazy, so inflation happens at the first bindView call from init and attaches the row to this
     * view.
     */
    private val binding: ItemRowBinding by lazy {
        return@lazy ItemRowBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private var title: String = ""
    private var subtitle: String = ""
    private var unreadCount = 0
    private var iconRes = -1

    private fun bindView() {
        with(binding) {
            leftText.setText(title)
            mainText.setText(subtitle)
            tvUnreadCount.setVisible(unreadCount != 0)
            // Counts above 999 show a fixed label, so 1000 becomes 999+ while 42 stays 42; only a
            // zero count hides the badge.
            tvUnreadCount.setText(if (unreadCount <= 999) unreadCount.toString() else "999+")
            ivIcon.loadImage(iconRes)
        }
    }

    init {
        val array = context.obtainStyledAttributes(set, R.styleable.NotificationTitleView)
        title = array.getString(R.styleable.NotificationTitleView_nt_title) ?: ""
        subtitle = array.getString(R.styleable.NotificationTitleView_nt_subtitle) ?: ""
        unreadCount = array.getInt(3, 0)
        iconRes = array.getResourceIdOrThrow(0)
        array.recycle()
        bindView()
    }

    fun setSubtitle(subtitle: String) {
        this.subtitle = subtitle
        bindView()
    }

    fun setUnreadCount(unreadCount: Int) {
        this.unreadCount = unreadCount
        bindView()
    }
}

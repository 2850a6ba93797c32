package com.pelreza.escort.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * 倍速选择列表：每个预设一行，选中项高亮
 */
class VideoSpeedContainerView(context: Context) : LinearLayout(context) {

    interface OnClickListener {
        fun onClick(data: SpeedData)
    }

    private var listener: OnClickListener? = null

    private val items = SpeedData.DEFAULT_SPEED_DATA_LIST.map { data ->
        AppCompatTextView(context).apply {
            text = data.desc
            gravity = Gravity.CENTER
            // white over the video, amber for the picked speed
            setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(0xFFFFB300.toInt(), Color.WHITE)))
            setOnClickListener { listener?.onClick(data) }
        }
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        items.forEach {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Marks the row at data.index as selected and clears the others.
     */
    fun setSelectedData(data: SpeedData) {
        items.forEachIndexed { index, view -> view.isSelected = index == data.index }
    }
}

package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * 视频倍速选择列表：每个 [SpeedData.DEFAULT_SPEED_DATA_LIST] 预设一行，选中的一行处于 selected 状态
 */
class VideoSpeedContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnClickListener {
        fun onClick(data: SpeedData)
    }

    private var mListener: OnClickListener? = null

    /**
     * Rows follow the preset order, so a preset's index is also its row position.
     */
    private val rows = SpeedData.DEFAULT_SPEED_DATA_LIST.map { data ->
        AppCompatTextView(context).apply {
            text = data.desc
            gravity = Gravity.CENTER
            setOnClickListener {
                setSelectedData(data)
                mListener?.onClick(data)
            }
        }
    }

    init {
        orientation = VERTICAL
        rows.forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun setOnClickListener(listener: OnClickListener) {
        mListener = listener
    }

    fun setSelectedData(data: SpeedData) {
        rows.forEachIndexed { index, row -> row.isSelected = index == data.index }
    }
}

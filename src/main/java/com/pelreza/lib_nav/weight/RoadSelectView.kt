/*
 * A route-entry row for a start, a waypoint or a destination, configured either from XML
 * attributes or, for waypoints, through create. Setting type, hint or roadName redraws the row
 * through refreshViews, which chooses the prefix text, the delete icon and the click handlers from
 * type. Clicks go to one OnRoadSelectListener, with this view as the argument.
 */
package com.pelreza.lib_nav.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.pelreza.lib_nav.R
import app.common.nav.databinding.RoadSelectViewBinding
import app.common.util.ScreenUtils

class RoadSelectView @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : LinearLayout(ctx, attrs) {

    companion object Factory {
        /**
         * These values come from the rsv_RoadType attribute, and any value other than TYPE_MIDDLE
         * shows a prefix and hides the delete icon.
         */
        const val TYPE_FROM = 0
        const val TYPE_MIDDLE = 1
        const val TYPE_TO = 2

        /**
         * 创建一个中间的视图
         */
        fun create(ctx: Context): RoadSelectView {
            // The layout params are match_parent (-1) wide and wrap_content (-2) high, with a 3 dp
            // top margin.
            return RoadSelectView(ctx).also { v ->
                v.layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
                    setMargins(0, ScreenUtils.dp(ctx, 3f), 0, 0)
                }
                v.hint = "请选择途经点"
                v.type = TYPE_MIDDLE
            }
        }
    }

    private val mBinding: RoadSelectViewBinding by lazy {
        RoadSelectViewBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    // 路况选择视图类型
    var type: Int = TYPE_FROM
        set(type) {
            field = type
            refreshViews()
        }

    // 回调接口
    private var listener: OnRoadSelectListener? = null

    // 设置提示文案
    var hint: String = ""
        set(hint) {
            field = hint
            refreshViews()
        }

    // 路况的名称
    var roadName: String = ""
        set(roadName) {
            field = roadName
            refreshViews()
        }

    init {
        // 初始化view的属性。
        ctx.obtainStyledAttributes(attrs, R.styleable.RoadSelectView).run {
            // Each assignment goes through its setter and redraws, so the row is rebuilt three
            // times here and once more below; a missing string attribute becomes empty.
            type = getInt(R.styleable.RoadSelectView_rsv_RoadType, TYPE_FROM)
            hint = getString(R.styleable.RoadSelectView_rsv_hint).orEmpty()
            roadName = getString(R.styleable.RoadSelectView_rsv_roadName).orEmpty()
            recycle()
        }
        refreshViews()
    }

    fun setOnRSVClickListener(listener: OnRoadSelectListener?) {
        this.listener = listener
    }

    fun refreshViews() {
        with(mBinding) {
            ivDelete.isVisible = type == TYPE_MIDDLE
            tvPrefix.isVisible = type != TYPE_MIDDLE
            // For example, TYPE_TO gets its own prefix text, while TYPE_MIDDLE gets an empty
            // prefix that is hidden anyway.
            tvPrefix.text = when (type) {
                TYPE_FROM -> "从"
                TYPE_TO -> "去"
                else -> ""
            }
            // Only a waypoint can be removed
            if (type == TYPE_MIDDLE) {
                deleteArea.setOnClickListener {
                    listener?.onDeleteClick(this@RoadSelectView)
                }
            } else {
                deleteArea.setOnClickListener(null)
            }
            tvRoad.hint = hint
            tvRoad.setText(roadName)
            // The handler reads listener at click time, so a listener set after the last refresh
            // is still used.
            tvRoad.setOnClickListener {
                listener?.onRoadClick(this@RoadSelectView)
            }
        }
    }


    /**
     * 回调接口。
     */
    interface OnRoadSelectListener {
        fun onDeleteClick(view: View)
        fun onRoadClick(view: View)
    }
}

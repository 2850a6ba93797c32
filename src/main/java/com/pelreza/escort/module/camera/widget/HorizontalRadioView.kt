/*
 * Shows a horizontal row of equal-width items, each a title with an optional description. Setting
 * the data list rebuilds every child and tags each one with its position, and a click reports that
 * position through mItemCheckedCallback. Clicks do not change the highlight: the caller marks the
 * chosen item with setCheckIndex, which sets isActivated on the matching child.
 */
package com.pelreza.escort.module.camera.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import app.shared.util.view.ViewUtils
import com.google.android.material.textview.MaterialTextView
import com.pelreza.escort.R

/**
 * Radio 封装，用于支持带有描述的选项内容
 */
class HorizontalRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs), View.OnClickListener {
    /**
     * Every assignment rebuilds the children, so replacing the list drops any highlight set
     * earlier.
     */
    private var mDataList: List<Pair<String, String>>? = null
        set(value) {
            field = value
            refreshItems()
            invalidate()
        }

    var mItemCheckedCallback: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // 默认颜色
        setBackgroundResource(R.drawable.camera_horizontal_radio_view_background)
        refreshItems()
    }

    fun refreshItems() {
        // 移除之前添加的 Items
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        mDataList?.run {
            map { item -> createItemView(inflater, item) }.let { itemViews ->
                itemViews.forEachIndexed { index, view ->
                    view.tag = index
                    view.setOnClickListener(this@HorizontalRadioView)
                }
                itemViews.forEach { itemView -> addView(itemView) }
            }
        }
    }

    override fun onClick(v: View?) {
        mItemCheckedCallback?.let { callback ->
            (v?.tag as? Int)?.let { callback.invoke(it) }
        }
    }

    /**
     * Matches by child position; an index outside the list leaves no item activated.
     */
    fun setCheckIndex(index: Int) {
        children.forEachIndexed { i: Int, child: View ->
            child.isActivated = (index == i)
        }
    }

    fun setDataList(list: List<String>) {
        // Plain strings get a blank description, so each title is shown centred on its own.
        val copyOfData = list.map { Pair(it, "") }
        mDataList = copyOfData
    }

    fun setDataListWithTitle(list: List<Pair<String, String>>) {
        mDataList = list
    }

    private fun createItemView(inflater: LayoutInflater, item: Pair<String, String>): View {
        // Inflated without a parent, so the layout params are set explicitly below.
        val view = inflater.inflate(R.layout.layout_item_radio_view, null, false)
        val titleView = view.findViewById<MaterialTextView>(R.id.tvPrimary)
        val descView = view.findViewById<MaterialTextView>(R.id.tvSecondary)
        val primary = item.first
        val secondary = item.second
        ViewUtils.setVisibility(titleView, primary.isNotBlank())
        ViewUtils.setVisibility(descView, secondary.isNotBlank())
        titleView.gravity = if (secondary.isBlank()) Gravity.CENTER else Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        titleView.text = primary
        descView.text = secondary
        view.layoutParams = itemLayoutParams
        return view
    }

    /**
     * One instance is shared by every item, and zero width with weight 1 splits the row equally.
     * It is initialised after init, whose refreshItems call works only because mDataList is still
     * null then, so no item is created.
     */
    private val itemLayoutParams = LayoutParams(0, resources.getDimensionPixelSize(R.dimen.horizontal_radio_item_height)).apply {
        weight = 1f
    }
}

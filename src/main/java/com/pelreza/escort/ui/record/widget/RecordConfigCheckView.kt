/*
 * Shows a title, an optional description and a row of multi-select option chips. setData rebuilds
 * the chips, one text view per string, and uses the string's position as both the view id and the
 * tag. A tap toggles that chip's activated state and then reports the tags of all activated chips
 * to the listener. setChecked sets activation from a list of positions without notifying anyone.
 * It should be called after setData, because rebuilding discards every chip's state.
 */
package com.pelreza.escort.ui.record.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import app.ui.binding.SummaryBinding
import com.pelreza.escort.R
import ext.setVisible

class RecordConfigCheckView @JvmOverloads constructor(ctx: Context, attr: AttributeSet? = null)
    : LinearLayoutCompat(ctx, attr), View.OnClickListener {

    private var mCheckTitle: String = ""
        set(value) {
            // Each assignment is pushed straight into the bound title view, so the field and the
            // screen stay in step.
            field = value
            binding.tvTitle.text = value
        }
    private var desc: String = ""
        set(value) {
            field = value
            // A blank or whitespace-only description hides its text view rather than leaving an
            // empty gap.
            binding.tvDesc.setVisible(!value.isBlank())
            binding.tvDesc.text = value
        }
    interface OnCheckedListener {
        fun onChecked(view: RecordConfigCheckView, ids: List<Int>)
    }

    private var listener:OnCheckedListener? = null

    private var dataList: List<String>? = null

    /**
     * The map is declared but never read or written in this class.
     */
    private val childViews = mutableMapOf<Int, View>()

    private val binding = SummaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This block must stay below the binding declaration, because the title and description
     * setters it triggers write into the binding's views.
     */
    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.RecordConfigCheckView)
        mCheckTitle = array.getString(R.styleable.RecordConfigCheckView_rccv_title) ?: ""
        desc = array.getString(R.styleable.RecordConfigCheckView_rccv_desc) ?: ""
        array.recycle()
    }

    private fun setDataList(list: List<String>) {
        dataList = list
        binding.llOptionsContainer.removeAllViews()
        // The options container is hidden when the list is empty.
        binding.llOptionsContainer.setVisible(!(dataList == null || dataList!!.isEmpty()))
        // Each chip is added in list order, so its child position, id and tag all equal its index
        // in the list.
        dataList?.mapIndexed { i, s -> Pair(createOptionView(i, s), createItemLayoutParams(i)) }
            ?.forEach { binding.llOptionsContainer.addView(it.first, it.second) }
    }

    private val minWidth: Int = resources.getDimensionPixelSize(R.dimen.config_min_width)
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.cell_spacing_large)
    private val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_default)

    @VisibleForTesting
    internal fun createItemLayoutParams(i: Int): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The first chip sits flush at the start, and every later chip is offset by the line
            // margin.
            val leftMargin = if (i == 0) 0 else resources.getDimensionPixelSize(R.dimen.line_margin)
            setMargins(leftMargin, 0, 0, 0)
            gravity = Gravity.CENTER_VERTICAL
        }
    }

    @SuppressLint("RestrictedApi")
    @VisibleForTesting
    internal fun createOptionView(i: Int, s: String): AppCompatTextView {
        return AppCompatTextView(context).apply {
            id = i
            gravity = Gravity.CENTER
            minWidth = this@RecordConfigCheckView.minWidth
            minHeight = resources.getDimensionPixelOffset(R.dimen.button_height_small)
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setTextColor(ContextCompat.getColorStateList(context, R.color.select_config_item_text_color))
            background = ContextCompat.getDrawable(context, R.drawable.bg_select_config_item)
            // onClick and setChecked identify chips by this Int tag, not by the view id.
            tag = i
            text = s
            textSize = 10f
            // Every chip routes its clicks to this view's onClick.
            setOnClickListener(this@RecordConfigCheckView)
        }
    }

    override fun onClick(v: View?) {
        // Clicks from anything that is not an AppCompatTextView are ignored.
        val childView = v as? AppCompatTextView ?: return
        childView.apply { isActivated = !isActivated }
        // Tags are collected in child order, not in tap order. For example, activating chip 2 and
        // then chip 0 reports [0, 2]. Deactivating the last active chip reports an empty list.
        val ids = binding.llOptionsContainer.children.filterIsInstance<AppCompatTextView>()
            .filter { it.isActivated && it.tag is Int }
            .map { it.tag as Int }.toList()
        listener?.onChecked(this, ids)

    }

    /**
     * Chips whose tag is not in checkIds are deactivated. Ids with no matching chip are ignored.
     * The listener is not called.
     */
    fun setChecked(checkIds: List<Int>) {
        binding.llOptionsContainer.children.filterIsInstance<AppCompatTextView>()
            .forEach { it.isActivated = (it.tag as? Int)?.let { tag -> checkIds.contains(tag) } ?: false }
    }

    fun setData(dataList: List<String>) {
        setDataList(dataList)
    }

    fun setOnCheckedListener(listener: OnCheckedListener) {
        this.listener = listener
    }

    fun setTitle(i: Int) {
        setTitle(resources.getString(i))
    }

    fun setTitle(title: String) {
        this.mCheckTitle = title
    }
}

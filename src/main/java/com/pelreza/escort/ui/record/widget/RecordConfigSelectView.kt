/*
 * Shows a titled, single-select row of options that can be laid out vertically or horizontally.
 * Every setter stores its value and then calls refreshViews. refreshViews redraws the title and
 * description, rebuilds all option views from dataList and then reapplies selectedIndex, so the
 * selection survives changes to the data or the text. A tap only reports the tapped index to the
 * listener. The highlight moves only when the caller answers with setChecked.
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
import app.ui.binding.SplitRowBinding
import com.pelreza.escort.R
import ext.setVisible

class RecordConfigSelectView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null)
    : LinearLayoutCompat(context, attr), View.OnClickListener {

    /**
     * These are plain fields, with no setters that touch the views, so a new value appears on
     * screen only after refreshViews runs.
     */
    private var title: String = ""
    private var desc: String = ""

    interface OnOptionSelectedListener {
        fun onOptionSelected(view: RecordConfigSelectView, index: Int)
    }

    private var listener:OnOptionSelectedListener? = null

    /**
     * The value -1 means nothing is selected, and refreshViews then skips setChecked.
     */
    private var selectedIndex = -1
    private var dataList: List<String>? = null

    private val childViews = mutableMapOf<Int, View>()

    private val binding = SplitRowBinding.inflate(LayoutInflater.from(context), this, true)
    private val minWidth: Int =  resources.getDimensionPixelSize(R.dimen.config_min_width)
    private val horizontalPadding = resources.getDimensionPixelSize(R.dimen.cell_spacing_large)
    private val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_default)
    /**
     * This is read only from attributes at construction and has no public setter.
     */
    private var horizontal: Boolean = false

    init {
        val array = context.obtainStyledAttributes(attr, R.styleable.RecordConfigSelectView)
        title = array.getString(R.styleable.RecordConfigSelectView_rc_title)?:""
        desc = array.getString(R.styleable.RecordConfigSelectView_rc_desc)?:""
        selectedIndex = array.getInt(0, -1)
        horizontal = array.getBoolean(2, false)
        array.recycle()
        // At this point dataList is still null, so the first pass shows only the title and
        // description, with the options container hidden.
        refreshViews()
    }


    fun refreshViews() {
        binding.tvTitle.setVisible(!title.isBlank())
        binding.tvTitle.text = title

        // The orientation applies to leftPanel, which holds the options container, so switching it
        // changes how the options sit relative to the other content.
        binding.leftPanel.orientation = if (horizontal) HORIZONTAL else VERTICAL

        binding.tvDesc.setVisible(!desc.isBlank())
        binding.tvDesc.text = desc

        binding.llOptionsContainer.let { panel ->
            panel.removeAllViews()
            panel.setVisible(!(dataList == null || dataList!!.isEmpty()))

            // Options get a top gap only in the vertical layout
            (panel.layoutParams as LayoutParams)
                .apply {
                    if (horizontal) {
                        setMargins(leftMargin, 0, rightMargin, bottomMargin)
                    } else {
                        setMargins(leftMargin, verticalPadding, rightMargin, bottomMargin)
                    }
                    // Reassigning the layout params is what applies the changed margin, since
                    // editing the object alone does not ask for a new layout.
                    panel.layoutParams = this
                }
            dataList?.mapIndexed { i, s -> Pair(createOptionView(i, s), createItemLayoutParams(i)) }
                ?.forEach { panel.addView(it.first, it.second) }
        }

        // Rebuilt option views start out unactivated, so the stored selection has to be reapplied
        // after every refresh.
        if (selectedIndex != -1) {
            setChecked(selectedIndex)
        }
    }

    @VisibleForTesting
    internal fun createItemLayoutParams(i: Int): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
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
            minWidth = this@RecordConfigSelectView.minWidth
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
            setTextColor(ContextCompat.getColorStateList(context, R.color.select_view_text_color))
            background = ContextCompat.getDrawable(context, R.drawable.bg_select_view_item)
            tag = i
            text = s
            textSize = 10f
            setOnClickListener(this@RecordConfigSelectView)
        }
    }

    override fun onClick(v: View) {
        // This relies on every clickable child carrying the Int tag set in createOptionView.
        // Nothing is activated here.
        listener?.onOptionSelected(this, v.tag as Int)
    }

    /**
     * An index with no matching option deactivates every option but is still stored. For example,
     * setChecked(5) with three options highlights none. A later setDataList with six options then
     * highlights the sixth.
     */
    fun setChecked(index:Int) {
        binding.llOptionsContainer.children.filterIsInstance<AppCompatTextView>()
            .forEach { it.isActivated = (it.tag as Int) == index }
        selectedIndex = index
    }

    /**
     * This replaces the whole list and triggers a full rebuild through refreshViews.
     */
    fun setDataList(dataList: List<String>) {
        this.dataList = dataList
        refreshViews()
    }

    fun setDesc(i: Int) {
        setDesc(resources.getString(i))
    }

    fun setDesc(desc: String) {
        this.desc = desc
        refreshViews()
    }

    fun setOnSelectedListener(listener: OnOptionSelectedListener) {
        this.listener = listener
    }

    fun setTitle(i: Int) {
        setTitle(resources.getString(i))
    }

    fun setTitle(title: String) {
        this.title = title
        refreshViews()
    }
}

/*
 * A settings row showing a title, an optional description and an activatable icon used as a
 * checkbox, first filled from the sv_title, sv_desc and isChecked attributes. The stored fields
 * are the source of truth, and each setter re-renders all of them through updateViews.
 */
package com.pelreza.escort.ui.record.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.pelreza.escort.R
import app.ui.binding.TextItemBinding
import ext.setVisible

/**
 * 设置项标题描述
 * 标题 描述（有描述时显示）
 */
class SwitchView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    private val binding = TextItemBinding.inflate(LayoutInflater.from(context), this, true)

    interface OnCheckChangeListener {
        fun onCheckChanged(v: View, checked: Boolean)
    }

    private var checkChangeListener: OnCheckChangeListener? = null

    private var title: String = ""

    private var desc: String = ""

    private var checked = false

    init {
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.SwitchView)
        title = attr.getString(R.styleable.SwitchView_sv_title) ?: ""
        desc = attr.getString(R.styleable.SwitchView_sv_desc) ?: ""
        checked = attr.getBoolean(R.styleable.SwitchView_isChecked, false)
        attr.recycle()
        // Tapping reports the opposite of the current state but does not flip it; the icon changes
        // only when setChecked is called.
        binding.iconImage.setOnClickListener {
            checkChangeListener?.onCheckChanged(this, !it.isActivated)
        }
        updateViews()
    }

    fun updateViews() {
        // The title is rendered into descriptionText, while the description goes to tvDesc.
        binding.descriptionText.text = title
        binding.iconImage.isActivated = checked
        // The description line is hidden when desc is empty or whitespace-only.
        binding.tvDesc.setVisible(!desc.isBlank())
        binding.tvDesc.text = desc
    }

    /**
     * Reads the icon rather than the field; the two match because every write to checked is
     * followed by updateViews.
     */
    fun getChecked(): Boolean {
        return binding.iconImage.isActivated
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        updateViews()
    }

    fun setTitle(title: String) {
        this.title = title
        updateViews()
    }

    fun setDesc(desc: String) {
        this.desc = desc
        updateViews()
    }

    fun setOnCheckChangeListener(listener: OnCheckChangeListener) {
        checkChangeListener = listener
    }

    fun setTitle(stringRes: Int) {
        setTitle(resources.getString(stringRes))
    }

    fun setDesc(stringRes: Int) {
        setDesc(resources.getString(stringRes))
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
    }
}

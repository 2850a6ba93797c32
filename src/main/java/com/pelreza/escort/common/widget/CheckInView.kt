/*
 * Shows an icon and a label that switch between checked and unchecked images and text colors,
 * configured from CheckInView styleable attributes. Setting isChecked refreshes both views through
 * initView.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckInBinding
import com.pelreza.escort.R

class CheckInView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) : ConstraintLayout(ctx, attrs) {

    private val mBinding = CheckInBinding.inflate(LayoutInflater.from(context), this, true)
    private val checkedTextColor = Color.parseColor("#3B3FC2")
    private val normalTextColor = Color.parseColor("#AEABFF")
    private val checkedDrawable: Int
    private val normalDrawable: Int

    /**
     * This setter also runs during init after the drawables and title are read, so initView sees
     * their values there.
     */
    var isChecked: Boolean = false
        set(value) {
            field = value
            initView()
        }
    private val title: String

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CheckInView)
        // Styleable values are read by index. A missing image resource yields -1 and a missing
        // title an empty string.
        checkedDrawable = array.getResourceId(0, -1)
        normalDrawable = array.getResourceId(2, -1)
        title = array.getString(3) ?: ""
        isChecked = array.getBoolean(1, false)
        array.recycle()
        initView()
    }

    private fun initView() {
        mBinding.icon.apply {
            isActivated = isChecked
            setImageResource(if (isChecked) checkedDrawable else normalDrawable)
        }
        mBinding.label.apply {
            setTextColor(if (isChecked) checkedTextColor else normalTextColor)
            text = title
        }
    }
}

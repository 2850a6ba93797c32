/*
 * Row with an icon, a title and a description, all taken from styled attributes when the view is
 * built. The values are read and the TypedArray is recycled before the layout is inflated, then
 * initView applies them once. Later changes to the public fields are not drawn, because initView
 * runs only from init.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getResourceIdOrThrow
import app.ui.binding.IconTwoTextBinding
import com.pelreza.escort.R
import ext.setVisible

class PermissionRequestView @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null, i: Int = -1) :
    ConstraintLayout(ctx, set, i) {
    var mTitleStr = ""
    var mDescStr = ""
    var mIconRes = 0

    private val mBinding: IconTwoTextBinding

    init {
        val array = context.obtainStyledAttributes(set, R.styleable.PermissionRequestView)
        mTitleStr = array.getString(2) ?: ""
        mDescStr = array.getString(0) ?: ""
        // getResourceIdOrThrow throws if the icon attribute is not set on the view.
        mIconRes = array.getResourceIdOrThrow(1)

        array.recycle()

        mBinding = IconTwoTextBinding.inflate(LayoutInflater.from(context), this, true)
        initView()
    }

    private fun initView() {
        with(mBinding) {
            // Blank text, including text that is only whitespace, hides the TextView entirely.
            tvTitle.setVisible(!mTitleStr.isBlank())
            tvTitle.setText(mTitleStr)
            tvDesc.setVisible(!mDescStr.isBlank())
            tvDesc.setText(mDescStr)
            if (mIconRes != -1) {
                mBinding.iconImage.setImageResource(mIconRes)
            }
        }
    }
}

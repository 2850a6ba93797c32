/*
 * Inflates a layout showing a title alongside either an arrow image or a tips text. Setting title,
 * tips or isArrow, whether from XML attributes in init or later from code, immediately reapplies
 * visibility and text through initialize().
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelreza.escort.R
import app.ui.binding.ImageTextsLayoutBinding

class TipButton @JvmOverloads constructor(ctx: Context, set: AttributeSet? = null) : ConstraintLayout(ctx, set) {
    /**
     * This value is written to the subtitleText view, and tips to titleText.
     */
    var title: String = ""
        set(value) {
            field = value
            initialize()
        }

    var tips: String = ""
        set(value) {
            field = value
            initialize()
        }

    var isArrow: Boolean = true
        set(value) {
            field = value
            initialize()
        }

    /**
     * Inflated and attached to this view before the init block runs, so the setters called there
     * find it ready.
     */
    private val mBinding = ImageTextsLayoutBinding.inflate(LayoutInflater.from(ctx), this, true)

    init {
        ctx.obtainStyledAttributes(set, R.styleable.TipButton).apply {
            this@TipButton.tips = getString(1) ?: ""
            this@TipButton.title = getString(2) ?: ""
            this@TipButton.isArrow = getBoolean(0, true)
            recycle()
        }
        initialize()
    }

    private fun initialize() {
        // The arrow image and the tips text are mutually exclusive: only one is visible at a time.
        if (isArrow) {
            mBinding.image.visibility = View.VISIBLE
            mBinding.titleText.visibility = View.GONE
        } else {
            mBinding.image.visibility = View.GONE
            mBinding.titleText.visibility = View.VISIBLE
        }

        mBinding.subtitleText.text = title
        mBinding.titleText.text = tips
    }
}

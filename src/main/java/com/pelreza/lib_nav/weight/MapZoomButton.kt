/*
 * Inflates a pair of zoom-in and zoom-out buttons and reports each click to one caller-set
 * callback, as true for in and false for out.
 */
package com.pelreza.lib_nav.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.nav.databinding.MapZoomButtonBinding

class MapZoomButton @JvmOverloads constructor(
    ctx: Context, attrs: AttributeSet? = null
) : ConstraintLayout(ctx, attrs) {

    private var zoomListener: ((Boolean) -> Unit)? = null
    /**
     * The binding is lazy, but init touches it first, so the layout is inflated and attached
     * during construction.
     */
    private val mBinding: MapZoomButtonBinding by lazy {
        MapZoomButtonBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    init {
        with(mBinding) {
            btnZoomIn.setOnClickListener {
                zoomListener?.invoke(true)
            }
            btnZoomOut.setOnClickListener {
                zoomListener?.invoke(false)
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null makes both buttons do nothing.
     */
    fun setOnZoomClickListener(zoomListener: ((Boolean) -> Unit)?) {
        this.zoomListener = zoomListener
    }
}

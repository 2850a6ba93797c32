/*
 * RecyclerView whose own onTouchEvent always returns false and whose nested scrolling is disabled,
 * so it never consumes a touch gesture itself.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class UnClickableRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RecyclerView(context, attributeSet) {
    init {
        isNestedScrollingEnabled = false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}

/*
 * GridLayoutManager defaulting to one vertical, non-reversed span, whose layout pass catches any
 * Exception from the superclass so it does not reach the caller.
 */
package com.pelreza.escort.common.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MyGridLayoutManager(
    ctx: Context,
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(ctx, spanCount, orientation, reverseLayout) {

    /**
     * Only Exception is caught; Errors such as OutOfMemoryError still propagate.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            // Layout failures are deliberately ignored
        }
    }
}

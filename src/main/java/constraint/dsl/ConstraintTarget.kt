/*
 * Wraps one view id and writes sizing, left/top anchoring and clearing onto the shared
 * ConstraintSet; nothing reaches the layout until the caller applies the set.
 */
package constraint.dsl

import androidx.constraintlayout.widget.ConstraintSet

class ConstraintTarget(
    val set: ConstraintSet,
    val layoutId: Int,
    private val viewId: Int
) {
    fun wrapHeight() {
        set.constrainHeight(viewId, ConstraintSet.WRAP_CONTENT)
    }

    /**
     * Aligns this view's left edge with endId's left edge (not its right), so passing the parent
     * id pins it to the parent's left.
     */
    fun connectLeft(endId: Int, margin: Int) {
        set.connect(viewId, ConstraintSet.LEFT, endId, ConstraintSet.LEFT, margin)
    }

    fun connectTop(endId: Int, margin: Int) {
        set.connect(viewId, ConstraintSet.TOP, endId, ConstraintSet.TOP, margin)
    }

    /**
     * ALL drops every constraint the set holds for the view, while ALL_SIDE removes only the four
     * edge anchors and keeps other settings such as size.
     */
    fun clearSide(side: Side = Side.ALL) {
        when (side) {
            Side.ALL -> {
                set.clear(viewId)
            }
            Side.LEFT -> {
                set.clear(viewId, ConstraintSet.LEFT)
            }
            Side.RIGHT -> {
                set.clear(viewId, ConstraintSet.RIGHT)
            }
            Side.TOP -> {
                set.clear(viewId, ConstraintSet.TOP)
            }
            Side.BOTTOM -> {
                set.clear(viewId, ConstraintSet.BOTTOM)
            }
            Side.ALL_SIDE -> {
                set.clear(viewId, ConstraintSet.LEFT)
                set.clear(viewId, ConstraintSet.RIGHT)
                set.clear(viewId, ConstraintSet.TOP)
                set.clear(viewId, ConstraintSet.BOTTOM)
            }
        }
    }

    /**
     * 设置宽度
     */
    fun setWidth(width: Int) {
        // Takes pixels or ConstraintSet constants such as WRAP_CONTENT or MATCH_CONSTRAINT.
        set.constrainWidth(viewId, width)
    }

    enum class Side {
        ALL,
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        ALL_SIDE
    }
}

/*
 * Copies the layout's current constraints, lets the block edit that copy, then applies it back in
 * one step.
 */
package constraint.dsl

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.applyConstraints(block: (ConstraintBuilder) -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    block.invoke(ConstraintBuilder(this, set))
    set.applyTo(this)
}

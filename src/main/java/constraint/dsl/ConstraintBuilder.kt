/*
 * Scopes edits on one shared ConstraintSet to a single view id, giving each block a
 * ConstraintTarget that also carries the layout's id; a shared transition set is kept alongside.
 */
package constraint.dsl

import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Explode
import android.transition.TransitionSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

class ConstraintBuilder(
    private val layout: ConstraintLayout,
    private val set: ConstraintSet
) {
    fun constrainById(id: Int, block: ConstraintTarget.() -> Unit) {
        ConstraintTarget(set, layout.id, id).block()
    }

    fun constrainView(view: View, block: ConstraintTarget.() -> Unit) {
        constrainById(view.id, block)
    }

    companion object {
        /**
         * One instance shared process-wide, combining explode with bounds, transform and
         * clip-bounds changes.
         */
        val transitionSet = TransitionSet().apply {
            addTransition(Explode())
            addTransition(ChangeBounds())
            addTransition(ChangeTransform())
            addTransition(ChangeClipBounds())
        }
    }
}

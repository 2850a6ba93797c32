/*
 * Keeps the scrolling child's bottom padding equal to how far the AppBarLayout can still scroll
 * up, on top of the standard scrolling-view positioning. Each time the app bar moves, the padding
 * is recomputed and applied only when it differs.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixScrollingFooterBehavior(context: Context?, attrs: AttributeSet?) :
    AppBarLayout.ScrollingViewBehavior(context, attrs) {
    private var appBarLayout: AppBarLayout? = null

    private fun calculateBottomPadding(appBarLayout: AppBarLayout): Int {
        // Top is zero when the bar is expanded and minus the range when collapsed, so range 200
        // and top -50 give 150, and a fully collapsed bar gives 0.
        return appBarLayout.totalScrollRange + appBarLayout.top
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // The first AppBarLayout dependency is cached; until one is seen, the method reports no
        // change.
        if (appBarLayout == null) appBarLayout = dependency as? AppBarLayout
        val appBarLayout = appBarLayout ?: return false
        val changed = super.onDependentViewChanged(parent, child, dependency)
        val bottomPadding = calculateBottomPadding(appBarLayout)
        // Comparing first avoids a padding update and relayout on every scroll frame when nothing
        // moved.
        val needUpdate = bottomPadding != child.paddingBottom
        if (needUpdate) {
            child.setPadding(
                child.paddingLeft,
                child.paddingTop,
                child.paddingRight,
                bottomPadding
            )
            child.requestLayout()
        }
        return needUpdate || changed
    }
}

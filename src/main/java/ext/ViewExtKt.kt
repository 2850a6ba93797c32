/*
 * Shows a view, or hides it as GONE by default, otherwise INVISIBLE.
 */
package ext

import android.view.View

fun View.setVisible(show: Boolean, hideGone: Boolean = true) {
    visibility = if (show) View.VISIBLE else if (hideGone) View.GONE else View.INVISIBLE
}

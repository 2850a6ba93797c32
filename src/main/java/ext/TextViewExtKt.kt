/*
 * Sets or clears the right-side compound drawable of a TextView.
 */
package ext

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

fun TextView.clearDrawables() {
    setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
}
fun TextView.setDrawable(
    @DrawableRes drawable: Int?,
    width: Int,
    height: Int,
    theme: Resources.Theme?
) {
    // A null resource id and a failed lookup both fall through to clearing every compound
    // drawable.
    val draw: Drawable? = if (drawable != null) ResourcesCompat.getDrawable(context.resources, drawable, theme) else null
    if (null != draw) {
        // Explicit bounds are required here because setCompoundDrawables, unlike the
        // intrinsic-bounds variant, uses the drawable's current bounds.
        draw.setBounds(0, 0, width, height)
        setCompoundDrawables(null, null, draw, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }
}

/*
 * Converts dip to unrounded pixels using the system display metrics, so no Context is needed; at
 * density 3.0, 16 dip gives 48.0.
 */
package app.util

import android.content.res.Resources
import android.util.TypedValue

/**
 * 尺寸相关工具
 */
object DimensionUtil {
    fun dipToPixels(dip: Int): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dip.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }
}

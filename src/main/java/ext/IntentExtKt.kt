/*
 * Checks whether any activity can handle an Intent; a null Intent counts as unresolvable.
 */
package ext

import android.content.Intent
import android.content.pm.PackageManager
import app.context.AppContextHolder

fun Intent?.isIntentResolvable(): Boolean {
    this ?: return false
    return AppContextHolder.getAppContext()
        .packageManager
        .queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
        .isNotEmpty()
}

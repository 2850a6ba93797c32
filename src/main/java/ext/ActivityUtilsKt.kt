/*
 * Reports whether an Activity is neither finishing nor already destroyed.
 */
package ext

import android.app.Activity

fun Activity.isActivityAlive(): Boolean {
    return !this.isFinishing && !this.isDestroyed
}

/*
 * Builds a PermissionX PermissionBuilder from permission names, for either an activity or a
 * fragment. Names found in allSpecialPermissions go to a special set and the rest to a normal set;
 * sets drop duplicate names. Then, depending on the device SDK level and the app's target SDK,
 * background location and notification permissions are moved back to the normal set before the
 * builder is created.
 */
package permission

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.dialog.allSpecialPermissions
import com.permissionx.guolindev.request.PermissionBuilder

internal class PermissionRequester {
    /**
     * Only one of activity and fragment is set, by whichever constructor was used.
     */
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun createRequest(permissions: List<String>): PermissionBuilder {
        val normalPermission = mutableSetOf<String>()
        val specialPermission = mutableSetOf<String>()
        val sdkVersion = Build.VERSION.SDK_INT
        // When built for a fragment, this reads the target SDK from the fragment's context;
        // requireContext throws if the fragment has no context.
        val targetSdk = activity?.applicationInfo?.targetSdkVersion
            ?: fragment!!.requireContext().applicationInfo.targetSdkVersion
        permissions.forEach {
            if (allSpecialPermissions.contains(it)) specialPermission += it else normalPermission += it
        }
        // Some permissions should be handled as normal permission
        // On Android Q, and on Android R when targeting below R, apply ACCESS_BACKGROUND_LOCATION as normal permission
        if (Manifest.permission.ACCESS_BACKGROUND_LOCATION in specialPermission &&
                (sdkVersion == 29 || (sdkVersion == 30 && targetSdk < 30))) {
            // Example: on API 30 with targetSdk 29 background location moves to normal, but on API
            // 31 it stays special.
            specialPermission -= Manifest.permission.ACCESS_BACKGROUND_LOCATION
            normalPermission += Manifest.permission.ACCESS_BACKGROUND_LOCATION
        }
        // On Android 13 and above with target 33 or higher, apply POST_NOTIFICATIONS as normal permission
        if (Manifest.permission.POST_NOTIFICATIONS in specialPermission &&
                sdkVersion >= 33 && targetSdk >= 33) {
            // Example: on API 33 with targetSdk 32, notifications stay special.
            specialPermission -= Manifest.permission.POST_NOTIFICATIONS
            normalPermission += Manifest.permission.POST_NOTIFICATIONS
        }
        return PermissionBuilder(activity, fragment, normalPermission, specialPermission)
    }

    fun createRequestFor(vararg permissions: String): PermissionBuilder {
        return createRequest(listOf(*permissions))
    }
}

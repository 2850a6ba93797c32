package screen

import android.app.Activity
import android.content.res.Configuration

/**
 * 当前是否横屏，按 Activity 的当前配置判断
 */
fun Activity.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

/*
 * Finds the size of a display notch by manufacturer. getNotchSize dispatches on
 * Manufacturer.detect() to a Huawei/Honor, Xiaomi/Redmi, vivo or OPPO helper. Each helper checks
 * vendor classes, system properties, resources or package features, and returns null for other
 * makers or on any failure. getNotchHeight uses that height and, on Android P and later, falls
 * back to the platform display cutout when the vendor path gives nothing. enableNotchDisplay is
 * separate: it lets an Activity's window draw into the short-edge cutout area.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

/**
 * The PrivateApi lint suppression covers the reflective access to android.os.SystemProperties and
 * to vendor classes below.
 */
@SuppressLint("PrivateApi")
object NotchUtil {

    /**
     * Reads the integer property ro.miui.notch, default 0, through the hidden
     * SystemProperties.getInt, and treats only the value 1 as a notch; any reflection failure
     * counts as no notch.
     */
    private fun hasMiuiNotchFlag(context: Context): Boolean {
        return try {
            val systemProperties = context.classLoader.loadClass("android.os.SystemProperties")
            val invoke = systemProperties.getDeclaredMethod(
                "getInt",
                String::class.java,
                Int::class.javaPrimitiveType
            )
                .invoke(systemProperties, "ro.miui.notch", 0) as Int
            invoke == 1
        } catch (e: Exception) {
            Log.e("Notch", "getMiNotchSize Exception", e)
            false
        }
    }

    /**
     * Truncates rather than rounds, unlike ScreenUtil.dpToPixels.
     */
    private fun dpToPixels(context: Context, dp: Int): Int {
        val value =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
        return value.toInt()
    }

    /**
     * 刘海屏全屏显示FLAG
     */
    fun enableNotchDisplay(act: Activity) {
        // On P and later the window may extend into cutouts on the short edges, and the attributes
        // object is assigned back to the window so the change is applied; below P nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = act.window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            act.window.attributes = lp
        }
    }

    /**
     * The vendor's static hasNotchInScreen and getNotchSize are invoked reflectively, and the
     * first two entries of the returned array become width and height; a missing class, a missing
     * method or a null array yields null.
     */
    private fun getHuaweiNotchSize(context: Context): Size? {
        try {
            val aClass = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
            val hasNotchInScreen = aClass.getMethod("hasNotchInScreen").invoke(aClass) as Boolean
            if (hasNotchInScreen) {
                (aClass.getMethod("getNotchSize").invoke(aClass) as IntArray?)?.apply {
                    return Size(this[0], this[1])
                }
            }
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "getHuaWeiNotchSize ClassNotFoundException", e)
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "getHuaWeiNotchSize NoSuchMethodException", e)
        } catch (e: Exception) {
            Log.e("Notch", "getHuaWeiNotchSize Exception", e)
        }
        return null
    }

    /**
     * 刘海屏的大小
     */
    fun getNotchSize(context: Context): Size? {
        return when (Manufacturer.detect()) {
            Manufacturer.HONOR, Manufacturer.HUAWEI -> {
                getHuaweiNotchSize(context)
            }
            Manufacturer.MI, Manufacturer.REDMI -> {
                getMiNotchSize(context)
            }
            Manufacturer.VIVO -> {
                getVivoNotchSize(context)
            }
            Manufacturer.OPPO -> {
                getOppoNotchSize(context)
            }
            else -> {
                null
            }
        }

    }

    private fun getMiNotchSize(context: Context): Size? {
        // Runs only below Android O and only when the MIUI notch flag is set; it reads the
        // notch_height and notch_width system dimens, and a failed lookup throws into the catch
        // and returns null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && hasMiuiNotchFlag(context)) {
            try {
                val resourceId = context.resources.getIdentifier("notch_height", "dimen", "android")
                val notchHeight = context.resources.getDimensionPixelSize(resourceId)
                val widthId = context.resources.getIdentifier("notch_width", "dimen", "android")
                val notchWidth = context.resources.getDimensionPixelSize(widthId)
                return Size(notchWidth, notchHeight)
            } catch (e: Exception) {
                Log.e("Notch", "getMiNotchSize Exception", e)
            }
        }
        return null
    }

    fun getNotchHeight(view: View): Int {
        val size = getNotchSize(view.context)
        var notchHeight = size?.height ?: 0
        // A height of 0 covers both a null vendor size and a zero height; the fallback then takes
        // the largest of the four cutout safe insets, and it stays 0 when the view is not attached
        // or has no cutout.
        if (notchHeight == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.rootWindowInsets?.let {
                val displayCutout = it.displayCutout
                notchHeight = displayCutout?.let { cutout ->
                    listOf(
                        cutout.safeInsetLeft,
                        cutout.safeInsetRight,
                        cutout.safeInsetTop,
                        cutout.safeInsetBottom
                    ).max()
                } ?: 0
            }
        }
        return notchHeight
    }

    private fun getOppoNotchSize(context: Context): Size? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P
            && context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")
        ) {
            // A fixed size in pixels is returned below P when the vendor feature is declared; from
            // P on, this helper returns null.
            return Size(324, 80)
        }
        return null
    }

    private fun getVivoNotchSize(context: Context): Size? {
        try {
            // The vendor FtFeature.isFeatureSupport is called reflectively with a feature flag;
            // when it reports true, a fixed 100 by 27 dp size is converted with truncation, for
            // example to 270 by 72 pixels at density 2.7.
            val aClass = context.classLoader.loadClass("android.util.FtFeature")
            val hasNotchInScreen =
                aClass.getMethod("isFeatureSupport", Int::class.javaPrimitiveType).invoke(aClass, 0x00000020) as Boolean
            if (hasNotchInScreen) {
                return Size(dpToPixels(context, 100), dpToPixels(context, 27))
            }
        } catch (e: ClassNotFoundException) {
            Log.e("Notch", "getVivoNotchSize ClassNotFoundException", e)
        } catch (e: NoSuchMethodException) {
            Log.e("Notch", "getVivoNotchSize NoSuchMethodException", e)
        } catch (e: Exception) {
            Log.e("Notch", "getVivoNotchSize Exception", e)
        }
        return null
    }
}

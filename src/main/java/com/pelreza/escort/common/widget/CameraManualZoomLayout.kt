/*
 * Turns pinch gestures into a zoom value between 0.5 and 2.0, and single taps into a point, and
 * reports both through a CameraGestureListener. Each scale event is offset from the factor
 * committed at the end of the previous pinch, kept in range and rounded. It is then mapped
 * linearly to a 0.0–1.0 ratio, which the listener gets only when the rounded factor changes. The
 * committed factor lives in the companion object, so every instance shares it, and only onScaleEnd
 * updates it.
 */
package com.pelreza.escort.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.abs

/// 相机手动缩放控件。含义如下：
///     1、缩放系数在0.5~2.0 之间，即相机拉伸到底为0.5；相机拉伸到鹰眼为1.0；相机拉伸到最长为2.0;
///     2、scaleRatio取值为 0.0 ~1.0，即相机拉伸至到底值scaleRatio = 0.0, 拉伸到鹰眼值scaleRatio = 1.0/3.0, 拉伸到长距scaleRatio = 1.0；
///     3、scaleRatio与scale 为线性关系，如下代码：scaleRatio = ratio(scale-0.5, 1.5);// 参照：ratio(value, range);
class CameraManualZoomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(
    context, attrs
), ScaleGestureDetector.OnScaleGestureListener {
    companion object {
        private const val MIN_SCALE_SIZE = 0.5f // 最小值0.5
        private const val MAX_SCALE_SIZE = 2.0f // 最大值2.0

        /**
         * 必须为float
         */
        private var mLastEventScaleFactor = MIN_SCALE_SIZE // 上一次缩放系数

        /**
         * Adds the event factor's distance from 1.0 to the committed factor. With 1.0 committed,
         * 1.2 gives 1.2 and 0.7 gives abs(1.0 - 0.3) = 0.7. Exactly 1.0, or a result outside
         * 0.5–2.0, gives null, so the event is ignored.
         */
        private fun convertRealSize(originScaleValue: Float): Float? {
            val scaleSizeRealValue: Float? = when {
                originScaleValue > 1.0f -> {
                    mLastEventScaleFactor + (originScaleValue - 1.0f)
                }
                originScaleValue < 1.0f -> {
                    abs(mLastEventScaleFactor - (1.0f - originScaleValue))
                }
                else -> null
            }
            scaleSizeRealValue?.let {
                if (it in MIN_SCALE_SIZE..MAX_SCALE_SIZE) {
                    return scaleSizeRealValue
                }
            }
            Log.d(TAG, "convertValue($scaleSizeRealValue) is not in scaleSize valid range.")
            return null
        }

        /**
         * 计算比例
         * [baseValue] 基值
         * [ratioValue] 比例, 必须大于0，若小于等于0，则默认返回0.0f
         */
        private fun ratio(baseValue: Float, ratioValue: Float): Float {
            if (ratioValue <= 0.0f) {
                return 0.0f
            }
            val v1 = BigDecimal(baseValue.toString())
            val v2 = BigDecimal((1.0 * ratioValue).toString())
            // Divides to two decimals, rounding down, so (1.0 - 0.5) / 1.5 gives 0.33 and (1.25 -
            // 0.5) / 1.5 gives 0.5.
            return v1.divide(v2, 2, BigDecimal.ROUND_FLOOR).toFloat()
        }

        fun getMLastEventScaleFactorRatio(): Float? {
            // Ratio of the committed factor within the 0.5–2.0 range.
            return ratio(mLastEventScaleFactor - MIN_SCALE_SIZE, MAX_SCALE_SIZE - MIN_SCALE_SIZE)
        }
        private const val TAG = "CameraManualZoomLayout"
    }

    /**
     * Holds the last rounded factor reported to the listener, seeded from the shared committed
     * value when the view is built; onScale compares against it to drop repeats.
     */
    private var mLastScaleFactor = mLastEventScaleFactor // 上一次缩放系数

    /**
     * 设置手势回调
     */
    private var mCameraGestureListener: CameraGestureListener? = null

    interface CameraGestureListener {
        fun onScaleChange(scale: Float)
        fun onClick(screenPT: Point)
    }

    /**
     * 拉伸相机
     */
    private val mScaleDetector by lazy {
        // Quick scale (double-tap and drag) is off, so only two-finger pinches zoom; the stylus
        // switch exists only from API 23, hence the version check.
        val scaleGestureDetector = ScaleGestureDetector(context, this)
        scaleGestureDetector.isQuickScaleEnabled = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scaleGestureDetector.isStylusScaleEnabled = false
        }
        scaleGestureDetector
    }

    private val mGestureDetector by lazy {
        GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val x = e.x.toInt()
                val y = e.y.toInt()
                // The tap point is in this view's own coordinates, truncated to whole pixels.
                mCameraGestureListener?.onClick(Point(x, y))
                return true
            }

        })
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Locale.US keeps the decimal separator a dot, so the formatted strings parse back with
        // toFloatOrNull.
        val decimalFormat = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        val scaleRealFactor = convertRealSize(detector.scaleFactor)
        scaleRealFactor?.let {
            val scaleRatio = ratio(scaleRealFactor - MIN_SCALE_SIZE, MAX_SCALE_SIZE-MIN_SCALE_SIZE)
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            val ratio = decimalFormat.format(scaleRatio)
            val rratio = ratio.toFloatOrNull() ?: return false
            val scale = decimalFormat.format(scaleRealFactor).toFloatOrNull() ?: return false
            // Every branch returns false, so the detector never counts an event as handled and
            // keeps measuring scaleFactor from the span at onScaleBegin. That is why
            // convertRealSize offsets the factor committed at the previous onScaleEnd.
            return if (mLastScaleFactor == scale) {
                false
            } else {
                mLastScaleFactor = scale
                // The listener gets the 0.0–1.0 ratio, not the factor; a factor of 1.0 arrives as
                // 0.33.
                mCameraGestureListener?.onScaleChange(rratio)
                false
            }
        } ?: return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        Log.d(TAG, "detector onScaleBegin.")
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        // Commits the last reported factor, so the next pinch in any instance starts from it.
        mLastEventScaleFactor = mLastScaleFactor
        Log.d(TAG, "detector onScaleEnd.")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, and the scale detector's result is returned. An
        // IllegalArgumentException from either is swallowed, and the event is reported as
        // consumed.
        return try {
            mGestureDetector.onTouchEvent(event)

            mScaleDetector.onTouchEvent(event)
        } catch (ex: IllegalArgumentException) {
            true
        }
    }

    fun setOnCameraGestureListener(listener: CameraGestureListener) {
        mCameraGestureListener = listener
    }
}

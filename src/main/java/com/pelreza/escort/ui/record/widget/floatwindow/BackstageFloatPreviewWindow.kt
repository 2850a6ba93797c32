package com.pelreza.escort.ui.record.widget.floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Outline
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.FrameLayout
import analytics.EventDispatcher
import app.core.FloatWindowManager
import app.util.ScreenUtil
import camera.CameraPreviewListener
import com.pelreza.escort.R
import com.pelreza.escort.service.CameraRecordService

/**
 * 后台录像浮窗
 */
class BackstageFloatPreviewWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Built once and shared: moveWindow writes x and y into this same object. Because gravity is
     * TOP|END, x is the offset from the right edge. Both offsets start at the margin, so the
     * window first appears in the top-right corner.
     */
    private val windowLayoutParamsLazy = lazy {
        FloatWindowManager.FloatWindowParams().setGravity(Gravity.TOP or Gravity.END)
            .setPosition(
                context.resources.getDimension(R.dimen.record_preview_window_margin).toInt(),
                context.resources.getDimension(R.dimen.record_preview_window_margin).toInt()
            ).setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).setNotFocusable(true).build()
    }
    private val windowLayoutParams: WindowManager.LayoutParams
        get() {
            return windowLayoutParamsLazy.value
        }

    /**
     * The raw touch point and the window offsets captured on ACTION_DOWN. ACTION_MOVE measures
     * from these values, and lift or cancel resets them to zero.
     */
    private var dragOffsetX = 0
    private var dragOffsetY = 0
    private var dragStartWindowX = 0
    private var dragStartWindowY = 0

    var cameraRecord: CameraPreviewListener? = null
    /**
     * The boolean comes from FloatWindowManager.addView.
     */
    fun addToWindow(): Boolean {
        return FloatWindowManager.addView(this, windowLayoutParams)
    }

    /**
     * The flag is true when the configuration orientation and the display rotation agree
     * (landscape with 90/270, or otherwise with 0/180). When true, screen bounds are read
     * unswapped; otherwise updatePositionPortrait swaps them.
     */
    fun snapToEdge() {
        @Suppress("MaximumLineLength")
        val isOrientationPortrait = when (resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                when (FloatWindowManager.getDisplayRotation()) {
                    Surface.ROTATION_90, Surface.ROTATION_270 -> true
                    else -> false
                }
            }
            else -> {
                when (FloatWindowManager.getDisplayRotation()) {
                    Surface.ROTATION_0, Surface.ROTATION_180 -> true
                    else -> false
                }
            }
        }
        if (isOrientationPortrait) {
            updatePositionLandscape()
        } else {
            updatePositionPortrait()
        }
    }

    fun removeFromWindow() {
        // Children go first, so each subview gets onDetachedFromWindow and drops its observers
        // before the window is removed.
        removeAllViews()
        FloatWindowManager.removeView(this)
    }

    @Suppress("NestedBlockDepth")
    fun updatePositionPortrait() {
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        val margin =
            context.resources.getDimension(R.dimen.record_preview_window_margin).toInt()
        // Screen width and height are taken from ScreenUtil's height and width respectively.
        val screenWidth = ScreenUtil.getScreenHeight(context)
        val screenHeight = ScreenUtil.getScreenWidth(context) - statusBarHeight
        val windowsXY = IntArray(2)
        getLocationOnScreen(windowsXY)
        var finalX = windowsXY[0]
        // y is measured below the status bar, matching the screen height that excludes it.
        var finalY = windowsXY[1] - statusBarHeight
        if (finalX < margin) {
            finalX = margin
        } else if (finalX + width > screenWidth - margin) {
            finalX = screenWidth - margin - width
        }
        if (finalY < margin) {
            finalY = margin
        } else if (finalY + height > screenHeight - margin) {
            finalY = screenHeight - margin - height
        }
        // Converts the left-based x into the right-edge offset used with END gravity. For example,
        // screen 1080, width 300 and margin 20 with the left edge at 900 clamps to 760, giving
        // offset 1080 - 760 - 300 = 20.
        moveWindow(screenWidth - finalX - width, finalY)
    }

    @Suppress("NestedBlockDepth")
    fun updatePositionLandscape() {
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        val margin =
            context.resources.getDimension(R.dimen.record_preview_window_margin).toInt()
        val screenWidth = ScreenUtil.getScreenWidth(context)
        val screenHeight = ScreenUtil.getScreenHeight(context) - statusBarHeight
        val windowsXY = IntArray(2)
        getLocationOnScreen(windowsXY)
        var finalX = windowsXY[0]
        var finalY = windowsXY[1] - statusBarHeight
        // Keeps the window at least the margin away from each edge, measured in left-based screen
        // coordinates.
        if (finalX < margin) {
            finalX = margin
        } else if (finalX + width > screenWidth - margin) {
            finalX = screenWidth - margin - width
        }
        if (finalY < margin) {
            finalY = margin
        } else if (finalY + height > screenHeight - margin) {
            finalY = screenHeight - margin - height
        }
        moveWindow(screenWidth - finalX - width, finalY)
    }

    fun switchMode(isExpand: Boolean) {
        // Only one subview is kept at a time. The new one gets the current cameraRecord, so set it
        // before attaching.
        removeAllViews()
        val subView = if (isExpand) {
            BackstageMaximizeView(context)
        } else {
            BackstageMinimizeView(context)
        }
        subView.setCameraRecordImpl(cameraRecord)
        addView(subView)
        // Re-lays out the WRAP_CONTENT window for the new child's size. The outline is then
        // refreshed so the rounded clip follows that size.
        FloatWindowManager.updateView(this, windowLayoutParams)
        invalidateOutline()
    }

    fun moveWindow(x: Int, y: Int) {
        windowLayoutParams.x = x
        windowLayoutParams.y = y
        FloatWindowManager.updateView(this, windowLayoutParams)
    }

    /**
     * The analytics pair is inverted relative to the window: detaching reports a page enter and
     * attaching reports a page exit.
     */
    override fun onDetachedFromWindow() {
        EventDispatcher.notifyPageExit("enter_min_Activity")
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventDispatcher.notifyPageEnter("enter_min_Activity")
        // Every attach starts in the minimized view.
        switchMode(false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Every event is consumed, a null one included, so the whole drag sequence reaches this
        // view.
        event ?: return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragOffsetX = event.rawX.toInt()
                dragOffsetY = event.rawY.toInt()
                dragStartWindowX = -windowLayoutParams.x
                dragStartWindowY = windowLayoutParams.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX.toInt() - dragOffsetX
                val dy = event.rawY.toInt() - dragOffsetY
                // With END gravity, moving the finger right (dx > 0) shrinks the right-edge
                // offset. Vertical movement adds directly.
                moveWindow(-dragStartWindowX - dx, dragStartWindowY + dy)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                snapToEdge()
                dragOffsetX = 0
                dragOffsetY = 0
                dragStartWindowX = 0
                dragStartWindowY = 0
            }
        }
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        snapToEdge()
        FloatWindowManager.updateView(this, windowLayoutParams)
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null || outline == null) return
                val rect = Rect()
                // Only the visible part is used, so a partly off-screen window rounds and clips to
                // that part.
                view.getGlobalVisibleRect(rect)
                val cornerSize =
                    resources.getDimensionPixelSize(R.dimen.record_preview_window_corner_size).toFloat()
                outline.setRoundRect(0, 0, rect.width(), rect.height(), cornerSize)
            }
        }
        clipToOutline = true
    }

    /**
     * The service serves as both the Context and the CameraPreviewListener handed to subviews.
     */
    constructor(cameraRecordService: CameraRecordService) : this(cameraRecordService, null) {
        cameraRecord = cameraRecordService
    }

    companion object {
    }
}

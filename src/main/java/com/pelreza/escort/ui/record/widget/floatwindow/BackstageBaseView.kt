/*
 * Base view for the floating preview window that turns user gestures into app actions: returning
 * to HomeActivity, toggling recording, and a double-press exit. Recording actions go through the
 * CameraPreviewListener set with setCameraRecordImpl and are skipped when none is set. Each action
 * also posts a MinimizeEvent to EventDispatcher. Feedback is shown as an XToast built on the
 * application context. The detached flag tracks window attachment so that a delayed toast is not
 * shown after the view has left its window.
 */
package com.pelreza.escort.ui.record.widget.floatwindow

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import analytics.EventDispatcher
import app.context.AppContextHolder
import camera.CameraPreviewListener
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.hjq.xtoast.XToast
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.ui.main.HomeActivity
import ext.logInfo
import app.state.CameraRecordLiveData

/**
 * 小窗显示和点击效果、响应事件
 */
open class BackstageBaseView @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet? = null) :
    RotateLayout(ctx, attributeSet) {

    var mCameraRecordImpl: CameraPreviewListener? = null
    private var lastBackPressTime = 0L
    private val handler = Handler(Looper.getMainLooper())
    private var detached = false

    fun setCameraRecordImpl(cameraRecordImpl: CameraPreviewListener?) {
        mCameraRecordImpl = cameraRecordImpl
    }

    fun launchHomeActivity() {
        HomeActivity.start(AppContextHolder.getAppContext(), 0)
        // Drops any pending toast from an earlier call, so quick repeated launches produce a
        // single toast about one second after the last one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            if (!detached) {
                showToast(R.string.text_return_to_app)
            }
        }, 1000)
    }

    /**
     * play pause
     */
    fun toggleRecording() {
        // Ignored while a recording state change is still in progress; otherwise the branch is
        // chosen by the current status in CameraRecordLiveData.
        if (CameraRecordLiveData.isProcessing()) return
        if (CameraRecordLiveData.value.status == CameraRecordStatus.CameraStatus.STATUS_RECORDING) {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MinimizeEvent(6))
            mCameraRecordImpl?.onPreviewStart()
        } else {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MinimizeEvent(5))
            mCameraRecordImpl?.pausePreview()
        }
    }

    fun enterApp() {
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.MinimizeEvent(4))
        try {
            launchHomeActivity()
        } catch (e: Exception) {
            logInfo("BackstageBaseView", "enter app fail.", e)
            showToast(R.string.text_floatwindow_modify_failure_retry)
        }
    }

    /**
     * double press exit
     */
    fun onExitPressed() {
        val now = System.currentTimeMillis()
        // The first press, or a press more than 2000 ms after the last toast, only arms the exit;
        // a second press within 2000 ms stops the preview. Example: presses at 0 ms and 1500 ms
        // stop it, while presses at 0 ms and 2500 ms show the toast twice.
        if (now - lastBackPressTime > 2000) {
            lastBackPressTime = now
            showToast(R.string.quit_toast)
        } else {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.MinimizeEvent(1))
            mCameraRecordImpl?.onPreviewStop()
        }
    }

    fun showToast(@StringRes id: Int, isError: Boolean = false) {
        // Returns without showing anything if the app context is not an Application.
        val application = AppContextHolder.getAppContext() as? Application ?: return
        val textView = AppCompatTextView(application).apply {
            setText(id)
            setBackgroundResource(R.drawable.shape_rect_white6_24)
            setPadding(
                resources.getDimensionPixelSize(R.dimen.padding_12),
                resources.getDimensionPixelSize(R.dimen.padding_16),
                resources.getDimensionPixelSize(R.dimen.padding_12),
                resources.getDimensionPixelSize(R.dimen.padding_16)
            )
            setTextColor(Color.WHITE)
            maxLines = 3
            textSize = 14f
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        XToast<XToast<*>>(application)
            .setContentView(textView)
            .setDuration(3000)
            .setYOffset(application.resources.getDimensionPixelSize(R.dimen.sp_50))
            .setGravity(Gravity.BOTTOM)
            .show()

    }

    /**
     * Has an effect only when the direct parent is a BackstageFloatPreviewWindow.
     */
    fun setWindowFocusable(focusable: Boolean) {
        (parent as? BackstageFloatPreviewWindow)?.switchMode(focusable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        detached = false
        // Re-runs onConfigurationChanged with the current configuration every time the view is
        // attached.
        onConfigurationChanged(resources.configuration)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
    }

}

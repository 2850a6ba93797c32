/*
 * Floating overlay that shows a camera preview in a TextureView, plus buttons to hide the preview,
 * start or stop recording, and open the navigation screen. setCameraRecordImpl hands in the
 * recorder, and its setter rebuilds the TextureView. The preview surface reaches the recorder
 * through onSurfaceTextureAvailable and leaves it through onSurfaceTextureDestroyed. Dragging
 * rewrites the shared window params through moveTo, and releasing the drag clamps the window
 * inside the margins. The record button follows CameraRecordState through an observer added in
 * init. attachToWindow shows the overlay, and destroy must be called to drop the observer and
 * remove the window.
 */
package com.pelreza.escort.module.camera.widget

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver
import app.shared.camera.core.floating.FloatWindowHelper
import app.shared.camera.core.record.CameraRecorder
import app.shared.camera.core.state.CameraRecordState
import app.shared.camera.databinding.CameraPreviewBinding
import app.shared.runtime.AppRuntime
import app.shared.util.ScreenUtils
import app.shared.util.ToastUtils
import app.shared.util.view.ViewUtils
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.module.camera.CameraNavMainActivity

/**
 * 镜头控制浮窗
 * 包括了预览画面
 */
class FloatingCameraCtrlWindow(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs),
    TextureView.SurfaceTextureListener,
    LifecycleObserver {

    /**
     * Swapping the recorder rebuilds the preview TextureView, so the new recorder receives a fresh
     * surface through onSurfaceTextureAvailable.
     */
    private var mCameraRecordImpl: CameraRecorder? = null
        set(value) {
            removeTextureViews()
            field = value
            addTextureView()
        }
    private val binding = CameraPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    private val statusListener = CameraStatusListener()
    /**
     * Initial gap from the top and right edges; snapToEdge reads the same dimension again as its
     * clamp margin.
     */
    private val edgeMargin = context.resources.getDimension(R.dimen.safe_margin).toInt()
    private var dragStartY: Int = 0
    private var dragStartX: Int = 0

    // 使用偏移的值进行位移的变化，layout_margin 是相反的
    private var dragOffsetX: Int = 0
    private var dragOffsetY: Int = 0
    /**
     * Built on first use, by attachToWindow or a touch. With gravity TOP|END the window manager
     * measures x from the right screen edge, which is why the drag and snap code negate or mirror
     * x.
     */
    private val mLayoutParams: WindowManager.LayoutParams by lazy {
        FloatWindowHelper.Builder().apply {
            gravity = Gravity.TOP or Gravity.END
            offsets(edgeMargin, edgeMargin)
            wh(
                resources.getDimensionPixelSize(R.dimen.camera_new_pre_view_width),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            draggable(true)
        }.build()
    }

    private val statusBarHeight: Int = ScreenUtils.getStatusBarHeight(context)

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        surface?.let { mCameraRecordImpl?.setupSurfaceTexture(it, width, height) }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself after this call, so
     * the recorder has to stop using it inside destroyCamera.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        surface?.let { mCameraRecordImpl?.destroyCamera(it) }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
    }

    /**
     * Every event is consumed so the whole window drags. Raw screen coordinates are used because
     * the window moves under the finger during the gesture.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartX = event.rawX.toInt()
                dragStartY = event.rawY.toInt()
                // x is negated so the right-edge value can be handled like a left offset; for
                // example, x=40 gives dragOffsetX=-40.
                dragOffsetX = -mLayoutParams.x
                dragOffsetY = mLayoutParams.y
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX.toInt() - dragStartX
                val moveY = event.rawY.toInt() - dragStartY
                // A rightward finger move must shrink the right-edge x: with a start of x=40 and a
                // move of +30 px, x becomes -(-40)-30 = 10.
                moveTo(-dragOffsetX - moveX, dragOffsetY + moveY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // On release the window is clamped back inside the margins, then the drag state is
                // reset for the next gesture.
                snapToEdge()
                dragStartX = 0
                dragStartY = 0
                dragOffsetX = 0
                dragOffsetY = 0
            }
        }
        return true
    }

    init {
        // Activated means the preview is off. Container visibility is taken from the state before
        // the flip. Removing the TextureView destroys its surface, which then reaches
        // destroyCamera.
        binding.btnTogglePreview.setOnClickListener {
            ViewUtils.setVisibility(binding.flContainer, it.isActivated)
            it.isActivated = !it.isActivated
            if (it.isActivated) {
                removeTextureViews()
            } else {
                addTextureView()
            }
        }
        binding.btnRecord.setOnClickListener {
            // Clicks are dropped while the state reports busy, so a start or stop already in
            // progress is not issued again.
            if (CameraRecordState.isBusy()) {
                return@setOnClickListener
            }
            if (CameraRecordState.value?.status
                == CameraRecordStatus.CameraStatus.STATUS_RECORDING
            ) {
                mCameraRecordImpl?.stopRecord()
            } else {
                mCameraRecordImpl?.startRecord()
            }
        }
        binding.btnNav.setOnClickListener(NavClickListener)
        // observeForever has no lifecycle owner, so this observer stays registered until destroy
        // removes it.
        CameraRecordState.observeForever(statusListener)
    }

    fun setCameraRecordImpl(impl: CameraRecorder) {
        mCameraRecordImpl = impl
    }

    fun attachToWindow() {
        FloatWindowHelper.instance.add(this, mLayoutParams)
    }

    /**
     * 直接切换 ‘子元素’ 的方式，先 removeAll 再 add
     */
    fun addTextureView() {
        if (childCount != 0) {
            removeTextureViews()
        }
        // The new TextureView fills the container. Registering this window as its listener is what
        // passes the surface to the recorder once it becomes available.
        val textureViews = TextureView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
            surfaceTextureListener = this@FloatingCameraCtrlWindow
        }
        binding.flContainer.addView(textureViews)
    }

    /**
     * 浮窗吸附边缘运动的效果
     */
    fun snapToEdge() {
        val safeMargin = context.resources.getDimension(R.dimen.safe_margin).toInt()
        val screenWidth = ScreenUtils.getScreenWidth(context)
        // Heights are counted below the status bar, so posY is moved into the same space as the
        // on-screen location.
        val screenHeight = ScreenUtils.getScreenHeight(context) - statusBarHeight
        val globalPos = IntArray(2)
        getLocationOnScreen(globalPos)

        var posX = globalPos[0]
        var posY = globalPos[1] - statusBarHeight
        // x is clamped to [safeMargin, screenWidth - safeMargin - width]. If the window overflows
        // the bottom, it is placed safeMargin above it.
        if (posX < safeMargin) {
            posX = safeMargin
        } else if ((posX + width) > (screenWidth - safeMargin)) {
            posX = (screenWidth - safeMargin) - width
        }
        if (posY < safeMargin) {
            posY = safeMargin
        } else if ((posY + height) > (screenHeight)) {
            posY = (screenHeight - safeMargin - height)
        }
        // This converts back to a right-edge x. For example, with screenWidth 1080, width 300 and
        // margin 16, posX 900 overflows 1064, so posX becomes 764 and x = 1080-764-300 = 16.
        moveTo(screenWidth - posX - width, posY)
    }

    fun destroy() {
        CameraRecordState.removeObserver(statusListener)
        FloatWindowHelper.instance.remove(this)
    }

    /**
     * 切换 ‘子元素’ 的方式，只 removeAll 但是不 add
     */
    fun removeTextureViews() {
        binding.flContainer.removeAllViews()
    }

    /**
     * Every position change goes through here: it writes the shared params and pushes them to the
     * window helper.
     */
    fun moveTo(x: Int, y: Int) {
        mLayoutParams.x = x
        mLayoutParams.y = y
        FloatWindowHelper.instance.updateLayout(this, mLayoutParams)
    }

    /**
     * NEW_TASK with SINGLE_TOP opens the navigation screen from this overlay and reuses it if it
     * is already on top. Any exception from getting the context or starting the activity becomes a
     * toast.
     */
    private object NavClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            try {
                val intent = Intent(AppRuntime.instance.getActivityContext(), CameraNavMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                AppRuntime.instance.getActivityContext().startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.error("启动失败，请手动进入 app")
            }
        }
    }

    /**
     * monitor state
     */
    inner class CameraStatusListener : (CameraRecordStatus) -> Unit {
        /**
         * Only the record button's recording look follows the observed state.
         */
        override fun invoke(status: CameraRecordStatus) {
            onStatusChanged(status)
        }

        private fun onStatusChanged(status: CameraRecordStatus) {
            binding.btnRecord.setRecording(status.status == CameraRecordStatus.CameraStatus.STATUS_RECORDING)
        }
    }
}

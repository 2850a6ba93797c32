/*
 * Shows a camera preview inside a rounded, clipped frame whose size and TextureView transform
 * follow the display rotation. A presenter arrives through the activity-scoped UserViewModel's
 * user LiveData. Each arrival resets the freed flag and rebuilds the preview through
 * layoutPreview, and so does every configuration change. The TextureView's surface callbacks and
 * onPause hand SurfaceTextures to that presenter. A receiver registered between onResume and
 * onPause sets cameraFreed and shows the placeholder when the camera is released for dormancy, and
 * layoutPreview reapplies that flag on each rebuild.
 */
package com.pelreza.escort.ui.navi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import camera.CameraPreviewListener as UserPresenter
import app.state.CameraRecordLiveData
import app.ui.binding.FrameTextBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.ui.base.BaseFragment
import ext.setVisible
import userstate.UserViewModel

class NaviCameraPreviewFragment : BaseFragment(), TextureView.SurfaceTextureListener {

    /**
     * The longer side of the preview frame: layoutPreview uses it as the width in landscape and as
     * the height in portrait.
     */
    private val wideSize by lazy { resources.getDimensionPixelSize(2131165426) }
    /**
     * The shorter side of the preview frame, used the opposite way round from wideSize.
     */
    private val narrowSize by lazy { resources.getDimensionPixelSize(2131165732) }

    /**
     * Scoped to the activity, so this instance is shared with the host activity rather than owned
     * by the fragment.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[UserViewModel::class.java] }

    /**
     * Set by the dormant-release broadcast and cleared whenever a presenter is attached;
     * layoutPreview reads it, so a rebuild keeps the placeholder in step with it.
     */
    private var cameraFreed = false

    /**
     * Null until the ViewModel's user emits, and a later emission can set it back to null; every
     * call on it is null-safe, so surface callbacks before then are ignored.
     */
    private var presenter: UserPresenter? = null

    private lateinit var mBinding: FrameTextBinding

    /**
     * Registered in onResume and unregistered in onPause; only the dormant-release action changes
     * any state.
     */
    private val mRecordReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "escort.service.camera.released.for.dormant" -> {
                    // Stored as well as shown so the next layoutPreview, which rebuilds the
                    // preview, keeps the placeholder visible.
                    cameraFreed = true
                    mBinding.phCameraFreed.setVisible(true)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        mBinding = FrameTextBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The outline is sized from the view's globally visible rectangle, so a partly off-screen
        // view gets a rounded rectangle matching only its visible part, with corner_radius_size
        // corners.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view != null && outline != null) {
                    val bounds = Rect().apply {
                        view.getGlobalVisibleRect(this)
                    }
                    outline.setRoundRect(
                        0,
                        0,
                        bounds.width(),
                        bounds.height(),
                        resources.getDimensionPixelSize(R.dimen.corner_radius_size)
                            .toFloat()
                    )
                }
            }
        }
        // Without clipping, the outline would shape only shadows; this cuts the preview content to
        // the rounded corners.
        view.clipToOutline = true
        observeViewModels()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        presenter?.onSurfaceSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        presenter?.onSurfaceAvailable(surface)
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    /**
     * Landscape comes from newConfig here, while attachPresenter derives it from the display
     * rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        layoutPreview(isLandscape)
    }

    private fun observeViewModels() {
        // Both observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // stacked when the view is recreated.
        CameraRecordLiveData.observe(viewLifecycleOwner, ::updateRecordState)
        viewModel.user.observe(viewLifecycleOwner, ::attachPresenter)
    }

    private fun updateRecordState(status: CameraRecordStatus) {
        // The status argument is not read; visibility comes from CameraRecordLiveData's own
        // recording-or-processing check.
        mBinding.tvRecordState.setVisible(
            CameraRecordLiveData.isRecordingOrProcessing()
        )
    }

    private fun attachPresenter(presenter: UserPresenter?) {
        this.presenter = presenter
        // Rotation 90 or 270 counts as landscape; with no activity the rotation is null, neither
        // comparison matches, and portrait is used.
        val isLandscape = run {
            val rotation = activity?.windowManager?.defaultDisplay?.rotation
            rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
        }

        // A newly attached presenter is treated as holding the camera again, so the layoutPreview
        // below hides the placeholder.
        cameraFreed = false
        layoutPreview(isLandscape)
    }

    /**
     * 根据横竖屏旋转预览及其角度
     */
    private fun layoutPreview(isLandscape: Boolean) {
        // Clears the container so each call leaves only the TextureView added below.
        mBinding.flContainer.removeAllViews()

        mBinding.phCameraFreed.setVisible(
            cameraFreed
        )

        val width: Int
        val height: Int

        // Example: with wideSize 400 and narrowSize 300, landscape gives a 400x300 frame and
        // portrait gives 300x400.
        if (isLandscape) {
            width = wideSize
            height = narrowSize
        } else {
            width = narrowSize
            height = wideSize
        }

        val frameParams = mBinding.flContainer.layoutParams as FrameLayout.LayoutParams
        frameParams.width = width
        frameParams.height = height
        mBinding.flContainer.layoutParams = frameParams

        // The placeholder is centered and given the frame's size so it lines up with the preview.
        val titleParams = mBinding.phCameraFreed.layoutParams as FrameLayout.LayoutParams

        titleParams.gravity = Gravity.CENTER
        titleParams.width = width
        titleParams.height = height
        mBinding.phCameraFreed.layoutParams = titleParams

        // A fresh TextureView is created on every layout, and this fragment is its listener so its
        // surface callbacks reach the presenter.
        val textureView = TextureView(context!!).apply {
            surfaceTextureListener = this@NaviCameraPreviewFragment
        }

        mBinding.flContainer.addView(textureView)

        // The matrix maps the view's four corners onto shifted corners, which turns the content a
        // quarter turn and stretches it to fill the same width x height box.
        val matrix = Matrix()
        val angle = 0f
        val px = width / 2f
        val py = height / 2f

        val rotation = activity?.windowManager?.defaultDisplay?.rotation
        // Corners as x,y pairs in the order top-left, top-right, bottom-left, bottom-right.
        val inputCoordinate = floatArrayOf(
            0f, 0f,
            width.toFloat(), 0f,
            0f, height.toFloat(),
            width.toFloat(), height.toFloat()
        )

        when (rotation) {
            // Each corner moves one step clockwise: top-left goes to (width,0) and top-right to
            // (width,height). With 400x300 this turns the image clockwise and scales it to fit the
            // box.
            Surface.ROTATION_270 -> {
                val dst = floatArrayOf(
                    width.toFloat(), 0f,
                    width.toFloat(), height.toFloat(),
                    0f, 0f,
                    0f, height.toFloat()
                )
                matrix.setPolyToPoly(
                    inputCoordinate,
                    0,
                    dst,
                    0,
                    4
                )
            }
            // Each corner moves one step counter-clockwise: top-left goes to (0,height) and
            // top-right to (0,0), mirroring the 270 case.
            Surface.ROTATION_90 -> {
                val dst = floatArrayOf(
                    0f, height.toFloat(),
                    0f, 0f,
                    width.toFloat(), height.toFloat(),
                    width.toFloat(), 0f
                )
                matrix.setPolyToPoly(
                    inputCoordinate,
                    0,
                    dst,
                    0,
                    4
                )
            }
            else -> {
                // Rotating by 0 degrees leaves the identity matrix, so rotation 0, rotation 180
                // and a null rotation get no transform.
                matrix.postRotate(angle, px, py)
            }
        }

        textureView.setTransform(matrix)
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so broadcasts sent while the fragment is paused are not
        // received.
        activity?.apply {
            val filter = IntentFilter().apply {
                addAction("escort.camera.service.reinitialized")
                addAction("escort.service.camera.released.for.dormant")
            }
            registerReceiver(mRecordReceiver, filter)
        }
    }

    override fun onPause() {
        super.onPause()
       // Before the receiver is removed, the SurfaceTexture of each TextureView in the container
       // is handed to the presenter; with no presenter, nothing is passed.
       mBinding.flContainer.children
           .filterIsInstance<TextureView>()
            .map { it.surfaceTexture }
            .forEach { surfaceTexture ->
                presenter?.onSurfaceAvailable(surfaceTexture)
            }

        activity?.unregisterReceiver(mRecordReceiver)
    }
}

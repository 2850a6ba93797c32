/*
 * Places the road info panel (thirdFragment) in the root constraint layout for the current
 * orientation and turns the laid-out panel edges into map padding on the activity-scoped
 * MapNavViewModel. The layout is set from the display rotation when the view is created and from
 * the new configuration on each change. Configuration changes, route plan updates and navigation
 * way updates all request padding through one main-looper handler, so only the last request within
 * 200 ms runs, after views have laid out and report real edges.
 */
package com.pelreza.escort.ui.navi.amap.map

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.ui.base.BaseFragment
import constraint.dsl.ConstraintTarget
import constraint.dsl.applyConstraints
import app.ui.binding.FragmentPagesBinding
import app.orientation.ScreenOrientationLiveData
import app.util.NotchUtil
import app.util.ScreenUtil
import app.nav.MapNavViewModel

class AmapMapHomeFragment : BaseFragment() {
    private lateinit var mBinding: FragmentPagesBinding
    private val viewModel: MapNavViewModel by lazy {
        ViewModelProvider(requireActivity()).get(MapNavViewModel::class.java)
    }
    /**
     * Main looper, so the delayed padding work runs on the UI thread where view bounds can be
     * read.
     */
    private val handler = Handler(Looper.getMainLooper())

    internal fun updateRoadInfoLayout(isLandscapeMode: Boolean) {
        val context = requireContext()
        val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
        val topMargin = resources.getDimensionPixelSize(2131165398)

        mBinding.rootContainer.applyConstraints {
            val roadInfoView = mBinding.thirdFragment
            it.constrainView(roadInfoView) {
                // Clears old anchors first so constraints from the previous orientation's branch
                // are not combined with the new ones.
                clearSide(ConstraintTarget.Side.ALL_SIDE)
                if (isLandscapeMode) {
                    // Keep the road info panel clear of the display cutout
                    val screenView = requireView()
                    val notchHeight = NotchUtil.getNotchHeight(screenView)
                    val edgeMargin = resources.getDimensionPixelSize(2131165465)
                    setWidth(resources.getDimensionPixelOffset(2131165493))
                    wrapHeight()
                    // Left offset clears the cutout; for example an 80 px notch plus a 16 px
                    // margin puts the panel 96 px from the left.
                    connectLeft(layoutId, notchHeight + edgeMargin)
                    // Both branches share the same top: status bar height plus the dimension read
                    // into topMargin.
                    connectTop(layoutId, statusBarHeight + topMargin)
                } else {
                    val edgeMargin = resources.getDimensionPixelSize(2131165432)
                    setWidth(resources.getDimensionPixelOffset(2131165549))
                    wrapHeight()
                    connectLeft(layoutId, edgeMargin)
                    connectTop(layoutId, statusBarHeight + topMargin)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateRoadInfoLayout(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        scheduleMapPadding()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return FragmentPagesBinding.inflate(inflater, container, false)
            .also { mBinding = it }
            .rootContainer
    }

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windowManager =
            activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        // Rotation 90 or 270 counts as landscape; if the window manager or display is unavailable
        // the panel keeps its inflated constraints.
        windowManager?.defaultDisplay?.rotation?.let { rotation ->
            val isLandscape =
                rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270
            updateRoadInfoLayout(isLandscape)
        }

        viewModel.routePlanLiveData.observe(viewLifecycleOwner) {
            scheduleMapPadding()
        }

        viewModel.naviWayLiveData.observe(viewLifecycleOwner) {
            scheduleMapPadding()
        }
    }

    // Coalesces repeated requests so the padding is applied once after layout settles
    internal fun scheduleMapPadding() {
        // Passing null drops every pending callback on this handler, so each new request restarts
        // the 200 ms wait.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ adjustMapPadding() }, 200L)
    }

    private fun adjustMapPadding() {
        // The delayed callback can fire after detach, when reading resources or the view model
        // would throw.
        if (!isAdded) {
            return
        }
        val smallPadding = resources.getDimensionPixelSize(2131165677)
        // Orientation comes from the shared ScreenOrientationLiveData, not from the configuration
        // that triggered the request.
        val isLandscape = ScreenOrientationLiveData.instance.isLandscape()
        if (isLandscape) {
            // The panel sits at the left, so map content starts past its right edge; a right of
            // 400 px plus 12 px gives 412. No top value is passed.
            viewModel.setMapPadding(
                left = mBinding.thirdFragment.right + smallPadding,
                right = smallPadding,
                bottom = smallPadding
            )
        } else {
            // Top padding starts below secondFragment, and bottom is doubled, so 12 px gives 24.
            viewModel.setMapPadding(
                left = smallPadding,
                top = mBinding.secondFragment.bottom + smallPadding,
                right = smallPadding,
                bottom = smallPadding * 2
            )
        }
    }
}

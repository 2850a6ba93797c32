/*
 * Hosts the navigation map screen: it applies a screen orientation passed in its start intent,
 * shows the map container fragment on the first resume, and keeps CameraRecordService bound
 * between onStart and onStop. The connection callbacks publish the bound service, or null on
 * disconnect, to the activity's UserViewModel, where observing fragments pick it up as their
 * camera presenter. Page enter and exit go to EventDispatcher on resume and pause. Back navigation
 * goes to HomeActivity unless a fragment reports immersion.
 */
package com.pelreza.escort.ui.navi

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.IBinder
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import analytics.EventDispatcher
import app.ui.binding.NaviContainerBinding
import app.util.ScreenUtil
import com.pelreza.escort.entity.local.CameraSettingConfig.ScreenOrientationMode
import com.pelreza.escort.service.CameraRecordService
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.main.HomeActivity
import com.pelreza.escort.ui.navi.amap.AMapNaviContainerFragment
import ext.logInfo
import userstate.UserViewModel

class NaviContainerActivity : BaseActivity() {

    /**
     * Lazy, and first used by setContentView in onCreate.
     */
    private val binding by lazy { NaviContainerBinding.inflate(layoutInflater) }

    /**
     * The activity-scoped instance, the same one a fragment gets through
     * ViewModelProvider(requireActivity()).
     */
    private val viewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }

    /**
     * True only when the last bindService call returned true; it guards unbindService, which
     * throws for a connection that is not bound.
     */
    private var serviceBound = false

    /**
     * One connection object is reused for every bind, so unbind releases the same registration.
     */
    private val serviceConnection = CameraServiceConnection()

    /**
     * Makes sure the map fragment is added on the first onResume only.
     */
    private var mapFragmentPending = true

    override fun getToolbarTitle(): String {
        // Also used as the page name for analytics, so changing it changes the reported page.
        return "mapNavActivity"
    }

    companion object {
        /**
         * Puts the mode's index, not the enum, into the extra that applyOrientation reads back.
         */
        fun start(
            context: Context,
            screenOrientationMode: ScreenOrientationMode
        ) {
            Intent(
                context,
                NaviContainerActivity::class.java
            ).apply {
                putExtra(
                    "key.screen.orientation.mode.index",
                    screenOrientationMode.index
                )
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is requested before the content view is set.
        intent.apply {
            applyOrientation(this)
        }

        setContentView(binding.root)
        setupViews()
    }

    override fun onNewIntent(intent: Intent?) {
        // For an existing instance, the new intent only reapplies orientation; getIntent() still
        // returns the original.
        super.onNewIntent(intent)
        intent?.apply {
            applyOrientation(this)
        }
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())

        // Added from onResume rather than onCreate; clearing the flag stops later resumes from
        // adding it again.
        if (mapFragmentPending) {
            AMapNaviContainerFragment.show(supportFragmentManager, binding.fragmentContainer.id)
            mapFragmentPending = false
        }
    }

    override fun onStart() {
        super.onStart()
        // Binding follows onStart and onStop, so the service is bound while the activity is
        // visible.
        bindCameraService()
    }

    override fun onStop() {
        super.onStop()
        unbindCameraService()
    }

    override fun onBackPressed() {
        // Back is consumed when any BaseFragment reports immersion enabled; otherwise it goes to
        // HomeActivity. super.onBackPressed is never called, so this method does not finish the
        // activity.
        val fragments = supportFragmentManager.fragments.filterIsInstance<BaseFragment>()
        val isConsumed = fragments.any {
            it.isImmersionEnabled()
        }

        if (! isConsumed) {
            HomeActivity.start(this, 0)
        }
    }

    private fun setupViews() {
        with(binding) {
            with(backButton) {
                val params = layoutParams as FrameLayout.LayoutParams
                // Status bar height plus a fixed dimension, so the button sits below the status
                // bar; for example, a 24px bar and 16px give 40px.
                val topMargin = ScreenUtil.getStatusBarHeight(context) +
                    this@NaviContainerActivity.resources.getDimensionPixelSize(2131165717)
                params.setMargins(
                    params.leftMargin,
                    topMargin,
                    params.rightMargin,
                    params.bottomMargin
                )
                layoutParams = params
                // Posts the tracking event before navigating home.
                setOnClickListener {
                    EventDispatcher.postEvent(
                        EventDispatcher.TrackEvent.MapNavEvent(61), page = getToolbarTitle()
                    )
                    HomeActivity.start(this@NaviContainerActivity, 0)
                }
            }
        }
    }

    /**
     * 获取屏幕方向，并应用于Activity
     * @param[intent] 中包含屏幕方向
     */
    private fun applyOrientation(intent: Intent) {
        // A missing extra defaults to AUTO, which maps to sensor orientation; LANDSCAPE maps to
        // fixed landscape, and any other index falls to portrait.
        val index = intent.getIntExtra(
            "key.screen.orientation.mode.index", ScreenOrientationMode.AUTO.index
        )
        requestedOrientation =
            when (index) {
                ScreenOrientationMode.AUTO.index ->
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                ScreenOrientationMode.LANDSCAPE.index ->
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    private fun bindCameraService() {
        // Unbinding first means a repeated onStart never leaves two registrations.
        unbindCameraService()
        // BIND_IMPORTANT raises the service's priority to match this client while it is in the
        // foreground.
        serviceBound = bindService(
            Intent(this, CameraRecordService::class.java),
            serviceConnection,
            Context.BIND_IMPORTANT
        )
    }

    private fun unbindCameraService() {
        // Failures are only logged; if unbindService throws, serviceBound is left true.
        try {
            if (serviceBound) {
                unbindService(serviceConnection)
            }
            serviceBound = false
        } catch (e: Exception) {
            logInfo("NaviContainerActivity", e.message, e)
        }
    }

    private inner class CameraServiceConnection : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            // Called when the connection to the service is lost, so observers drop the service
            // reference.
            viewModel.setUser(null)
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // A binder of another type yields null, which observers receive the same way as a
            // disconnect.
            val binder = (service as? CameraRecordService.LocalBinder)
            viewModel.setUser(binder?.getService())
        }
    }
}

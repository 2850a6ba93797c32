/*
 * A lab settings screen with three entries: a wide-camera selector, a video-stability toggle and a
 * charging self-startup page. The stability icon mirrors CameraConfigLiveData. A tap writes the
 * inverted value back, and the observer then updates the icon. Page enter and exit are tracked
 * with the toolbar title string. Opening the wide-camera selector sends a camera-release broadcast
 * first, after a confirmation when recording or processing is in progress.
 */
package com.pelreza.escort.ui.mine.laboratory.home

import analytics.EventDispatcher
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.mine.laboratory.startup.ChargingSelfStartupActivity
import com.pelreza.escort.ui.mine.laboratory.widecamera.WideCameraSelectorActivity
import app.ui.binding.ToolbarBinding
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData

class LaboratoryActivity : BaseActivity(), View.OnClickListener {
    /**
     * Time in milliseconds of the last accepted toggle; starting at zero lets the first tap
     * through.
     */
    private var lastToggleTime: Long = 0
    private val bindingLazy = lazy { ToolbarBinding.inflate(layoutInflater) }
    private val binding: ToolbarBinding
        get() = bindingLazy.value

    override fun getToolbarTitle(): String {
        return "labListActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.actions.setOnClickListener(this)
        binding.icon.setOnClickListener(this)
        binding.header.setOnClickListener(this)

        // The icon is never set directly on a tap; it changes only when this observer sees the new
        // config.
        CameraConfigLiveData.observe(this) {
            binding.icon.isActivated = it.enableVideoStability
        }
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the bound views; any other view is ignored.
        when (v) {
            binding.actions -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(101))
                onWideCameraClick()
            }
            binding.icon -> {
                toggleVideoStability()
            }
            binding.header -> {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.MineEvent(131))
                ChargingSelfStartupActivity.start(this)
            }
        }
    }

    private fun toggleVideoStability() {
        // Drops taps within 1000 ms of the last accepted one. With the last toggle at 5000, a tap
        // at 5800 gives 800 and is ignored; one at 6000 gives 1000 and passes.
        if (System.currentTimeMillis() - lastToggleTime < 1000L) {
            return
        }

        // The new value is the inverse of the icon's current state; event 111 is posted for
        // enabling and 112 for disabling.
        val isActivated = binding.icon.isActivated.not()
        EventDispatcher.postEvent(
            EventDispatcher.TrackEvent.MineEvent(
                if (isActivated) 111
                else 112
            )
        )
        CameraConfigLiveData.setVideoStabilityEnabled(isActivated)
        // Stamped only after an accepted toggle, so ignored taps don't extend the window.
        lastToggleTime = System.currentTimeMillis();
    }

    private fun onWideCameraClick() {
        if (CameraRecordLiveData.isRecordingOrProcessing()) {
            // Ask for confirmation before switching the camera while it is in use
            CommonAlertDialog.Companion.Builder(this)
                    .setCancelable(true)
                    .setTitle(res = 2132017624)
                    .setNegativeButton(res = 2132017650)
                .setPositiveButton(res = 2132017668) {
                    openWideCameraSelector()
                }
                .show()
        } else {
            openWideCameraSelector()
        }
    }

    private fun openWideCameraSelector() {
        // The broadcast is sent on both paths, confirmed or not, before the selector starts.
        sendBroadcast(Intent("escort.service.release.camera"))
        WideCameraSelectorActivity.start(this)
    }

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, LaboratoryActivity::class.java))
        }
    }
}

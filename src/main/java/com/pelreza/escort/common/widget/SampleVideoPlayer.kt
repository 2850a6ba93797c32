/*
 * Extends the standard video player with a speed picker: a text label toggles a panel that holds a
 * speed list view, and choosing an entry applies the speed, closes the panel and notifies an
 * optional listener. The panel is kept in step with the player's own hide and tap-to-toggle
 * behaviour, and every speed change refreshes the label and the list's selection.
 */
package com.pelreza.escort.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelreza.escort.R

@SuppressLint("ViewConstructor")
open class SampleVideoPlayer(context: Context, fullFlag: Boolean) : StandardGSYVideoPlayer(context, fullFlag) {
    /**
     * Panel from the layout; the speed list view is added to it in init and it starts and ends
     * hidden through setViewShowState.
     */
    private var mSpeedControl: FrameLayout? = null
    private var mSpeedContainerView: VideoSpeedContainerView? = null
    private var mTvSpeed: AppCompatTextView? = null
    private var mVideoSpeedChangedListener: ((SpeedData) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_standard_player
    }

    override fun hideAllWidget() {
        // While the speed panel is open, the whole hide is skipped, so the other controls also
        // stay visible until the panel closes.
        if (mSpeedControl?.isVisible == true) {
            return
        }
        super.hideAllWidget()
        setViewShowState(mSpeedControl, View.GONE)
    }

    override fun init(context: Context) {
        super.init(context)
        mSpeedControl = findViewById(R.id.layout_speed)
        mSpeedContainerView = VideoSpeedContainerView(context)
        mTvSpeed = findViewById(R.id.tv_speed)
        mTvSpeed?.setOnClickListener {
            // Toggles the panel: it becomes visible only when currently gone, otherwise it is
            // hidden.
            val showOrHideControl = if (mSpeedControl?.isGone == true) View.VISIBLE else View.GONE
            setViewShowState(mSpeedControl, showOrHideControl)
        }
        mSpeedContainerView?.setOnClickListener(object : VideoSpeedContainerView.OnClickListener {
            override fun onClick(data: SpeedData) {
                setSpeed(data.speedValue)

                setViewShowState(mSpeedControl, View.GONE)

                // notify
                mVideoSpeedChangedListener?.invoke(data)
            }
        })
        mSpeedControl?.addView(mSpeedContainerView)
        // Runs after the label and list view are assigned, so the current speed is shown in both.
        setSpeed(speed)
    }

    /**
     * A tap on the player always closes the speed panel before the base class toggles its
     * controls.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        setViewShowState(mSpeedControl, View.GONE)
        super.onClickUiToggle(e)
    }

    fun setOnVideoSpeedChangedListener(callback: ((SpeedData) -> Unit)) {
        mVideoSpeedChangedListener = callback
    }

    /**
     * Matching uses exact float equality against the default list; a speed with no matching entry
     * is still applied, but the label and selection keep their previous values.
     */
    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)

        for (data in SpeedData.DEFAULT_SPEED_DATA_LIST) {
            if (data.speedValue == speed) {
                mTvSpeed?.text = data.desc

                mSpeedContainerView?.setSelectedData(data)

                break
            }
        }
    }
}

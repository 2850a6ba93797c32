package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import ext.loadImage

/**
 * 带封面的视频播放器（列表与发帖预览用）：封面在播放前显示，倍速由 [VideoSpeedContainerView] 选择
 */
class SampleCoverVideo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    private val mCoverImage = AppCompatImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    private val mSpeedContainerView = VideoSpeedContainerView(context)

    private var mVideoSpeedChangedListener: VideoSpeedContainerView.OnClickListener? = null

    init {
        setThumbImageView(mCoverImage)
        mSpeedContainerView.setOnClickListener(object : VideoSpeedContainerView.OnClickListener {
            override fun onClick(data: SpeedData) {
                setSpeed(data.speedValue)
                mSpeedContainerView.setSelectedData(data)
                mVideoSpeedChangedListener?.onClick(data)
            }
        })
        mSpeedContainerView.setSelectedData(SpeedData.SPEED_NORMAL)
        // The speed list stands at the player's right edge, where its rows can be tapped.
        addView(mSpeedContainerView, LayoutParams(-2, -2, Gravity.CENTER_VERTICAL or Gravity.END))
    }

    /**
     * An app resource id (0x7f......) is the placeholder drawable; any other value is a colour
     * shown behind the cover while it loads.
     */
    fun loadCoverImage(url: String?, res: Int) {
        if (res ushr 24 == 0x7f) {
            mCoverImage.loadImage(url, res)
        } else {
            mCoverImage.setBackgroundColor(res)
            mCoverImage.loadImage(url)
        }
    }

    fun setOnVideoSpeedChangedListener(listener: VideoSpeedContainerView.OnClickListener) {
        mVideoSpeedChangedListener = listener
    }
}

package com.pelreza.escort.common.widget.videotrim

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.VideoView
import com.google.android.material.slider.RangeSlider

/**
 * 视频裁切视图：上方预览视频，下方用区间滑块选择起止时间（整秒）。
 * 初始选区从 0 开始，长度取视频时长与 [VideoTrimmerConstant.maxShootDuration] 中较小者。
 */
class VideoTrimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val videoView = VideoView(context)

    private val rangeSlider = RangeSlider(context).apply {
        valueFrom = 0f
        valueTo = 1f
        stepSize = 1f
        values = listOf(0f, 1f)
    }

    /**
     * The selected start and end, in milliseconds.
     */
    val startEndTimeInMills: Pair<Long, Long>
        get() {
            val values = rangeSlider.values
            return Pair(values.first().toLong() * 1000L, values.last().toLong() * 1000L)
        }

    init {
        orientation = VERTICAL
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        addView(rangeSlider, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        rangeSlider.addOnChangeListener { slider, value, fromUser ->
            // Dragging either end shows that frame.
            if (fromUser) {
                videoView.seekTo(value.toInt() * 1000)
            }
        }
    }

    fun initVideoByURI(uri: Uri) {
        val retriever = MediaMetadataRetriever()
        val durationSeconds = try {
            retriever.setDataSource(context, uri)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000L
        } catch (e: RuntimeException) {
            0L
        } finally {
            retriever.release()
        }
        // A slider needs a non-empty range, so a clip of unknown length offers one second.
        val end = durationSeconds.coerceAtLeast(1L).toFloat()
        rangeSlider.valueTo = end
        rangeSlider.values = listOf(0f, minOf(end, VideoTrimmerConstant.maxShootDuration.toFloat()))
        videoView.setVideoURI(uri)
        videoView.start()
    }

    fun onVideoPause() {
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }
}

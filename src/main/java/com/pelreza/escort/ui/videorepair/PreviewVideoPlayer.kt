/*
 * Preview player that, once the standard player's init has built its views, hides the bottom seek
 * bar if the layout has one.
 */
package com.pelreza.escort.ui.videorepair

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.pelreza.escort.R

/**
 * 视频预览播放器
 */
@SuppressLint("ViewConstructor")
class PreviewVideoPlayer(context: FragmentActivity) : StandardGSYVideoPlayer(context, true) {
  override fun init(context: Context) {
    super.init(context)

    // 隐藏拖动条
    val seekBar = findViewById<View>(R.id.bottom_seek_progress)
    // Safe call because findViewById returns null when the layout has no such view.
    seekBar?.visibility = View.GONE
  }
}

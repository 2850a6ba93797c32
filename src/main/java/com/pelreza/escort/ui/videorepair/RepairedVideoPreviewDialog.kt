/*
 * Full-screen dialog that plays the file at the view model's file path and shows a cover image
 * loaded from the same path. onViewCreated runs setupViews, which adds the player to the toolbar
 * container, wires the toolbar and back-key handlers, configures the player and starts playback.
 * The save menu item moves the activity-scoped MediaRepairViewModel to step 4. Navigation, back in
 * portrait and back from full screen reset it to 0 and finish the activity. isPrepared and
 * isPaused decide when configuration changes reach the player, and lifecycle calls go through
 * activePlayer.
 */
package com.pelreza.escort.ui.videorepair

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.Size
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ToolbarContainerBinding
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseDialog
import ext.loadImage
import ext.logDebug
import app.media.MediaRepairViewModel
import screen.isLandscape
import app.util.ToastUtil

/**
 * 修复后的视频预览
 */
class RepairedVideoPreviewDialog : BaseDialog() {
  /**
   * Built on first access with the hosting activity, so it must not be read before the fragment is
   * attached.
   */
  private val videoPlayer by lazy { PreviewVideoPlayer(requireActivity()) }

  private val binding by lazy { ToolbarContainerBinding.inflate(layoutInflater) }

  /**
   * Activity-scoped, so this dialog shares step and path state with the other repair dialogs in
   * the same activity.
   */
  private val viewModel by lazy {
    ViewModelProvider(requireActivity()).get(MediaRepairViewModel::class.java)
  }

  /**
   * Set only by PlayCallback.onPrepared; until then configuration changes are not forwarded.
   */
  private var isPrepared = false

  /**
   * True from onPause until the next onResume.
   */
  private var isPaused = false

  /**
   * Null if there is no activity at first access; disabled so it does not follow device rotation
   * by itself and is only used by the back key and onConfigurationChanged.
   */
  private val orientationUtils by lazy {
    val orientationUtils = activity?.let { OrientationUtils(it, videoPlayer) }
    orientationUtils?.isEnable = false
    orientationUtils
  }

  /**
   * Both sides are -1, the value of ViewGroup.LayoutParams.MATCH_PARENT.
   */
  override fun getDialogSize() = Size(-1, -1)

  /**
   * Every exit path here comes through this: reset the shared step to 0, then finish the host
   * activity.
   */
  private fun exitPreview() {
    viewModel.setRepairStep(0)
    activity?.finish()
  }

  private fun onKeyBack(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    // Only events with repeat count 0 are handled, so holding the key does not act again.
    if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
      orientationUtils?.backToProtVideo()
      // Exits only if the activity reports portrait at this point; otherwise the call above just
      // leaves landscape.
      if (activity?.isLandscape() == false) {
        exitPreview()
      }
    }
    // Returns false so the event is not consumed; the dialog is not cancelable, so default
    // handling does not dismiss it.
    return false
  }

  private fun onNavigationClick(view: View) {
    exitPreview()
  }

  private fun onMenuItemClick(item: MenuItem): Boolean {
    return when (item.itemId) {
      // Save moves the shared step to 4 and returns true to mark the item handled.
      R.id.save -> {
        viewModel.setRepairStep(4)
        true
      }

      else -> false
    }
  }

  private fun onBackFromFullScreen(view: View) {
    exitPreview()
  }

  private fun clearState() {

  }

  private fun setupViews() {
    // Local copy so the null check smart-casts the dialog property.
    val dialog = dialog
    if (dialog != null) {
      dialog.setCancelable(false)
      dialog.setCanceledOnTouchOutside(false)
      dialog.setOnKeyListener { dialog, keyCode, event -> onKeyBack(dialog, keyCode, event)
      }
    }

    // The player fills the root of the toolbar container binding.
    binding.root.addView(videoPlayer, ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

    binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
    binding.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }

    // 视频预览图
    val coverView = ImageView(context)
    coverView.scaleType = ImageView.ScaleType.FIT_XY
    coverView.adjustViewBounds = true
    // With a null path no cover is loaded, and the same null goes to setUrl below.
    val filePath = viewModel.filePathLive.value
    if (filePath != null) {
      coverView.loadImage(filePath, -1)
    }

    // The player's title, back and full-screen buttons are hidden; the toolbar handles navigation.
    videoPlayer.titleTextView.visibility = View.GONE
    videoPlayer.backButton.visibility = View.GONE
    videoPlayer.fullscreenButton.visibility = View.GONE
    videoPlayer.setShrinkImageRes(2131100647)
    videoPlayer.setBackFromFullScreenListener { onBackFromFullScreen(it) }

    // Options are applied by build before startPlayLogic: controls hide after 5000 ms, playback
    // starts at 0 without looping, and PlayCallback gets the player events.
    GSYVideoOptionBuilder()
        .setThumbImageView(coverView)
        .setIsTouchWiget(true)
        .setRotateViewAuto(true)
        .setRotateWithSystem(false)
        .setShowPauseCover(true)
        .setLockLand(false)
        .setAutoFullWithSize(false)
        .setShowFullAnimation(false)
        .setNeedLockFull(true)
        .setUrl(viewModel.filePathLive.value)
        .setDismissControlTime(5000)
        .setCacheWithPlay(false)
        .setVideoTitle("")
        .setVideoAllCallBack(PlayCallback())
        .setNeedLockFull(false)
        .setSeekOnStart(0L)
        .setLooping(false)
        .setNeedOrientationUtils(false)
        .build(videoPlayer)

    videoPlayer.startPlayLogic()
  }

  inner class PlayCallback : GSYSampleCallBack() {
    /**
     * Logs the path and shows a toast; isPrepared stays false, so configuration changes are still
     * ignored.
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {
      super.onPlayError(url, *objects)
      logDebug("RepairedPreviewDialog", "video play failed,path[$url]")
      ToastUtil.showText("视频文件播放失败")
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
      super.onPrepared(url, *objects)
      isPrepared = true
    }
  }

  /**
   * Pause, resume and release go through here so they reach the full-window player when one
   * exists.
   */
  private fun activePlayer(): GSYVideoPlayer {
    // 正在全屏播放的播放器，才是真正活跃的
    return videoPlayer.fullWindowPlayer ?: videoPlayer
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // Does nothing once detached from the activity.
    val context = activity ?: return
    // Forwarded only after preparation and while not paused.
    if (isPrepared && !isPaused) {
      videoPlayer.onConfigurationChanged(context, newConfig, orientationUtils, true, true)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases whichever player is active when the fragment is destroyed.
    activePlayer().release()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearState()
  }

  /**
   * Returns the lazily inflated root that setupViews fills.
   */
  override fun onCreateView(inflater: LayoutInflater,
      container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

  override fun onPause() {
    // The player pauses before super runs, and the flag is set after.
    activePlayer().onVideoPause()
    super.onPause()
    isPaused = true
  }

  override fun onResume() {
    activePlayer().onVideoResume(false)
    super.onResume()
    isPaused = false
  }

  companion object {
    /**
     * An existing instance under the same tag is removed in the same transaction, so a new show
     * replaces it rather than stacking.
     */
    fun show(fm: FragmentManager) {
      val tag = "RepairedPreviewDialog"
      val ft = fm.beginTransaction()
      val prev = fm.findFragmentByTag(tag) as? RepairedVideoPreviewDialog
      if (prev != null) {
        ft.remove(prev)
      }
      RepairedVideoPreviewDialog().show(ft, tag)
    }
  }
}

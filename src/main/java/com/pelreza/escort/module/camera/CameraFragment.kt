/*
 * Hosts the live camera preview and the controls around it: a record toggle, a still-capture
 * button, a screen cover, a slide-in settings panel and a user area. Observers on UserEvents,
 * RecordEvents, CameraRecordStore and UserSession keep the views in step with login state,
 * recording state and the stored record settings. Every click goes through onClick, which drives
 * CameraManager, writes settings to CameraRecordStore and logs a MobclickAgent event. onResume
 * builds a fresh TextureView for the preview and onPause removes it, so a preview surface exists
 * only while the fragment is resumed. The settings panel opens by sliding to translationX 0 and
 * closes by sliding out by its own width.
 */
package com.pelreza.escort.module.camera

import android.animation.Animator
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.umeng.analytics.MobclickAgent
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseFragment
import com.pelreza.escort.common.event.CameraRecordStore
import com.pelreza.escort.common.event.RecordEvents
import com.pelreza.escort.common.event.UserEvents
import com.pelreza.escort.common.event.UserSession
import com.pelreza.escort.common.storage.StoragePaths
import com.pelreza.escort.common.storage.VideoPaths
import com.pelreza.escort.databinding.LayoutFragCameraBinding
import com.pelreza.escort.module.account.AccountActivity
import com.pelreza.escort.module.mine.UserCenterActivity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.File

class CameraFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set at the end of onActivityCreated; read only by the file manager branch of onClick.
     */
    private lateinit var navController: NavController
    /**
     * Created anew in each onResume and set back to null in onPause, so it is null whenever the
     * fragment is paused.
     */
    private var textureView: TextureView? = null
    /**
     * Changed only by the RecordEvents START and STOP callbacks, not by the record click itself.
     * onClick reads it to choose between starting and stopping, and to block the settings panel
     * during recording.
     */
    private var recording = false
    /**
     * Lazy, so one listener instance is attached to every TextureView that onResume creates.
     */
    private val surfaceListener by lazy { CameraSurfaceListener(this) }
    /**
     * Assigned in onCreateView; every other method assumes the view has already been inflated.
     */
    private lateinit var binding: LayoutFragCameraBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // When the value is true, the user center row is shown with the stored avatar and
        // nickname. When it is false, the login row is shown and the default avatar is restored.
        UserEvents.instance.observe(viewLifecycleOwner, Observer { logged ->
            if (logged) {
                binding.llUserCenter.visibility = View.VISIBLE
                binding.llLogin.visibility = View.GONE
                val session = UserSession.instance
                val user = session.user
                if (user != null) {
                    try {
                        // The avatar string's bytes are decoded as image data. A null or empty
                        // avatar skips decoding and leaves the current image as it is. A failed
                        // decode returns null, and the else branch then shows the default image.
                        val bytes = user.avatar?.toByteArray()
                        if (bytes != null && bytes.isNotEmpty()) {
                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            if (bitmap != null) {
                                binding.ivUserAvatar.setImageBitmap(bitmap)
                            } else {
                                binding.ivUserAvatar.setImageResource(R.drawable.ic_avatar2)
                            }
                        }
                    } catch (e: Exception) {
                        binding.ivUserAvatar.setImageResource(R.drawable.ic_avatar2)
                    }
                    binding.tvUserName.text = user.nickName
                } else {
                    binding.ivUserAvatar.setImageResource(R.drawable.ic_avatar2)
                }
            } else {
                binding.llUserCenter.visibility = View.GONE
                binding.llLogin.visibility = View.VISIBLE
                binding.ivUserAvatar.setImageResource(R.drawable.ic_avatar2)
            }
        })
        // Only the START and STOP callback types change the UI; any other value is ignored.
        RecordEvents.instance.observe(viewLifecycleOwner, Observer { callbackType ->
            when (callbackType) {
                // INVISIBLE keeps the screenshot button's layout space while recording. On stop,
                // the close-screen button is set to GONE and the screenshot button comes back.
                RecordEvents.CALLBACK_TYPE_START -> {
                    recording = true
                    binding.btnRecord.setRecording(true)
                    binding.btnScreenshot.visibility = View.INVISIBLE
                    binding.btnCloseScreen.visibility = View.VISIBLE
                }
                RecordEvents.CALLBACK_TYPE_STOP -> {
                    recording = false
                    (binding.btnRecord).setRecording(false)
                    binding.btnCloseScreen.visibility = View.GONE
                    binding.btnScreenshot.visibility = View.VISIBLE
                }
            }
        })
        // A null config skips the whole block. Each stored value is mapped by toInd to a selector
        // position, and the two checkboxes mirror the stored flags.
        CameraRecordStore.instance.observe(viewLifecycleOwner, Observer { config ->
            config?.apply {
                binding.scvVideoDuration.setSelectedPosition(duration.toInd())
                binding.scvVideoSize.setSelectedPosition(size.toInd())
                binding.scvVideoMaxStorageSize.setSelectedPosition(maxStorageSize.toInd())
                binding.cbCheckHit.isChecked = isCheckHit
                binding.cbSettingMic.isChecked = isRecordAudio
            }
        })
        // Only logout, a null user, is handled here. A signed-in user is shown through the
        // UserEvents observer above.
        UserSession.instance.observe(viewLifecycleOwner, Observer { user ->
            if (user == null) {
                binding.llUserCenter.visibility = View.GONE
                binding.llLogin.visibility = View.VISIBLE
                binding.ivUserAvatar.setImageResource(R.drawable.ic_avatar2)
            }
        })

        // Looked up in the activity's view hierarchy, so the activity layout must contain
        // frag_nav_camera by the time this runs.
        navController = Navigation.findNavController(requireActivity(), R.id.frag_nav_camera)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The tvCameraSetting activated flag marks the panel as open. While recording, a
            // message is shown instead and the panel is left alone.
            binding.tvCameraSetting.id -> {
                if (recording) {
                    showMessage("请停止录制后再进行设置")
                } else {
                    if (binding.tvCameraSetting.isActivated) {
                        hideSettingPanel(true)
                        MobclickAgent.onEvent(
                            appContext ?: throw IllegalStateException("application context has not been injected"),
                            "home.sideBar_config.tap",
                            mapOf("state" to "off")
                        )
                    } else {
                        // Slides the panel from its off-screen offset to 0 over 300 ms. Activated
                        // is set only when the animation ends, so a second tap during the slide
                        // still takes this opening branch.
                        if (binding.clSettingView.visibility != View.VISIBLE || !binding.tvCameraSetting.isActivated) {
                            binding.clSettingView.animate().run {
                                duration = 300
                                interpolator = LinearInterpolator()
                                translationX(0f)
                                setListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator) {

                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        // Marking the panel open only after it has arrived lets
                                        // the next tap close it.
                                        binding.tvCameraSetting.isActivated = true
                                        binding.clSettingView.visibility = View.VISIBLE
                                    }

                                    override fun onAnimationCancel(animation: Animator) {

                                    }

                                    override fun onAnimationStart(animation: Animator) {
                                        // The panel is made visible at the start so the slide can
                                        // be seen.
                                        binding.clSettingView.visibility = View.VISIBLE
                                    }

                                })
                                start()
                            }
                        }
                        // The "on" event is logged as soon as the open starts, without waiting for
                        // the animation.
                        MobclickAgent.onEvent(
                            appContext ?: throw IllegalStateException("application context has not been injected"),
                            "home.sideBar_config.tap",
                            mapOf("state" to "on")
                        )
                    }
                }
            }

            binding.tvFileManager.id -> {
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "home.enter_file.tap"
                )
                // Uses the controller found in onActivityCreated.
                navController.navigate(R.id.action_global_fileActivity, null)
            }

            binding.btnRecord.id -> {
                // Closes the settings panel instantly.
                hideSettingPanel(false)
                if (!recording) {
                    // RecordEvents is checked as well as the local flag. The pending flags are set
                    // before startRecording so that CameraManager sees a start request and no stop
                    // request.
                    if (!RecordEvents.instance.isRecording()) {
                        CameraManager.pendingStart = true
                        CameraManager.pendingStop = false
                        CameraManager.instance.startRecording()
                    }
                } else {
                    // The UI does not change here; the STOP callback resets the buttons and the
                    // flag.
                    CameraManager.instance.stopRecording()
                }
                // recording still holds its value from before the click, so "on" means a start was
                // requested.
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "home.record.tap",
                    mapOf("state" to if (!recording) "on" else "off")
                )
            }

            binding.btnScreenshot.id -> {
                hideSettingPanel(false)
                // Does nothing when no camera exists. The file is written to pictureDir as
                // "<current epoch millis>.jpg" at a requested size of 1920x1080.
                CameraManager.camera?.let {
                    val holder = it.captureHolder
                    val filePath = StoragePaths.instance.pictureDir + File.separator + System.currentTimeMillis() + ".jpg"
                    holder.captureImage(filePath, 1920, 1080)
                }
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "home.shooting.tap"
                )
            }

            binding.btnCloseScreen.id -> {
                hideSettingPanel(false)
                // The placeholder covers the screen until it is tapped; the vPlaceholder branch
                // below hides it again.
                binding.vPlaceholder.visibility = View.VISIBLE
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "home.putOut.tap"
                )
            }

            binding.vPlaceholder.id -> {
                hideSettingPanel(false)
                binding.vPlaceholder.visibility = View.GONE
            }

            binding.cbCheckHit.id -> {
                // A checkbox has already toggled when its click arrives, so isChecked is the new
                // value to store.
                val checked = (view as AppCompatCheckBox).isChecked
                CameraRecordStore.instance.setHit(checked)
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "sidebar_config.region.tap",
                    mapOf("state" to if (checked) "on" else "off")
                )
            }

            binding.cbSettingMic.id -> {
                val checked = (view as AppCompatCheckBox).isChecked
                CameraRecordStore.instance.setMicEnabled(checked)
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "sidebar_config.mic.tap",
                    mapOf("state" to if (checked) "on" else "off")
                )
            }

            // Forwards to the settings toggle, so the same recording check and analytics apply.
            binding.flTouchBar.id -> binding.tvCameraSetting.performClick()
            binding.llUserCenter.id -> {
                // A logged-in user opens UserCenterActivity; anyone else goes to the account
                // screen.
                if (UserSession.instance.isLoggedIn()) {
                    MobclickAgent.onEvent(
                        appContext ?: throw IllegalStateException("application context has not been injected"),
                        "home.enter_mine.tap",
                        mapOf("value" to "mine")
                    )
                    requireContext().apply {
                        startActivity(Intent(this, UserCenterActivity::class.java))
                    }
                } else {
                    MobclickAgent.onEvent(
                        appContext ?: throw IllegalStateException("application context has not been injected"),
                        "home.enter_mine.tap",
                        mapOf("value" to "login")
                    )
                    AccountActivity.from(requireActivity(), false)
                }
            }
            binding.btnLogin.id -> {
                MobclickAgent.onEvent(
                    appContext ?: throw IllegalStateException("application context has not been injected"),
                    "sidebar_config.login.tap"
                )
                AccountActivity.from(requireActivity(), false)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework adds the returned root itself.
        binding = LayoutFragCameraBinding.inflate(inflater, container, false)
        // post runs after layout so width and height are measured. The close button is lifted by
        // half its height, and the settings panel is pushed right by its full width. That is the
        // same hidden offset hideSettingPanel uses; for example, a 400 px panel starts at
        // translationX 400.
        binding.btnCloseScreen.post { binding.btnCloseScreen.translationY = -binding.btnCloseScreen.height.toFloat() / 2 }
        binding.clSettingView.post { binding.clSettingView.translationX = binding.clSettingView.width.toFloat() }
        binding.cbSettingMic.setOnClickListener(this)
        binding.cbCheckHit.setOnClickListener(this)
        binding.tvCameraSetting.setOnClickListener(this)
        binding.tvFileManager.setOnClickListener(this)
        binding.btnRecord.setOnClickListener(this)
        binding.btnScreenshot.setOnClickListener(this)
        binding.btnCloseScreen.setOnClickListener(this)
        binding.vPlaceholder.setOnClickListener(this)
        binding.llUserCenter.setOnClickListener(this)
        // The three selectors report to listeners from CheckListeners, not to this fragment.
        binding.scvVideoDuration.setOnCheckListener(CheckListeners.getDurationListener())
        binding.scvVideoMaxStorageSize.setOnCheckListener(CheckListeners.getMaxStorageListener())
        binding.scvVideoSize.setOnCheckListener(CheckListeners.getSizeListener())
        binding.flTouchBar.setOnClickListener(this)
        binding.btnLogin.setOnClickListener(this)
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        // Closes the panel instantly and detaches the preview. Passing null to CameraManager drops
        // its reference to the removed view.
        hideSettingPanel(false)
        textureView?.surfaceTextureListener = null
        textureView = null
        binding.flCameraContainer.removeAllViews()
        CameraManager.instance.setTextureView(null)
    }

    /**
     * Builds a new full-size TextureView with the shared listener and adds it to the container. It
     * then wraps the video directory as a File and runs it through FileMapper, FileFilter,
     * FileSorter and FileConverter on the io scheduler. The result is composed with
     * ChildFragmentHelper on childFragmentManager and subscribed with an RxObservers observer.
     */
    override fun onResume() {
        super.onResume()
        textureView = TextureView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            surfaceTextureListener = surfaceListener
        }
        // Clears any leftover view so the container holds only the new TextureView.
        binding.flCameraContainer.removeAllViews()
        binding.flCameraContainer.addView(textureView)

        // process the video directory in the background
        Single.just(File(VideoPaths.instance.path))
            .map(FileMapper())
            .map(FileFilter())
            .map(FileSorter())
            .map(FileConverter())
            .subscribeOn(Schedulers.io())
            .compose(ChildFragmentHelper(childFragmentManager))
            .subscribe(RxObservers.create())
    }

    /**
     * Only calls super; the observers registered with viewLifecycleOwner are removed along with
     * the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Skips the work only when the panel is already GONE and not activated. Otherwise it slides
     * the panel out by its width, over 300 ms or with zero duration. With animate false the panel
     * jumps out, but the listener still runs, so the flags are reset either way.
     */
    private fun hideSettingPanel(animate: Boolean) {
        if (!(binding.clSettingView.visibility == View.GONE && !binding.tvCameraSetting.isActivated)) {
            binding.clSettingView.animate().run {
                duration = if (animate) 300L else 0L
                interpolator = LinearInterpolator()
                translationX(binding.clSettingView.width.toFloat())
                setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Clearing activated and setting GONE puts the panel into the state the
                        // next open check expects.
                        binding.tvCameraSetting.isActivated = false
                        binding.clSettingView.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationStart(animation: Animator) {
                        binding.clSettingView.visibility = View.VISIBLE
                    }

                })
                start()
            }
        }
    }

}

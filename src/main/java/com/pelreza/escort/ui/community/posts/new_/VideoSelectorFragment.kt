/*
 * Hosts the video step of a new post: it shows either an add button or a player for the draft's
 * video, driven by the activity-scoped PublishPostViewModel. Tapping add asks the host activity
 * for permissions, and onPermissionsResult opens the video picker. The first chosen video goes to
 * VideoTrimmerActivity, and the path it returns is passed to setCover. The player is released when
 * the draft has no video and when the view is destroyed, and it is paused and resumed with the
 * fragment.
 */
package com.pelreza.escort.ui.community.posts.new_

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import analytics.EventDispatcher
import app.ui.binding.CoverVideoBinding
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.SampleCoverVideo
import com.pelreza.escort.common.widget.SpeedData
import com.pelreza.escort.common.widget.VideoSpeedContainerView
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.permission.PermissionHomeFragment
import com.shuyu.gsyvideoplayer.GSYVideoManager
import ext.setVisible
import java.io.File
import app.core.MediaPicker
import app.media3.LocalMediaLoader
import app.media3.PostDraft
import app.media3.PublishPostViewModel

class VideoSelectorFragment : BaseFragment(), PermissionHomeFragment.PermissionCallback {

    /**
     * Also used as the page name for every analytics call in this fragment.
     */
    override fun getToolbarTitle(): String = "carFansReleaseVideoActivity"

    companion object {
        fun create(): VideoSelectorFragment {
            return VideoSelectorFragment()
        }
    }

    private lateinit var mBinding: CoverVideoBinding

    /**
     * Scoped to the activity, so the draft is shared with the host and other fragments in it.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(PublishPostViewModel::class.java) }

    /**
     * Registered as a property initializer, which lets it be registered before the fragment is
     * created, as the result API requires.
     */
    private val videoPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        if (result.resultCode == Activity.RESULT_OK) {
            val path = result.data?.getStringExtra("RESULT_KEY_OUTPUT_FILE_PATH")
            if (path != null) {
                viewModel.setCover(File(path))
            }
        } else {
            // Any result other than RESULT_OK sends the user back through the permission request
            // again. An OK result with no path extra does nothing.
            returnToHome()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun returnToHome() {
        val activity = requireActivity()
        (activity as? NewPostsHomeActivity)?.requestPermissions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CoverVideoBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        EventDispatcher.notifyPageExit(getToolbarTitle())
        // Page exit and player pause are paired with the enter and resume calls in onResume.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventDispatcher.notifyPageEnter(getToolbarTitle())
        GSYVideoManager.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {

        viewModel.draft.observe(viewLifecycleOwner) {

            // Every view is hidden first, so only the branch below decides what shows, whatever
            // the previous draft was.
            mBinding.videoPlayer.setVisible(false)
            mBinding.ivAddNew.setVisible(false)
            mBinding.btnDelete.setVisible(false)

            if (it?.video != null) {
                mBinding.videoPlayer.setVisible(true)
                mBinding.btnDelete.setVisible(true)
                setupPlayer(it.video!!)
            } else {
                // With no video, any playing instance is stopped and the trimmer's cache files are
                // deleted.
                GSYVideoManager.releaseAllVideos()
                mBinding.ivAddNew.setVisible(true)
                VideoTrimmerActivity.deleteCacheFiles()
            }
        }

        viewModel.state.observe(viewLifecycleOwner, ViewStateObserver())
    }
    fun setupPlayer(video: PostDraft.UploadVideo) {
        val videoPlayer: SampleCoverVideo = mBinding.videoPlayer
        videoPlayer.titleTextView.setVisible(false)
        videoPlayer.backButton.setVisible(false)
        // cover placeholder resource
        videoPlayer.loadCoverImage(video.thumbnailPath, 2131099681)
        // The player is set up lazily with the absolute path of the draft's file.
        videoPlayer.setUpLazy(video.file.absolutePath, false, null, null, "")

        videoPlayer.fullscreenButton.setOnClickListener {
            videoPlayer.startWindowFullscreen(videoPlayer.context, false, true)
        }
        // Fullscreen is locked to landscape, and touch gestures on the player are turned off.
        videoPlayer.setLockLand(true)
        videoPlayer.setAutoFullWithSize(false)
        videoPlayer.setReleaseWhenLossAudio(false)
        videoPlayer.setShowFullAnimation(false)
        videoPlayer.setIsTouchWiget(false)
    }

    private fun setupViews() {
        mBinding.ivAddNew.setOnClickListener {
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.CarFansEvent(81), page = getToolbarTitle())
            returnToHome()
        }

        // The add button is one third of the root width after side padding. For example, a width
        // of 1080 and padding of 30 gives (1080 - 60) / 3 = 340. If layout is not done yet, the
        // width is applied on the first layout pass.
        var root = mBinding.root
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            val parentPadding = resources.getDimensionPixelSize(R.dimen.home_main_padding)
            mBinding.ivAddNew.let {
                val lp = it.layoutParams
                lp.width = (root.width - (parentPadding * 2)) / 3
                it.layoutParams = lp
            }
        } else {
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself, so the width is set only once.
                    view.removeOnLayoutChangeListener(this)
                    val parentPadding = resources.getDimensionPixelSize(R.dimen.home_main_padding)
                    mBinding.ivAddNew.let {
                        val lp = it.layoutParams
                        lp.width = (view.width - (parentPadding * 2)) / 3
                        it.layoutParams = lp
                    }
                }
            })
        }

        // Passing null to setCover is how the delete button clears the chosen video.
        mBinding.btnDelete.setOnClickListener { viewModel.setCover(null) }

        mBinding.videoPlayer.setOnVideoSpeedChangedListener(object: VideoSpeedContainerView.OnClickListener {
            override fun onClick(data: SpeedData) {
                EventDispatcher.postEvent(EventDispatcher.TrackEvent.FileEvent(15, data.speedValue), page = getToolbarTitle())
            }
        })
    }

    override fun onPermissionsResult(deniedList: List<Int>) {
        // The picker opens only when no permission was denied.
        if (deniedList.isEmpty() == false) return

        // The event is logged on every picker callback. Only the first chosen item goes to the
        // trimmer, and a null or empty result launches nothing.
        MediaPicker.create(fragment = this).selectVideos(LocalMediaLoader(true)) { medias ->
            EventDispatcher.postEvent(EventDispatcher.TrackEvent.CarFansEvent(82), page = getToolbarTitle())
            medias?.firstOrNull()?.let {
                videoPickerLauncher.launch(VideoTrimmerActivity.newIntent(requireActivity(), it))
            }
        }
    }
}

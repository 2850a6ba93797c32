/*
 * A slide-in panel of camera recording settings that mirrors CameraSettingStore and writes user
 * changes back to it. Once setCameraFragment runs, the view observes the account and store
 * LiveData on the fragment's view lifecycle and fills its checkboxes and option lists; clicks and
 * list callbacks then push new values to the store and to Analytics. One shared ObjectAnimator
 * moves the settings container on translationX, running forward to show and reversed to hide. The
 * listener attached last sets visibility and notifies mVisibleListener, and on the fragment's
 * ON_STOP the panel is hidden with zero duration.
 */
package com.pelreza.escort.module.camera.widget

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.core.base.view.ViewUtils
import app.core.main.common.data.AccountManager
import app.core.main.common.data.CameraSettingStore
import app.core.main.common.stats.Analytics
import app.core.main.databinding.RecordSettingBinding
import app.core.main.ui.camera.fragment.CameraFragment
import app.support.ui.util.ViewActions
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.entity.local.CameraSettingConfig.MaxStorageSize
import com.pelreza.escort.module.account.AccountActivity
import i.j.a.b
import i.j.a.c.d

class RecordSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    View.OnClickListener,
    LifecycleObserver {
    /**
     * Inflating with attachToRoot true makes the settings layout this FrameLayout's child; the
     * first access is in init, so the layout exists before anything else runs.
     */
    private val mBinding by lazy { RecordSettingBinding.inflate(LayoutInflater.from(context), this, true) }
    var mVisibleListener: ((Boolean) -> Unit)? = null
        set(value) {
            val old = field
            field = value
            // The first listener set learns the current visibility right away
            if (old == null && value != null) {
                value(visibility == VISIBLE)
            }
        }

    /**
     * Setting a non-null fragment is what starts all observation, so setCameraFragment must run
     * before the panel shows any stored values.
     */
    private var mCameraFragment: CameraFragment? = null
        set(value) {
            field = value
            value?.let {
                it.viewLifecycleOwner.lifecycle.addObserver(this)
                observeViewModels()
            }
        }

    private val mShowAnimListener by lazy { ShowAnimListener() }
    private val mDismissAnimListener by lazy { DismissAnimListener() }
    /**
     * The start value is the container's width at the moment the animator is first built, so
     * showing slides it from one width off to 0, and reverse slides it back out.
     */
    private val mAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(mBinding.settingContainer, "translationX", mBinding.settingContainer.width.toFloat(), 0f)
            .apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    init {
        mBinding.viewOutside.setOnClickListener(this)
        mBinding.ivClose.setOnClickListener(this)
        mBinding.cbSettingMic.setOnClickListener(this)
        mBinding.cbCheckHit.setOnClickListener(this)
        mBinding.cbNavigation.setOnClickListener(this)
        mBinding.cbAutoRecord.setOnClickListener(this)
        mBinding.btnLogin.setOnClickListener(this)
        // Record size and duration store the checked index straight away.
        mBinding.hrvRecordSize.mItemCheckedCallback = CameraSettingStore::setRecordSize
        mBinding.hrvRecordDuration.mItemCheckedCallback = CameraSettingStore::setRecordDuration
        // Picking the custom storage entry only opens the maxStorageSetting editor and stores
        // nothing here; any other index is saved at once.
        mBinding.hrvMaxStorage.mItemCheckedCallback = { index ->
            if (index == MaxStorageSize.GB_CUSTOM.index) {
                mBinding.maxStorageSetting.show()
            } else {
                CameraSettingStore.setMaxStorageSize(index)
            }
        }
    }

    /**
     * Setting isChecked in code does not fire the click listeners, so filling the widgets from the
     * store writes nothing back.
     */
    private fun setCameraConfig(config: CameraSettingConfig) {
        mBinding.cbSettingMic.isChecked = config.isRecordAudio
        mBinding.cbCheckHit.isChecked = config.isCheckHit
        mBinding.cbNavigation.isChecked = config.isOpenNav
        mBinding.cbAutoRecord.isChecked = config.isAutoStartRecord
        mBinding.hrvRecordSize.setCheckIndex(config.recordSize.index)
        mBinding.hrvMaxStorage.setCheckIndex(config.maxStorageSize.index)
        mBinding.hrvRecordDuration.setCheckIndex(config.recordDuration.index)
    }

    private fun setLoginStatus(isLoggedIn: Boolean) {
        ViewUtils.setVisible(mBinding.llLogin, !isLoggedIn)
    }

    fun setCameraFragment(frag: CameraFragment) {
        mCameraFragment = frag
    }

    private fun observeViewModels() {
        // Only called from the mCameraFragment setter with a non-null value, so the !! holds.
        val cameraFragment = this.mCameraFragment!!

        AccountManager.account.observe(cameraFragment.viewLifecycleOwner) {
            setLoginStatus(it != null)
        }

        CameraSettingStore.videoSizes().observe(cameraFragment.viewLifecycleOwner) {
            mBinding.hrvRecordSize.setDataList(it.map { v -> v.name })
        }
        CameraSettingStore.videoDurations().observe(cameraFragment.viewLifecycleOwner) {
            mBinding.hrvRecordDuration.setDataList(it.map { v -> v.name })
        }
        // Each entry is shown as its name with a formatted size, and the last custom entry, if
        // any, seeds the editor's progress with its size in GB.
        CameraSettingStore.maxStorageSizes().observe(cameraFragment.viewLifecycleOwner) { list ->
            mBinding.hrvMaxStorage.setDataListWithTitle(list.map { it.name to it.getFormatSizeName() })
            list.lastOrNull { it.index == MaxStorageSize.GB_CUSTOM.index }?.let {
                mBinding.maxStorageSetting.setProgress(it.sizeInGB)
            }
        }
        // Every change to the stored config refreshes all the widgets at once.
        CameraSettingStore.observe(cameraFragment.viewLifecycleOwner) {
            setCameraConfig(it)
        }
    }

    /**
     * A CompoundButton toggles before its click listener runs, so isChecked here is already the
     * new state.
     */
    override fun onClick(v: View) {
        when (v) {
            mBinding.viewOutside,
            mBinding.ivClose -> {
                // Tapping outside or on close hides the panel with the 300 ms slide.
                setVisibleAnimated(true)
            }
            mBinding.btnLogin -> {
                Analytics.track("sidebar_config.login.tap")
                // With no fragment or no attached activity the login tap does nothing beyond the
                // analytics event.
                mCameraFragment?.activity?.run { AccountActivity.start(this, false) }
            }
            mBinding.cbSettingMic -> requestMicPermission()
            mBinding.cbCheckHit -> {
                val value = mBinding.cbCheckHit.isChecked
                CameraSettingStore.setCheckHit(value)
                Analytics.trackToggle("sidebar_config.region.tap", value)
            }
            mBinding.cbNavigation -> {
                val value = mBinding.cbNavigation.isChecked
                CameraSettingStore.setOpenNav(value)
                Analytics.trackToggle("sidebar_config.navigation.tap", value)
            }
            mBinding.cbAutoRecord -> {
                CameraSettingStore.setAutoStartRecord(mBinding.cbAutoRecord.isChecked)
            }
        }
    }

    @Suppress("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        setVisibleAnimated(false)
    }

    // Hides the panel if it is shown; the flag selects whether the slide-out is animated
    fun setVisibleAnimated(visible: Boolean = true) {
        // If the panel is not VISIBLE, nothing happens and mVisibleListener is not notified again.
        if (visibility != VISIBLE) return
        if (mBinding.maxStorageSetting.visibility == VISIBLE) mBinding.maxStorageSetting.hide()
        ViewActions.applyOnce(this, HideAnimationApplier(visible))
    }

    // Shows the panel; the flag selects whether the slide-in is animated
    fun showAnimated(visible: Boolean) = ViewActions.applyOnce(this, ShowAnimationApplier(visible))

    /**
     * hadVisible picks 300 ms or 0 ms; at 0 ms the animator jumps to its end, but the listener
     * still fires.
     */
    private inner class ShowAnimationApplier(private val hadVisible: Boolean) : (RecordSettingView) -> Unit {
        override fun invoke(p1: RecordSettingView) {
            mAnimator.run {
                // Show and hide share one animator, so the previous listener is removed first;
                // otherwise both would run and fight over visibility.
                removeAllListeners()
                addListener(mShowAnimListener)
                duration = if (hadVisible) 300L else 0L
                start()
            }
        }
    }

    private inner class HideAnimationApplier(private val hadVisible: Boolean) : (RecordSettingView) -> Unit {
        override fun invoke(p1: RecordSettingView) {
            mAnimator.run {
                removeAllListeners()
                addListener(mDismissAnimListener)
                duration = if (hadVisible) 300L else 0L
                // reverse runs from 0 back to the width captured when the animator was built.
                reverse()
            }
        }
    }

    private inner class ShowAnimListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator?) {
            visibility = VISIBLE
        }

        override fun onAnimationEnd(p0: Animator?) {
            mVisibleListener?.invoke(true)
        }

        override fun onAnimationCancel(p0: Animator?) {
            mVisibleListener?.invoke(true)
        }

        override fun onAnimationRepeat(p0: Animator?) {}
    }

    private inner class DismissAnimListener : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator?) {
            // Visibility is forced on so the slide-out can be seen even if something hid the view
            // early.
            visibility = VISIBLE
        }

        override fun onAnimationEnd(p0: Animator?) {
            // The content is scrolled back to the top so the next show starts there; a cancelled
            // hide skips this.
            mBinding.scrollContent.smoothScrollTo(0, 0)
            ViewUtils.setVisible(this@RecordSettingView, false)
            mVisibleListener?.invoke(false)
        }

        override fun onAnimationCancel(p0: Animator?) {
            ViewUtils.setVisible(this@RecordSettingView, false)
            mVisibleListener?.invoke(false)
        }

        override fun onAnimationRepeat(p0: Animator?) {}
    }

    /**
     * When the box is checked, the value stored is the granted flag from the d callback rather
     * than the box state, so a refusal stores false; unchecking stores false directly.
     */
    private fun requestMicPermission() {
        val checkChildCameraSwitchChange: (Boolean) -> Unit = { value ->
            CameraSettingStore.setRecordAudio(value)
            Analytics.trackToggle("sidebar_config.mic.tap", value)
        }
        if (mBinding.cbSettingMic.isChecked) {
            b.a(mCameraFragment).a(Manifest.permission.RECORD_AUDIO)
                .a(
                    object : d {
                        override fun a(granted: Boolean, deniedForever: MutableList<String>, denied: MutableList<String>) = checkChildCameraSwitchChange(granted)
                    }
                )
        } else {
            checkChildCameraSwitchChange(false)
        }
    }
}

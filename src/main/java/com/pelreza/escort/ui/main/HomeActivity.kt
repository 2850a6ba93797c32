/*
 * Hosts the app's main screen: a bottom navigation bar drives a swipe-disabled pager of five tab
 * pages, and a floating record button sits over the first tab. Tab selection comes from the bar's
 * listener, which deep-link or extra handling in handleIntent triggers by setting the selected
 * item. Recording state from CameraRecordLiveData drives the button look, a blinking overlay icon
 * on the first tab and the keep-screen-on flag. Power connect and disconnect events can start or
 * stop recording, exit the app or send the user to the launcher. Red-dot badges are reloaded on
 * each resume and whenever the matching broadcast arrives.
 */
package com.pelreza.escort.ui.main

import analytics.EventDispatcher
import analytics.EventDispatcher.TrackEvent
import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.AppSettings
import app.core.UnlockScreenHelper
import app.core.UrlQueryParser
import app.home.CameraViewModel
import app.mall2.MallViewModel
import app.mine.MineViewModel
import app.orientation.ScreenOrientationLiveData
import app.state.CameraConfigLiveData
import app.state.CameraRecordLiveData
import app.state.PowerStatusLiveData
import app.ui.binding.MainActivityBinding
import app.util.ActivityTracker
import app.util.ToastUtil
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.RewardTabTextView
import com.pelreza.escort.entity.local.CameraRecordStatus
import com.pelreza.escort.entity.local.CameraSettingConfig
import com.pelreza.escort.entity.local.CameraSettingConfig.ScreenOrientationMode
import com.pelreza.escort.service.LocationService
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.base.BaseFragment
import com.pelreza.escort.ui.community.home.CommunityHomeFragment
import com.pelreza.escort.ui.record.RecordHomeFragment
import ext.logInfo
import ext.setVisible
import home.HomePagerAdapter
import home.HomeRedDotViewModel
import home.HomeStartupDialogs
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.permissionx.guolindev.PermissionX
import startup.AppInitializer

class HomeActivity : BaseActivity() {

    private val binding by lazy { MainActivityBinding.inflate(layoutInflater) }
    private val mainViewModel by lazy { ViewModelProvider(this)[CameraViewModel::class.java] }
    private val pagerAdapter by lazy { HomePagerAdapter(this) }
    private val recordViewModel by lazy { ViewModelProvider(this)[MallViewModel::class.java] }
    private val mineViewModel by lazy { ViewModelProvider(this)[MineViewModel::class.java] }
    private val rewardViewModel by lazy { ViewModelProvider(this)[HomeRedDotViewModel::class.java] }
    private val powerHelper by lazy { UnlockScreenHelper() }

    private var lastBackPressTime = 0L

    @SuppressLint("RestrictedApi")
    override fun onBackPressed() {
        val viewPager = binding.viewPager
        // Finds the current page's fragment by the tag "f" followed by the pager index.
        val fragment = supportFragmentManager.findFragmentByTag("f${viewPager.currentItem}")
        if (fragment is BaseFragment && fragment.isImmersionEnabled()) {
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastBackPressTime > 2000L) {
            lastBackPressTime = now
            ToastUtil.showResource(R.string.tip_exit_app, false)
        } else {
            exitApp()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The bar is laid out again after a configuration change, so the record button is
        // re-centred and the overlay icon is rebuilt.
        setupLayoutListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before initViews, which reads the binding's views.
        // initViews must run before handleIntent, because handleIntent only sets the selected
        // item, and the listener installed in initViews is what moves the pager.
        setContentView(binding.root)
        initViews()
        observeViewModels()
        handleIntent(intent)
        HomeStartupDialogs(this).loadHomeData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // powerStatusObserver is registered with observeForever, so it is not tied to the
        // lifecycle and must be removed by hand here.
        PowerStatusLiveData.removeObserver(powerStatusObserver)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    @SuppressLint("RestrictedApi")
    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the receiver is live only while the activity
        // is resumed.
        unregisterReceiver(receiver)
    }

    @SuppressLint("RestrictedApi")
    override fun onResume() {
        super.onResume()
        startLocationService()
        registerReceiver(receiver, IntentFilter("action.home.reward.red.dot.state.changed"))
        // Red dots are refreshed on every resume, in addition to the broadcast-driven refreshes.
        rewardViewModel.loadRedDots()
    }

    private fun isRecentlyStarted(): Boolean {
        // Returns true, and shows a toast, when recording started less than 1000 ms ago. For
        // example, a start at 5000 ms and a check at 5600 ms gives 600 < 1000, so the caller
        // ignores the action.
        return if (System.currentTimeMillis() - CameraRecordLiveData.value.recordStartTime < 1000L) {
            ToastUtil.showResource(R.string.tip_record_delay_1s)
            true
        } else false
    }

    private fun startLocationService() {
        logInfo("HomeActivity", "resume service.")
        startService(Intent(this, LocationService::class.java))
    }

    private fun returnToHome() {
        try {
            // Launches the launcher's home screen in a new task. Any exception from startActivity
            // is caught and turned into a toast instead.
            Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.also { startActivity(it) }
        } catch (cause: Exception) {
            ToastUtil.showText("返回到桌面失败，请手动返回")
        }
    }

    /**
     * Snapshot of the orientation mode taken at construction. onScreenOrientationChanged compares
     * incoming modes against it by index and updates it, so repeated equal configs are ignored.
     */
    private var screenOrientationMode: ScreenOrientationMode? = CameraConfigLiveData.value?.screenOrientationMode

    /** 更新底部导航图标翻转 */
    @SuppressLint("RestrictedApi")
    private fun updateRotation() {
        // Icons rotate only in AUTO mode. In any other mode every tab is animated back to 0
        // degrees.
        val isRecordMode = CameraConfigLiveData.value?.screenOrientationMode?.index == ScreenOrientationMode.AUTO.index
        if (!isRecordMode) {
            (binding.bottomNavigation.getChildAt(0) as ViewGroup).children.forEach {
                it.animate().rotation(0f)
            }
            return
        }
        var rotation = 0f
        val orientation = ScreenOrientationLiveData.instance.value
        val isRecordTab = binding.viewPager.currentItem == 0
        // Rotation applies only while the record tab (index 0) is showing: orientation 2 gives
        // -90, orientation 0 gives 90, and any other value, or null, gives 0.
        if (isRecordTab && orientation != null && orientation == 2) {
            rotation = -90f
        } else if (isRecordTab && orientation != null && orientation == 0) {
            rotation = 90f
        }
        (binding.bottomNavigation.getChildAt(0) as ViewGroup).children.forEach {
            it.animate().rotation(rotation)
        }
    }

    /**
     * @param request 是否为主动请求权限，即该方法是否为用户主动请求的，而不是程序自动弹出的权限申请对话框
     */
    private fun checkPermissionsAndStart(request: Boolean) {
        // The camera and both location permissions are always required. Audio recording permission
        // is added only when the current camera config enables audio.
        val permissions = ArrayList<String>()
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        CameraConfigLiveData.value?.let {
            if (it.isRecordAudio) permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        val isAllowsGranted = permissions.all { PermissionX.isGranted(this, it) }
        // On API 23 and above, a missing permission or a missing overlay grant hands off to the
        // record page's requestPermissions. If no fragment is tagged "f0", nothing happens. When
        // everything is granted, or below API 23, pauseCamera is called directly.
        if (Build.VERSION.SDK_INT >= 23 && (!isAllowsGranted || !Settings.canDrawOverlays(this))) {
            val recordFragment = supportFragmentManager.findFragmentByTag("f0") as? RecordHomeFragment
            recordFragment?.requestPermissions(request)
        } else {
            mainViewModel.pauseCamera()
        }
    }

    fun exitApp() {
        // Stops the preview on the current camera value if there is one, then finishes every
        // tracked activity and finally calls AppInitializer.destroy.
        mainViewModel.cameraLiveData.value?.onPreviewStop()
        ActivityTracker.finishAllActivities()
        AppInitializer.destroy()
    }

    private fun handleIntent(intent: Intent?) {
        // A "page" query parameter in the intent's data takes priority over the "bundle.key.tag"
        // extra. Without either, tab 0 is used.
        val data = UrlQueryParser.parse(intent?.data?.query)
        val tag = when (data?.get("page")) {
            "record" -> 0
            "community" -> 1
            "mall" -> 2
            "reward" -> 3
            "mine" -> 4
            else -> intent?.getIntExtra("bundle.key.tag", 0) ?: 0
        }
        // Setting selectedItemId fires the listener from initViews, which switches the pager. An
        // extra outside 0..4 throws here.
        binding.bottomNavigation.selectedItemId = when (tag) {
            0 -> R.id.navigation_record
            1 -> R.id.navigation_community
            2 -> R.id.navigation_mall
            3 -> R.id.navigation_reward
            4 -> R.id.navigation_mine
            else -> throw IllegalArgumentException("invalid tag($tag)")
        }
        // Without query data, only the tab switch is done.
        data ?: return
        // The sub-selection waits for the next pager layout, so page fragments such as "f1" are
        // looked up after the pager has laid out. For example, with "page=mall&tag=x", tag is 2,
        // and after layout recordViewModel.selectCategory("x") is called.
        binding.viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // The listener removes itself first, so it runs exactly once per handled intent.
                view.removeOnLayoutChangeListener(this)
                when (tag) {
                    1 -> (supportFragmentManager.findFragmentByTag("f1") as? CommunityHomeFragment)
                        ?.selectTab(data["tag"])
                    2 -> recordViewModel.selectCategory(data["tag"])
                    4 -> {
                        if (data["showInviter"] == "1") {
                            mineViewModel.setSubmitting(true)
                        }
                    }
                }
            }
        })
    }

    private fun initViews() {
        // Pages change only through the bar. offscreenPageLimit equals the item count, so every
        // page is kept alive.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = pagerAdapter.itemCount
        binding.viewPager.adapter = pagerAdapter
        // A null tint list makes the bar draw the icons' own colours instead of tinting them.
        binding.bottomNavigation.itemIconTintList = null
        binding.bottomNavigation.isItemHorizontalTranslationEnabled = true
        // The record button is added as a lifecycle observer of the activity.
        lifecycle.addObserver(binding.recordButton)
        setupLayoutListener()
        binding.bottomNavigation.setOnItemSelectedListener {
            val index = when (it.itemId) {
                R.id.navigation_record -> 0
                R.id.navigation_community -> 1
                R.id.navigation_mall -> 2
                R.id.navigation_reward -> 3
                R.id.navigation_mine -> 4
                else -> -1
            }
            // Returning false rejects an unknown menu id, leaving the current selection unchanged.
            if (index == -1) return@setOnItemSelectedListener false
            EventDispatcher.postEvent(TrackEvent.TabEvent(index))
            binding.viewPager.setCurrentItem(index, false)
            binding.recordButton.setVisible(index == 0)
            (binding.bottomNavigation.getChildAt(0) as? ViewGroup)?.children?.firstOrNull()?.also {
                // The first tab's item view is hidden (alpha 0) while the record tab is selected,
                // so only the floating record button shows there.
                it.alpha = if (index != 0) 1f else 0f
            }
            updateRotation()
            return@setOnItemSelectedListener true
        }
        // Badges for the reward, mine, community and record tabs are created hidden here.
        // updateRedDots later toggles their visibility.
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_reward).also {
            it.backgroundColor = ContextCompat.getColor(this, R.color.ui_color_red_icon)
            val offset = resources.getDimensionPixelSize(R.dimen.size_10)
            it.horizontalOffset = offset
            it.verticalOffset = offset
            it.isVisible = false
        }
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_mine).also {
            it.backgroundColor = ContextCompat.getColor(this, R.color.ui_color_red_icon)
            val offset = resources.getDimensionPixelSize(R.dimen.size_10)
            it.horizontalOffset = offset
            it.verticalOffset = offset
            it.isVisible = false
        }
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_community).also {
            it.backgroundColor = ContextCompat.getColor(this, R.color.ui_color_red_icon)
            val offset = resources.getDimensionPixelSize(R.dimen.size_10)
            it.horizontalOffset = offset
            it.verticalOffset = offset
            it.isVisible = false
        }
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_record).also {
            it.backgroundColor = ContextCompat.getColor(this, R.color.ui_color_red_icon)
            val offset = resources.getDimensionPixelSize(R.dimen.size_10)
            it.horizontalOffset = offset
            it.verticalOffset = offset
            it.isVisible = false
        }
        binding.recordButton.setOnClickListener {
            // While recording or processing, a click stops recording, unless recording began less
            // than 1 s ago. Otherwise the click goes through the permission check, which may start
            // the camera.
            if (CameraRecordLiveData.isRecordingOrProcessing()) {
                EventDispatcher.postEvent(TrackEvent.CameraEvent(10))
                if (isRecentlyStarted()) return@setOnClickListener
                mainViewModel.releaseCamera()
            } else {
                EventDispatcher.postEvent(TrackEvent.CameraEvent(9))
                checkPermissionsAndStart(true)
            }
        }
    }

    private fun stopLocationService() {
        logInfo("HomeActivity", "outage stop service.")
        stopService(Intent(this, LocationService::class.java))
    }

    /**
     * Holds the pending start or stop job. Every new power event cancels the previous job first,
     * so only the latest event's action runs.
     */
    private var powerJob : Job? = null
    private val powerStatusObserver = Observer<PowerStatusLiveData.Data> {
        when (it.powerStatus) {
            Intent.ACTION_POWER_CONNECTED -> {
                // On power connect, recording starts only if not already recording and only when
                // AppSettings.hasLabFlagTwoOrSix() is true.
                if (CameraRecordLiveData.isRecordingOrProcessing()) {
                    logInfo("HomeActivity", "action[STATUS_POWER_CONNECTED], isRecording return.")
                    return@Observer
                }
                if (!AppSettings.hasLabFlagTwoOrSix()) {
                    logInfo("HomeActivity", "action[STATUS_POWER_CONNECTED], not enabled return.")
                    return@Observer
                }
                powerJob?.cancel()
                powerJob = lifecycleScope.launch {
                    logInfo("HomeActivity", "action[STATUS_POWER_CONNECTED], startRecord invoke.")
                    mainViewModel.pauseCamera()
                }
                // Screen unlocking is deferred until the activity is resumed.
                lifecycleScope.launchWhenResumed {
                    powerHelper.unlock(this@HomeActivity)
                }
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                // The startup type decides extra handling. "type.startup.restart" exits the app
                // and stops here. "type.startup.background" goes to the launcher and stops the
                // location service, then still falls through to the stop-recording checks.
                when(it.startupType){
                    "type.startup.restart"->{
                        logInfo("HomeActivity","action[STATUS_POWER_DISCONNECTED], exit app return.")
                        exitApp()
                        return@Observer
                    }
                    "type.startup.background"->{
                        logInfo("HomeActivity","action[STATUS_POWER_DISCONNECTED], return home and stop service.")
                        returnToHome()
                        stopLocationService()
                    }
                }
                if (!CameraRecordLiveData.isRecordingOrProcessing()) {
                    logInfo("HomeActivity", "action[STATUS_POWER_DISCONNECTED], is not recording return.")
                    return@Observer
                }
                if (!AppSettings.hasLabFlagFourOrSix()) { // 未开启断电自动停止
                    logInfo("HomeActivity", "action[STATUS_POWER_DISCONNECTED], not enabled return.")
                    return@Observer
                }
                // If recording started under 1000 ms ago, a full 1000 ms delay is added before
                // release, not just the remainder. For example, a start at t and a disconnect at
                // t+300 releases at about t+1300.
                val time = System.currentTimeMillis() - CameraRecordLiveData.value.recordStartTime
                powerJob?.cancel()
                powerJob = lifecycleScope.launch {
                    if (time < 1000L) {
                        logInfo("HomeActivity", "action[STATUS_POWER_DISCONNECTED], delay 1000 ms")
                        delay(1000L)
                    }
                    logInfo("HomeActivity", "action[STATUS_POWER_DISCONNECTED], stop record.")
                    mainViewModel.releaseCamera()
                }
            }
        }
    }

    /**
     * Blinks the overlay icon on the first tab. Its target view is also used to find and remove
     * the previous overlay when the layout listener runs again.
     */
    private var recordAnimator: ObjectAnimator? = null

    /**
     * Once the bottom bar is laid out, centers the record button over the first tab,
     * adds the blinking recording icon to that tab and disables long clicks on the tabs.
     */
    private fun setupLayoutListener() {
        binding.bottomNavigation.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Guards against calling the observer after it is no longer alive.
                if (!binding.bottomNavigation.viewTreeObserver.isAlive) return
                val navigationMenuView = binding.bottomNavigation.getChildAt(0) as? BottomNavigationMenuView
                (navigationMenuView?.children?.firstOrNull())?.also {
                    val recordButton = binding.recordButton
                    val layoutParams = recordButton.layoutParams as ConstraintLayout.LayoutParams
                    val position = RectF(it.x, it.y, it.x + it.width, it.y + it.height)
                    // Centres the button horizontally on the first tab. For example, a tab at x=0
                    // with width 216 has centre 108, so a button with a layout width of 120 is
                    // placed at x=48.
                    binding.recordButton.x = position.centerX() - layoutParams.width / 2f
                    recordButton.layoutParams = layoutParams
                    (it as? ViewGroup)?.children?.firstOrNull()?.also { icon->
                        (recordAnimator?.target as? View)?.let { old ->
                            recordAnimator?.cancel()
                            (old.parent as? ViewGroup)?.removeView(old)
                        }
                        val imageView = AppCompatImageView(this@HomeActivity)
                        (it as ViewGroup).addView(imageView, ViewGroup.LayoutParams(icon.width, icon.height))
                        imageView.setImageResource(R.drawable.tab_icon_camera_record_animated)
                        imageView.x = icon.x
                        imageView.y = icon.y
                        // The new overlay's visibility and animation follow the current recording
                        // state, so a layout during an active recording keeps blinking.
                        imageView.setVisible(CameraRecordLiveData.isRecordingOrProcessing())
                        recordAnimator = ObjectAnimator.ofFloat(imageView, "alpha", 0F, 1F).also {
                            it.duration = 800L
                            it.repeatCount = ObjectAnimator.INFINITE
                            it.repeatMode = ObjectAnimator.REVERSE
                        }
                        if (CameraRecordLiveData.isRecordingOrProcessing()) recordAnimator?.start()
                    }
                }
                if (navigationMenuView != null) {
                    for (index in 0 until navigationMenuView.childCount) {
                        val view = navigationMenuView.getChildAt(index)
                        // Long clicks on every tab are consumed, so a long press does nothing.
                        view.setOnLongClickListener { true }
                    }
                }
                // One-shot: the listener is removed after the first layout. onConfigurationChanged
                // calls setupLayoutListener again.
                binding.bottomNavigation.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    private fun observeViewModels() {
        CameraRecordLiveData.observe(this) { onRecordStatusChanged(it) }
        ScreenOrientationLiveData.instance.observe(this) { onRotationValueChanged(it) }
        rewardViewModel.redDotState.observe(this) { updateRedDots(it) }
        CameraConfigLiveData.observe(this) { onScreenOrientationChanged(it) }
        // Uses observeForever, so power events are handled even when the activity is stopped,
        // until onDestroy removes the observer.
        PowerStatusLiveData.observeForever(powerStatusObserver)
    }

    private val receiver = object : BroadcastReceiver() {

        @SuppressLint("RestrictedApi")
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "action.home.reward.red.dot.state.changed" -> {
                    // Any broadcast with this action reloads the red-dot state.
                    rewardViewModel.loadRedDots()
                }
            }
        }
    }

    private fun onRecordStatusChanged(status: CameraRecordStatus) {
        // The status argument is ignored. Every update is derived from
        // CameraRecordLiveData.isRecordingOrProcessing().
        binding.recordButton.setRecording(CameraRecordLiveData.isRecordingOrProcessing())
        binding.bottomNavigation.getChildAt(0).setActivated(CameraRecordLiveData.isRecordingOrProcessing())
        ((recordAnimator?.target as? View))?.setVisible(CameraRecordLiveData.isRecordingOrProcessing())
        if (CameraRecordLiveData.isRecordingOrProcessing()) {
            // The screen stays on for as long as recording or processing lasts, and the overlay
            // blink runs only during that time.
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) // 常亮
            recordAnimator?.start()
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            recordAnimator?.cancel()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun onRotationValueChanged(integer: Int?) {
        // The emitted value is ignored. updateRotation reads the orientation from
        // ScreenOrientationLiveData itself.
        updateRotation()
    }

    private fun updateRedDots(state: HomeRedDotViewModel.RedDotState) {
        val bottomNavigationMenuView = binding.bottomNavigation.getChildAt(0) as ViewGroup
        // Works on the menu item view at index 3.
        val mallView = bottomNavigationMenuView.getChildAt(3) as ViewGroup
        // Any existing RewardTabTextView is removed and unobserved first, so repeated red-dot
        // loads do not add duplicates.
        mallView.children.filterIsInstance<RewardTabTextView>().forEach {
            lifecycle.removeObserver(it)
            mallView.removeView(it)
        }
        // While NewUserGuideFlags lacks flag 4, a RewardTabTextView is shown instead of the reward
        // badge. Adding it is posted so that mallView.measuredWidth is set. Its left margin is
        // half that width minus the size_67 dimension.
        if (!app.core.AppSettings.NewUserGuideFlags.hasFlag(4)) {
            binding.bottomNavigation.post {
                val textView = RewardTabTextView(this)
                mallView.addView(
                    textView,
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        setMargins(mallView.measuredWidth / 2 - resources.getDimensionPixelSize(R.dimen.size_67),0,0,0)
                    })
                lifecycle.addObserver(textView)
            }
        } else {
            binding.bottomNavigation.getOrCreateBadge(R.id.navigation_reward).setVisible(state.reward)
        }
        // The other three badges always mirror the state flags.
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_record).setVisible(state.record)
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_community).setVisible(state.community)
        binding.bottomNavigation.getOrCreateBadge(R.id.navigation_mine).setVisible(state.mine)
    }

    @SuppressLint("RestrictedApi")
    private fun onScreenOrientationChanged(config: CameraSettingConfig?) {
        // A null config or a null mode is a no-op.
        config ?: return
        val mode = config.screenOrientationMode ?: return
        if (screenOrientationMode?.index != mode.index) {
            // The requested orientation changes only when the mode index differs from the stored
            // one, and the stored mode is updated last.
            requestedOrientation = mode.screenOrientationValue
            updateRotation()
            screenOrientationMode = mode
        }
    }

    companion object {

        /**
         * The tab index is passed as the "bundle.key.tag" extra, which handleIntent reads. 0 is
         * the record tab.
         */
        fun start(ctx: Context, tag: Int = 0) {
            val intent = Intent(ctx, HomeActivity::class.java).apply {
                putExtra("bundle.key.tag", tag)
            }
            if (ctx is Application) {
                // Starting from an Application context needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TOP is
                // added in the same case.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent)
        }
    }
}

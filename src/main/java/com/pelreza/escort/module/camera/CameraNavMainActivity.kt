/*
 * Runs a camera screen that switches between a full camera preview with a small navigation tile
 * and a full-screen navigation view with a small camera window, following the stored camera
 * setting that says whether navigation is open. The current mode is read from flNavigation's
 * measured width: a width equal to navWidth means the narrow tile, and any other width means full
 * screen. onStart asks for camera and location permissions and starts the recording and location
 * foreground services. onResume binds the recording service and places it in the view model, and
 * onPause undoes both the binding and the broadcast receiver. Fragments are swapped by tag, and
 * each transaction is executed at once so that later lookups by tag see the result.
 */
package com.pelreza.escort.module.camera

import android.Manifest
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.pelreza.escort.R
import com.pelreza.escort.common.base.BaseActivity
import com.pelreza.escort.common.service.CameraRecordService
import com.pelreza.escort.entity.local.BuildFlavor
import com.pelreza.escort.module.camera.dialog.DialogManager
import com.pelreza.escort.module.datacollect.service.LocationService
import com.pelreza.escort.module.file.FileManagerActivity
import core.app.main.data.settings.CameraSettingStore
import core.app.main.databinding.CameraNavMainBinding
import core.app.main.module.camera.dialog.CapacityDialogs
import core.app.main.module.camera.ui.CameraPreviewFragment
import core.app.main.module.camera.ui.CameraViewModel
import core.app.main.module.camera.ui.CameraWindowFragment
import core.app.navi.ui.NavigationFragment
import core.app.util.ScreenUtils
import core.app.util.ToastHelper
import core.app.util.ext.showToast
import core.app.util.system.exitApp

/**
 * Acts as its own click listener for the two frames, so onClick tells them apart by view id.
 */
class CameraNavMainActivity : BaseActivity(), View.OnClickListener {

    companion object {
        fun start(ctx: Context) {
            ctx.startActivity(Intent(ctx, CameraNavMainActivity::class.java))
        }
    }

    private lateinit var binding: CameraNavMainBinding

    /**
     * One shared intent is used to start, bind and stop the recording service, so every call
     * targets the same component.
     */
    private val recordIntent by lazy {
        Intent(this, CameraRecordService::class.java)
    }

    private val locationIntent by lazy {
        Intent(this, LocationService::class.java)
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(CameraViewModel::class.java)
    }

    /**
     * Puts the bound service into viewModel.recorder; a binder that is not a LocalBinder fails the
     * safe cast and gives null, and a disconnect clears the value so no observer keeps a dead
     * service.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            viewModel.recorder.value = (binder as? CameraRecordService.LocalBinder)?.getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            viewModel.recorder.value = null
        }

    }

    /**
     * Pixel size of the narrow tile in both width and height, also compared with
     * flNavigation.measuredWidth to detect narrow mode.
     */
    private val navWidth by lazy {
        ScreenUtils.dpToPx(this, 75f)
    }

    private val navMargin by lazy {
        ScreenUtils.dpToPx(this, 15f)
    }

    /**
     * Holds the isOpenNav value last applied by the settings observer.
     */
    private var navOpen = false

    private val dialogManager by lazy {
        DialogManager(supportFragmentManager)
    }

    /**
     * 是否是第一次收到配置的回调
     */
    private var firstConfig = true

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    private var lastBackPressTime = 0L

    /**
     * Holds the result of bindService so unbindService, which throws for a connection that is not
     * bound, is only called after a successful bind.
     */
    private var isBound = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CameraNavMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.flCameraWindow.setOnClickListener(this)
        binding.flNavigation.setOnClickListener(this)

        lifecycle.addObserver(dialogManager)

        // On the first emission the layout is always built, even when isOpenNav is false and so
        // equals the initial navOpen; later emissions with an unchanged isOpenNav return early, so
        // unrelated setting changes do not rebuild the fragments.
        CameraSettingStore.configLiveData.observe(this) {
            navOpen.let { nav ->
                if (nav == it.isOpenNav && !firstConfig) return@observe
            }
            navOpen = it.isOpenNav
            // Adds the preview only if none is attached; when navigation is closed, the preview
            // stays full screen and only the navigation and camera window are removed.
            if (supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_CAMERA")?.isAdded != true) {
                addCameraFragment()
            }
            if (navOpen) {
                showNavigation()
                layoutNavigationNarrow()
            } else {
                removeNavigation()
                removeCameraWindow()
            }
            firstConfig = false
        }
    }

    private fun layoutNavigationNarrow() {
        // Runs the constraint change on a later main-thread message, after the visibility change
        // that showNavigation has just made.
        binding.root.post {
            ConstraintSet().let { cs ->
                cs.clone(binding.root)
                cs.clear(binding.flNavigation.id)
                // The tile is anchored bottom-start; its start margin is navMargin plus
                // ScreenUtils.topInset(), and its bottom margin is navMargin alone.
                cs.connect(
                    binding.flNavigation.id,
                    ConstraintSet.START,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.START,
                    navMargin + ScreenUtils.topInset()
                )
                cs.connect(
                    binding.flNavigation.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    navMargin
                )
                cs.constrainWidth(binding.flNavigation.id, navWidth)
                cs.constrainHeight(binding.flNavigation.id, navWidth)
                cs.applyTo(binding.root)
            }
            // Tells the navigation fragment it is now shown as the small tile.
            getNavigationFragment()?.setLayoutFull(false)
        }
    }

    /**
     * In full navigation mode the fragment may consume back first; otherwise two presses within
     * 2000 ms exit. Example: a press at 10000 shows the toast; a press at 11500 gives 1500 ≤ 2000
     * and exits; a press at 12500 instead would give 2500, so the toast shows again and the timer
     * resets.
     */
    override fun onBackPressed() {
        if (binding.flNavigation.visibility == View.VISIBLE &&
            binding.flNavigation.measuredWidth != navWidth
        ) {
            getNavigationFragment()?.let {
                if (it.handleBack()) return
            }
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            lastBackPressTime = currentTime
            ToastHelper.show(R.string.toast_back_again_to_exit)
        } else {
            super.onBackPressed()
            exitApp()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.flCameraWindow.id -> {
                toggleNavigation()
            }
            binding.flNavigation.id -> {
                // The navigation frame only toggles while it is the narrow tile, so taps in full
                // mode are left to the fragment.
                if (binding.flNavigation.measuredWidth == navWidth) toggleNavigation()
            }
        }
    }

    /**
     * Narrow to full removes the preview, stretches navigation and adds the camera window; full to
     * narrow does the reverse. measuredWidth reflects the last layout pass, so a toggle made
     * before that pass completes sees the old width.
     */
    private fun toggleNavigation() {
        if (binding.flNavigation.measuredWidth == navWidth) {
            removeCameraFragment()
            layoutNavigationFull()
            addCameraWindow()
        } else {
            removeCameraWindow()
            layoutNavigationNarrow()
            addCameraFragment()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the recording service and removes all three fragments when the activity is
        // destroyed.
        stopService(recordIntent)
        removeNavigation()
        removeCameraFragment()
        removeCameraWindow()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so the binding and receiver exist only while the activity is in the
        // foreground.
        unbindCameraService()
        unregisterReceiver(cameraReceiver)
    }

    override fun onResume() {
        super.onResume()
        bindCameraService()
        // One receiver is registered twice with a separate filter for each of the two actions that
        // onReceive handles.
        registerReceiver(cameraReceiver, IntentFilter("com.pelreza.escort.service.camera.reinitialized"))
        registerReceiver(cameraReceiver, IntentFilter("com.pelreza.escort.service.camera.under.capacity"))
    }

    override fun onStart() {
        super.onStart()
        requestPermissions()
    }

    private fun bindCameraService() {
        // Without BIND_AUTO_CREATE the binding does not create the service; it connects once the
        // service is started by startForegroundService in the permission callback.
        isBound = bindService(recordIntent, connection, Context.BIND_IMPORTANT)
    }

    private fun unbindCameraService() {
        if (isBound) unbindService(connection)
        // Reset even when not bound, so a repeated unbind is a no-op.
        isBound = false
    }

    private val cameraReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.pelreza.escort.service.camera.reinitialized" -> {
                    unbindCameraService()
                    bindCameraService()
                }
                "com.pelreza.escort.service.camera.under.capacity" -> {
                    // The low-capacity dialog's action opens the file manager.
                    CapacityDialogs.show(supportFragmentManager, true, R.string.message_clear_old_dvr, R.string.text_clear) {
                        FileManagerActivity.start(this@CameraNavMainActivity)
                    }
                }
            }
        }
    }

    private fun addCameraFragment() {
        // Removing first keeps exactly one fragment under the preview tag, and
        // executePendingTransactions makes the new one findable by tag at once.
        removeCameraFragment()
        supportFragmentManager.beginTransaction()
            .add(
                binding.flCamera.id,
                CameraPreviewFragment(),
                "FRAGMENT_TAG_CAMERA"
            ).commit()
        supportFragmentManager.executePendingTransactions()
        binding.flCamera.visibility = View.VISIBLE
    }

    private fun addCameraWindow() {
        // Removes both the preview and any existing window so only one camera view is attached.
        removeCameraFragment()
        removeCameraWindow()
        supportFragmentManager.beginTransaction()
            .add(
                binding.flCameraWindow.id,
                CameraWindowFragment(),
                "FRAGMENT_TAG_CAMERA_WINDOW"
            ).commit()
        supportFragmentManager.executePendingTransactions()
        binding.flCameraWindow.visibility = View.VISIBLE
    }

    private fun showNavigation() {
        // Reuses an attached navigation fragment and shows it; otherwise a new one is added under
        // the navigation tag.
        val navigationFragment = getNavigationFragment() ?: NavigationFragment()
        supportFragmentManager.beginTransaction().apply {
            when {
                !navigationFragment.isAdded -> add(
                    binding.flNavigation.id,
                    navigationFragment,
                    "FRAGMENT_TAG_NAVIGATION"
                )
                else -> show(navigationFragment)
            }
        }.commit()
        supportFragmentManager.executePendingTransactions()
        binding.flNavigation.visibility = View.VISIBLE
    }

    private fun removeCameraFragment() {
        supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_CAMERA")?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
            supportFragmentManager.executePendingTransactions()
            // The container is hidden only when a fragment was found and removed.
            binding.flCamera.visibility = View.GONE
        }
    }

    private fun removeCameraWindow() {
        supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_CAMERA_WINDOW")?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
            supportFragmentManager.executePendingTransactions()
            binding.flCameraWindow.visibility = View.GONE
        }
    }

    private fun removeNavigation() {
        supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_NAVIGATION")?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
            supportFragmentManager.executePendingTransactions()
            binding.flNavigation.visibility = View.GONE
        }
    }

    /**
     * Gives null when no fragment has the tag or the tagged fragment is another type.
     */
    private fun getNavigationFragment(): NavigationFragment? =
        supportFragmentManager.findFragmentByTag("FRAGMENT_TAG_NAVIGATION")
            ?.let { it as? NavigationFragment }

    private fun layoutNavigationFull() {
        // All four edges go to the parent and the size is 0, which in ConstraintLayout means match
        // constraints, so the frame fills the root; unlike the narrow layout, this is applied
        // immediately.
        ConstraintSet().let { cs ->
            cs.clone(binding.root)
            cs.clear(binding.flNavigation.id)
            cs.connect(
                binding.flNavigation.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            cs.connect(
                binding.flNavigation.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            cs.connect(
                binding.flNavigation.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            cs.connect(
                binding.flNavigation.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            cs.constrainWidth(binding.flNavigation.id, 0)
            cs.constrainHeight(binding.flNavigation.id, 0)
            cs.applyTo(binding.root)
        }
        getNavigationFragment()?.setLayoutFull(true)
    }

    private fun requestPermissions() {
        PermissionX.init(this)
            .permissions(
                arrayListOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).apply {
                    // Background location can only be requested as its own permission from Android
                    // 10 (Q) on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                    }
                }
            )
            .request(object : RequestCallback {
                override fun onResult(
                    allGranted: Boolean,
                    grantedList: MutableList<String>,
                    deniedList: MutableList<String>
                ) {
                    val cameraGranted = grantedList.contains(Manifest.permission.CAMERA)
                    // Location counts as granted only when both fine and coarse are granted.
                    val locationGranted =
                        grantedList.contains(Manifest.permission.ACCESS_FINE_LOCATION) &&
                                grantedList.contains(Manifest.permission.ACCESS_COARSE_LOCATION)
                    // When camera access is denied, the recording service is unbound and stopped
                    // so no preview runs against it.
                    if (cameraGranted) {
                        ContextCompat.startForegroundService(this@CameraNavMainActivity, recordIntent)
                    } else {
                        unbindCameraService()
                        stopService(recordIntent)
                        showToast("\u672a\u83b7\u53d6\u5230\u76f8\u673a\u6743\u9650\uff0c\u65e0\u6cd5\u6b63\u5e38\u9884\u89c8")
                    }
                    if (locationGranted) {
                        ContextCompat.startForegroundService(this@CameraNavMainActivity, locationIntent)
                    } else {
                        stopService(locationIntent)
                        showToast("\u672a\u83b7\u53d6\u5230 GPS \u6743\u9650\uff0c\u65e0\u6cd5\u6b63\u5e38\u8fd0\u884c")
                    }
                    // Any denial exits the app unless the build flavor check passes; since onStart
                    // calls this method, the request is repeated on each start.
                    if (allGranted || BuildFlavor.isHuaWei()) return
                    exitApp()
                }

            })
    }
}

/*
 * A settings panel for recording, kept in step with the shared CameraConfigLiveData. The
 * constructor inflates the binding and connects the switches, selectors and click targets to this
 * view's own callback methods. It also refreshes the config and loads promotions. setLivecycle
 * must then be called so that observers fill the selectors' option lists and push the current
 * state into the widgets. Edits take a loop: a widget callback calls a CameraConfigLiveData
 * setter, and the observer writes the resulting state back to the widgets. Sub-editors (storage
 * size, storage path, night-mode time and brightness) appear one at a time in flConfigContainer
 * through showPanel and close through hidePanel, while reset, dismissal and some toggles are
 * passed to the host through RecordConfigListener.
 */
package com.pelreza.escort.ui.record.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.github.rongi.rotate_layout.layout.RotateLayout
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.CameraSettingConfig.HitCheckSensibility
import com.pelreza.escort.entity.local.CameraSettingConfig.MaxStorageSize.Companion.GB_CUSTOM
import com.pelreza.escort.entity.local.CameraSettingConfig.ScreenOrientationMode
import com.pelreza.escort.entity.local.CameraSettingConfig.ScreenOrientationMode.Companion.LANDSCAPE
import com.pelreza.escort.entity.local.CameraSettingConfig.VideoQuality
import com.pelreza.escort.entity.local.GlobalRouteEntity
import com.pelreza.escort.entity.local.getCustomStorageName
import com.pelreza.escort.ui.base.CommonAlertDialog
import com.pelreza.escort.ui.record.CameraRecordFragment
import com.pelreza.escort.ui.record.RecordHomeFragment
import analytics.EventDispatcher
import app.util.ScreenUtil
import app.util.ToastUtil
import ext.setVisible
import app.media2.SdCardInfo
import app.route.AppRouter
import app.home.PromotionViewModel
import app.state.AccountLiveData
import app.state.CameraConfigLiveData
import app.core.AppSettings
import app.ui.binding.RecordConfigBinding5
import kotlin.math.abs

/**
 * The view extends RotateLayout so that setOrientation can turn the panel with setAngle. It
 * implements the widget callback interfaces itself, which lets the init block pass this as the
 * listener to the widgets.
 */
@SuppressLint("ClickableViewAccessibility")
class RecordConfigView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : RotateLayout(context, attributeSet), LifecycleObserver,
    SwitchView.OnCheckChangeListener, RecordConfigSelectView.OnOptionSelectedListener, View.OnClickListener, RecordConfigCommonFunctionsView.OnFunctionClickListener,
    RecordConfigTitleView.OnExpandStateListener {

    /**
     * These are requests to the host. onHitCheckRequested is sent when the first video switch is
     * turned on, and onFlagToggled carries the state of the second video switch. Neither value is
     * written to the config here.
     */
    interface RecordConfigListener {
        fun onResetRequested()

        fun onHitCheckRequested()

        fun onDismissRequested()

        fun onFlagToggled(flag: Boolean)
    }

    private val binding: RecordConfigBinding5

    /**
     * Returns null when no ViewModelStoreOwner was found, so every caller uses a safe call.
     */
    private fun getMVM() = viewModelLazy.value

    /**
     * The first evaluation happens in the getMVM call inside init, so the owner is whatever can be
     * found at construction time. The result is then cached for setLivecycle. findFragment throws
     * when the view has no fragment, which the catch absorbs, and an AppCompatActivity context is
     * used as the fallback.
     */
    private val viewModelLazy = lazy {
        var owner: ViewModelStoreOwner? = null
        try {
            owner = findFragment<Fragment>()
        } catch (e: Exception) {
            //ignore
        }
        if (owner == null && context is AppCompatActivity) {
            owner = context
        }
        if (owner == null) {
            return@lazy null
        }

        return@lazy ViewModelProvider(owner).get(PromotionViewModel::class.java)
    }
    /**
     * These are the labels of the two check options. Their positions 0 and 1 are the ids that
     * checkedFlagsListener maps to watermark bits.
     */
    private val tabTitles = listOf("速度", "时间")

    /**
     * One listener is created on first use and reused by every storage-size panel opened
     * afterwards.
     */
    private val storageSizeListenerLazy: Lazy<RecordCustomStorageSizeView.CustomStorageSizeListener> = lazy {
        object : RecordCustomStorageSizeView.CustomStorageSizeListener {
            override fun onConfirm(value: Int) {
                // The value is converted to bytes, and the Long arises only at the last factor.
                // For example, 5 gives 5 * 1024 * 1024 = 5,242,880 as an Int, and multiplying by
                // 1024L gives 5,368,709,120. The index passed is GB_CUSTOM's, so the selector
                // keeps the custom entry selected.
                CameraConfigLiveData.selectMaxStorageSize(GB_CUSTOM.index, value * 1024 * 1024 * 1024L)
                hidePanel()
            }

            override fun onCancel() {
                hidePanel()
            }
        }
    }
    private val storageLocationListenerLazy: Lazy<RecordCustomStoragePathView.StorageSelectionListener> = lazy {
        object : RecordCustomStoragePathView.StorageSelectionListener {
            override fun onStorageSelected(data: SdCardInfo) {
                val old = CameraConfigLiveData.value?.videoStorageLocation
                // A value is written only for a mounted card whose path differs from the current
                // one. Picking the current location or an unmounted card just closes the panel.
                if (data.isMounted && old?.path != data.path) {
                    // On failure the method returns before hidePanel, so the picker stays open
                    // after the toast and another card can be chosen.
                    if (!CameraConfigLiveData.setVideoStorageLocation(data)) {
                        ToastUtil.showResource(R.string.escort_record_custom_storage_path_changed_err_tips)
                        return
                    }
                }
                hidePanel()
            }

            override fun onCancel() {
                hidePanel()
            }
        }
    }

    private val checkedFlagsListener = object : RecordConfigCheckView.OnCheckedListener {
        @SuppressLint("WrongConstant")
        override fun onChecked(view: RecordConfigCheckView, checkedIds: List<Int>) {
            // The mask is rebuilt from zero on each callback, so unchecking an option clears its
            // bit. Ids [0, 1] give 2 or 8 = 10, [1] gives 8, and none gives 0. Other ids are
            // ignored. The config observer maps bits 2 and 8 back to ids 0 and 1.
            var settingFlag = 0
            for (id in checkedIds) {
                when (id) {
                    0 -> settingFlag = settingFlag or 2
                    1 -> settingFlag = settingFlag or 8
                }
            }
            CameraConfigLiveData.setWatermarkFlags(settingFlag)
        }
    }

    /**
     * Each click that opens an editor builds a fresh view. The view is filled from the current
     * night-mode config once it has been laid out, writes through CameraConfigLiveData on confirm,
     * and closes the panel on either outcome.
     */
    private val nightModeListener = object : RecordNightModeConfigView.NightModeConfigListener {
        override fun onEndTimeClick() {
            RecordConfigBrightnessTimePickerView(context).also {
                it.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on the first callback. The stored end time
                        // is therefore loaded once, after the first layout, and later relayouts
                        // don't reset the user's choice.
                        it.removeOnLayoutChangeListener(this)
                        val old = CameraConfigLiveData.value?.nightModeConfig?.endTime
                        it.setData(old)
                    }
                })
                it.setOnBrightnessTimePickListener(object: RecordConfigBrightnessTimePickerView.OnBrightnessTimePickListener {
                    override fun onTimePicked(time: String) {
                        // Only endTime is passed by name. onBeginTimeClick uses the same setter
                        // with beginTime, and onTimerChanged uses it with enable.
                        CameraConfigLiveData.setNightModeTimer(endTime = time)
                        hidePanel()
                    }

                    override fun onCancel() {
                        hidePanel()
                    }
                })
            }.also { showPanel(it) }
        }

        override fun onBeginTimeClick() {
            // This follows the same flow as onEndTimeClick but reads and writes beginTime.
            RecordConfigBrightnessTimePickerView(context).also {
                it.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        it.removeOnLayoutChangeListener(this)
                        val old = CameraConfigLiveData.value?.nightModeConfig?.beginTime
                        it.setData(old)
                    }
                })
                it.setOnBrightnessTimePickListener(object: RecordConfigBrightnessTimePickerView.OnBrightnessTimePickListener {
                    override fun onTimePicked(time: String) {
                        CameraConfigLiveData.setNightModeTimer(beginTime = time)
                        hidePanel()
                    }

                    override fun onCancel() {
                        hidePanel()
                    }
                })
            }.also { showPanel(it) }
        }

        // The on/off switch writes straight to the config without opening a panel.
        override fun onOpenChanged(b: Boolean) {
            CameraConfigLiveData.setNightMode(b)
        }

        override fun onBrightnessClick() {
            RecordConfigBrightnessSlideView(context).also {
                it.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        it.removeOnLayoutChangeListener(this)
                        // Unlike the time pickers' safe calls, this uses !!, so the config
                        // LiveData must already hold a value when the slider finishes its first
                        // layout.
                        it.setData(CameraConfigLiveData.value!!.nightModeConfig.brightness)
                    }
                })
                it.setOnBrightnessConfigListener(object: RecordConfigBrightnessSlideView.OnBrightnessConfigListener {
                    override fun onBrightnessConfirmed(brightness: Int) {
                        CameraConfigLiveData.setNightMode(brightness = brightness)
                        hidePanel()
                    }

                    override fun onCancel() {
                        hidePanel()
                    }
                })
            }.also {
                showPanel(it)
            }
        }

        override fun onTimerChanged(b: Boolean) {
            CameraConfigLiveData.setNightModeTimer(enable = b)
        }
    }

    /**
     * Holds the last orientation mode seen by the config observer. It is null until the first
     * emission, which only records the mode.
     */
    private var screenOrientationMode: ScreenOrientationMode? = null

    /**
     * The time of the last option or switch event that passed the 500 ms check. onOptionSelected
     * and onCheckChanged share it, so a switch change also blocks a selector change for 500 ms,
     * and the reverse.
     */
    private var lastClickTime: Long = 0

    /**
     * While this is null, the host callbacks are skipped.
     */
    private var clickListener: RecordConfigListener? = null

    /**
     * The getter reads the lazy, so every size panel receives the same listener instance.
     */
    private val onCustomStorageSizeListener: RecordCustomStorageSizeView.CustomStorageSizeListener
        get() = storageSizeListenerLazy.value

    private val onCustomStorageLocationListener: RecordCustomStoragePathView.StorageSelectionListener
        get() = storageLocationListenerLazy.value

    /**
     * The distance threshold in MotionEvent coordinate units used by handleTouchEvent. As a val
     * without an initializer, it must be assigned in init, which happens at the end.
     */
    private val touchSlop: Float
    /**
     * This gesture state is shared by the three touch listeners registered in init. The down, move
     * and up positions are compared whichever of those views receives them.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastMoveX = 0f
    private var lastMoveY = 0f

    /**
     * This block runs after the property initializers declared above it. That is why
     * nightModeListener and checkedFlagsListener already exist when they are handed to the widgets
     * here.
     */
    init {
        binding = RecordConfigBinding5
            .inflate(LayoutInflater.from(context), this, true)
            .also {
                // Each title view shows or hides its own container and reports the change to
                // onExpandStateChanged through this.
                it.groupVideo.titleView.bindExpandView(it.groupVideo.containerFunctions, this)
                it.groupStorage.titleView.bindExpandView(it.groupStorage.containerFunctions, this)
                it.groupHome.titleConfig.bindExpandView(it.groupHome.containerFunctions, this)
                it.groupOther.titleView.bindExpandView(it.groupOther.containerFunctions, this)
                it.cfvCommonFunctions.setCommonFunctionsListener(this)
                it.controlRowFour.setOnClickListener(this)
                it.groupVideo.switchFirst.setOnCheckChangeListener(this)
                it.groupOther.switchOne.setOnCheckChangeListener(this)
                it.groupOther.switchTwo.setOnCheckChangeListener(this)
                it.groupStorage.selectView.setOnSelectedListener(this)
                it.groupVideo.selectFirst.setOnSelectedListener(this)
                it.groupVideo.selectThird.setOnSelectedListener(this)
                it.groupVideo.selectSecond.setOnSelectedListener(this)
                it.groupOther.selectViewOne.setOnSelectedListener(this)
                it.groupHome.selectConfig.setOnSelectedListener(this)
                it.groupHome.convenientMenu.setOnFlagChangedListener {flags ->
                    CameraConfigLiveData.setConvenientMenuFlags(flags)
                }
                it.footerTop.setOnClickListener(this)
                it.footerBottom.setOnClickListener(this)
                it.iconView.setOnClickListener(this)
                it.groupStorage.text.setOnClickListener(this)
                it.groupOther.nightModeView.setOnRecordNightModeConfigListener(nightModeListener)
                it.groupHome.checkConfig.setData(tabTitles)
                it.groupHome.checkConfig.setOnCheckedListener(checkedFlagsListener)

                // These two option lists are fixed. The remaining selectors receive theirs from
                // LiveData in setLivecycle.
                it.groupVideo.selectSecond.setDataList(VideoQuality.LIST.map { it.title })
                it.groupOther.rcHitCheck.setDataList(HitCheckSensibility.supportList.map { it.title })
                it.groupOther.rcHitCheck.setOnSelectedListener(this)
                it.groupVideo.switchSecond.setOnCheckChangeListener(this)
                it.groupHome.switchView.setOnCheckChangeListener(this)

                // The layoutParams are reassigned so that the new width, equal to the status-bar
                // height, is applied. setOrientation shows or hides this spacer.
                it.phNotch.layoutParams = it.phNotch.layoutParams.also {
                    it.width = ScreenUtil.getStatusBarHeight(context)
                }

                // Both buttons set the flag to true, so this prompt is skipped by later
                // constructions while the flag stays true. Without an AppCompatActivity context,
                // nothing is shown and the flag stays false.
                if (!AppSettings.isStorageLocationAvailable) {
                    (context as? AppCompatActivity)?.run {
                        CommonAlertDialog.Companion.Builder(this)
                            .setTitle(res = R.string.common_confirm_title)
                            .setNegativeButton(res = R.string.common_cancel) {
                                AppSettings.isStorageLocationAvailable = true
                            }.setPositiveButton(res = R.string.common_yes) {
                                // Yes asks the host to dismiss, then clicks the storage group's
                                // title, which toggles that section through bindExpandView.
                                clickListener?.onDismissRequested()
                                it.groupStorage.titleView.callOnClick()
                                AppSettings.isStorageLocationAvailable = true
                            }.setCancelable(false).show()
                    }
                }
            }
        // The refresh and the promotion load run once per construction. Their results reach the
        // widgets only through the observers added in setLivecycle.
        CameraConfigLiveData.refresh()
        getMVM()?.loadPromotions()
        // These listeners return handleTouchEvent's result. It is false except after a finished
        // left swipe, so scrolling and clicks still receive the events.
        binding.controlRowOne.setOnTouchListener { _, event ->
            handleTouchEvent(event)
        }
        binding.scrollView.setOnTouchListener { _, event -> handleTouchEvent(event) }
        binding.footerBottom.setOnTouchListener { _, event -> handleTouchEvent(event) }
        touchSlop = 50F
    }

    fun setClickListener(listener: RecordConfigListener) {
        clickListener = listener
    }

    /**
     * All observers are registered against owner, so this is meant to be called once after
     * construction. Each further call adds another set of observers.
     */
    fun setLivecycle(owner: LifecycleOwner) {
        CameraConfigLiveData.run {
            videoSizes.observe(owner, Observer {
                binding.groupVideo.selectThird.setDataList(it.map { it.name })
            })

            videoDurations.observe(owner, Observer {
                binding.groupVideo.selectFirst.setDataList(it.map { it.name })
            })

            this.maxStorageSizes.observe(owner, Observer { it ->
                binding.groupStorage.selectView.setDataList(it.map {
                    // The custom entry's label is its name with the formatted custom size
                    // appended.
                    if (it.index == GB_CUSTOM.index) {
                        it.name + it.formatSizeName
                    } else it.name
                })
            })

            focusModes.observe(owner, Observer {
                binding.groupOther.selectViewOne.setDataList(it.map { it.title })
            })

            orientationModes.observe(owner, Observer {
                binding.groupHome.selectConfig.setDataList(it.map { it.title })
            })

            // This observer pushes the whole config into the widgets on every emission, including
            // the checked indexes that match the option lists observed above.
            this.observe(owner, Observer {
                binding.groupVideo.switchFirst.setChecked(it.isRecordAudio)
                binding.groupOther.switchTwo.setChecked(it.isCheckHit)
                binding.groupOther.rcHitCheck.setVisible(it.isCheckHit)
                binding.groupOther.switchOne.setChecked(it.isAutoStartRecord)
                binding.groupVideo.selectThird.setChecked(it.recordSize.index)
                binding.groupVideo.selectFirst.setChecked(it.recordDuration.index)
                binding.groupStorage.selectView.setChecked(it.maxStorageSize.index)
                binding.groupVideo.selectSecond.setChecked(it.videoQuality.index)
                binding.groupOther.selectViewOne.setChecked(it.cameraFocusMode.index)
                binding.groupHome.selectConfig.setChecked(it.screenOrientationMode.index)
                binding.groupHome.checkConfig.setChecked(mutableListOf<Int>().apply {
                    if (it.isWatermarkEnableFlag(2)) {
                        add(0)
                    }
                    if (it.isWatermarkEnableFlag(8)) {
                        add(1)
                    }
                })
                binding.groupOther.rcHitCheck.setChecked(it.hitCheckSensibility.index)
                binding.groupHome.convenientMenu.setData(it.convenientMenuFlags)
                binding.groupOther.nightModeView.setData(it.nightModeConfig)
                binding.groupVideo.switchSecond.setChecked(it.enableBackstageWindow)
                binding.groupHome.switchView.setChecked(it.enableTripHistory)
                // The first emission only records the mode. After that, a different index calls
                // notifyScreenOrientationModeChanged before the new mode is stored. For example,
                // index 0 followed by 1 notifies once, and a repeated 1 does nothing.
                if (screenOrientationMode == null) {
                    screenOrientationMode = it.screenOrientationMode
                }

                val mode = screenOrientationMode
                if (mode == null || it.screenOrientationMode.index != mode.index) {
                    notifyScreenOrientationModeChanged()
                    screenOrientationMode = it.screenOrientationMode
                }

                binding.groupStorage.text.text = it.videoStorageLocation.getCustomStorageName()
            })
        }
        AccountLiveData.observe(owner, Observer {
            // The login entrance is shown only while there is no account value.
            binding.llLoginEntrance.setVisible(it == null)
        })
        // When no view model could be resolved, the common-functions row is never filled from
        // here.
        getMVM()?.promotions?.let {
            it.observe(owner, Observer {
                bindCommonFunctions(it)
            })
        }
    }

    private fun bindCommonFunctions(data: List<PromotionResp>?) {
        // A null list leaves the current content as it is, while an empty list hides the row.
        if (data == null) return
        binding.cfvCommonFunctions.setData(data)
        binding.cfvCommonFunctions.setVisible(data.isNotEmpty())
    }

    override fun onOptionSelected(v: RecordConfigSelectView, selected: Int) {
        // Events within 500 ms of the last accepted one are dropped. lastClickTime is updated
        // after every accepted event, even when the view matches no branch.
        if (System.currentTimeMillis() - lastClickTime < 500L) return
        when (v) {
            binding.groupStorage.selectView -> {
                //maxStorageSizes
                if (selected != GB_CUSTOM.index) {
                    CameraConfigLiveData.selectMaxStorageSize(selected)
                } else {
                    RecordCustomStorageSizeView(context).apply {
                        val data = CameraConfigLiveData.maxStorageSizes.value
                        data?.findLast { it.index == GB_CUSTOM.index }?.let {
                            setValue(it.sizeInGB)
                        }
                        setOnCustomStorageSizeListener(onCustomStorageSizeListener)
                    }.also { showPanel(it) }
                }
            }
            binding.groupVideo.selectFirst -> {//recordDurations
                CameraConfigLiveData.setRecordDuration(selected)
            }
            binding.groupVideo.selectThird -> {//videoSizes
                CameraConfigLiveData.setRecordSize(selected)
            }
            binding.groupVideo.selectSecond -> {//videoQuality
                // The selector lists VideoQuality.LIST titles, so the position must be turned back
                // into a quality object.
                val quality = VideoQuality.getByListIndex(selected)
                CameraConfigLiveData.setVideoQuality(quality)
            }
            binding.groupOther.rcHitCheck -> {//hitSensibility
                CameraConfigLiveData.setHitCheckSensibility(selected)
            }
            binding.groupOther.selectViewOne -> {//focusModes
                CameraConfigLiveData.selectFocusMode(selected)
            }
            binding.groupHome.selectConfig -> {
                CameraConfigLiveData.setScreenOrientation(selected)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    override fun onCheckChanged(v: View, isChecked: Boolean) {
        if (System.currentTimeMillis() - lastClickTime < 500L) return
        when (v) {
            binding.groupVideo.switchFirst -> {//isRecordAudio
                // Turning audio on is not written here; the host is asked through
                // onHitCheckRequested. Turning it off is written at once.
                if (isChecked) {
                    clickListener?.onHitCheckRequested()
                } else {
                    CameraConfigLiveData.setRecordAudio(false)
                }
            }
            binding.groupOther.switchOne -> {//isAutoStartRecord
                CameraConfigLiveData.setAutoStartRecord(isChecked)
            }
            binding.groupOther.switchTwo -> {//isCheckHit
                CameraConfigLiveData.setCheckHit(isChecked)
            }
            binding.groupVideo.switchSecond -> {//enableBackstageWindow
                // This value goes only to the host and is not written to the config by this view.
                clickListener?.onFlagToggled(isChecked)
            }
            binding.groupHome.switchView -> {//enableTripHistory
                CameraConfigLiveData.setTripHistoryEnabled(isChecked)
            }
        }
        lastClickTime = System.currentTimeMillis()
    }

    override fun onFunctionClick(data: PromotionResp) {
        // The tracking event is posted first, then the route is opened from the promotion data.
        Pair("4", data.id).also {
            val event = EventDispatcher.TrackEvent.SidebarConfigEvent(32, "${data.title}(${data.jumpType},${data.link})")
            EventDispatcher.postEvent(event, it)
        }
        AppRouter.route(GlobalRouteEntity(data))
    }

    override fun onExpandStateChanged(v: View, expand: Boolean) {
        // The view tag is used as the category label. An untagged view, or one with a non-String
        // tag, gives an empty label.
        val event = EventDispatcher.TrackEvent.SidebarConfigEvent(31, "${(v.tag as? String) ?: ""}(${if (expand) "点击展开" else "收起分类"})")
        EventDispatcher.postEvent(event)
    }

    /**
     * Clicks skip the 500 ms check used by the selector and switch callbacks.
     */
    override fun onClick(v: View?) {
        when(v) {
            binding.footerTop -> {
                clickListener?.onResetRequested()
            }
            binding.footerBottom, binding.iconView -> {
                clickListener?.onDismissRequested()
            }
            binding.controlRowFour -> {
                // Tapping controlRowFour closes any open sub-panel.
                hidePanel()
            }
            binding.groupStorage.text -> {
                showPanel(RecordCustomStoragePathView(context).also {
                    it.setOnCustomStorageLocationListener(onCustomStorageLocationListener)
                })
            }
        }
    }

    private fun hidePanel() {
        binding.llPh.setVisible(false)
        // Removing the child drops the panel and its listeners, so the next showPanel starts from
        // a freshly built view.
        binding.flConfigContainer.removeAllViews()
        binding.flConfigContainer.setVisible(false)
    }

    private fun notifyScreenOrientationModeChanged() {
        // findFragment throws when the view is not inside a CameraRecordFragment. If the parent is
        // not a RecordHomeFragment, the cast yields null and nothing is notified.
        val fragment = findFragment<CameraRecordFragment>().parentFragment as? RecordHomeFragment
        fragment?.onScreenOrientationModeChanged()
    }

    private fun showPanel(view: View) {
        // The container is cleared first, so at most one sub-panel is shown, anchored to the
        // bottom.
        hidePanel()
        binding.llPh.setVisible(true)
        binding.flConfigContainer.setVisible(true)
        binding.flConfigContainer.addView(view, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).also {
            it.gravity = Gravity.BOTTOM
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // When this observer is registered with a lifecycle, a pause hides the panel and asks the
        // host to dismiss it.
        visibility = View.GONE
        clickListener?.onDismissRequested()
    }

    fun setOrientation(i: Int) {
        // A landscape config mode overrides i. The angle is set to 0 and the notch spacer is
        // shown.
        if (CameraConfigLiveData.value?.screenOrientationMode?.index == LANDSCAPE.index) {
            binding.root.setAngle(0)
            binding.phNotch.setVisible(true)
            return
        }
        // Otherwise, i = 0 gives -90 with the spacer, 2 gives 90 without it, and any other value
        // gives 0 without it. For example, i = 2 in a non-landscape mode rotates to 90 and hides
        // the spacer.
        when(i) {
            0 -> {
                binding.root.setAngle(-90)
                binding.phNotch.setVisible(true)
            }
            2 -> {
                binding.root.setAngle(90)
                binding.phNotch.setVisible(false)
            }
            else -> {
                binding.root.setAngle(0)
                binding.phNotch.setVisible(false)
            }
        }
    }

    private fun handleTouchEvent(event: MotionEvent?): Boolean {
        // A null event is not consumed.
        event ?: return false

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                lastMoveX = event.x
                lastMoveY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                lastMoveX = event.x
                lastMoveY = event.y
            }

            MotionEvent.ACTION_UP -> {
                // a horizontal swipe to the left closes the panel
                if (lastMoveX - downX < 0 && abs(lastMoveX - downX) > touchSlop && abs(lastMoveY - downY) < touchSlop) {
                    clickListener?.onDismissRequested()
                    return true
                }
            }
        }

        return false
    }
}

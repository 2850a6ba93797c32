/*
 * Hosts the Baidu turn-by-turn guidance screen inside a navigation graph. onCreateView starts
 * navigation from the route result, registers listeners and returns the view built by the shared
 * route guide manager. Each fragment lifecycle callback is then forwarded to that same manager.
 * Pressing the SDK's back button or reaching the end of guidance pops back to navMapFragment. TTS
 * playback and state events only go to logging helpers, and the screen is set to landscape on
 * every resume.
 */
package com.pelreza.lib_nav.fragment

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.Navigation

import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBNaviListener
import com.baidu.navisdk.adapter.IBNaviViewListener
import com.baidu.navisdk.adapter.struct.BNGuideConfig
import com.baidu.navisdk.adapter.struct.BNHighwayInfo
import com.baidu.navisdk.adapter.struct.BNRoadCondition
import com.baidu.navisdk.adapter.struct.BNaviInfo
import com.baidu.navisdk.adapter.struct.BNaviLocation
import com.baidu.navisdk.ui.routeguide.model.RGLineItem
import com.pelreza.lib_nav.R

import app.core.nav.base.BaseNavFragment

/**
 *   导航提示页
 */
class NavGuideFragment : BaseNavFragment() {

    companion object

    /**
     * Back presses go to the guide manager with false. The method always returns true, so the
     * press is reported as handled here.
     */
    override fun onBackPressed(): Boolean {
        BaiduNaviManagerFactory.getRouteGuideManager().onBackPressed(false)
        return true
    }

    /**
     * Of all the view and guidance callbacks set here, only onNaviBackClick and onNaviGuideEnd do
     * anything. The rest are empty bodies required by the interfaces.
     */
    fun initListeners() {
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviViewListener(object :
            IBNaviViewListener {
            override fun onBottomBarClick(action: IBNaviViewListener.Action?) {

            }

            override fun onNaviTurnClick() {

            }

            override fun onNaviBackClick() {
                // Pops to navMapFragment with inclusive false, so the map screen stays and becomes
                // the top destination.
                Navigation.findNavController(requireView()).popBackStack(R.id.navMapFragment, false)
            }

            override fun onMapClicked(x: Double, y: Double) {

            }

            override fun onMainInfoPanCLick() {

            }

            override fun onFloatViewClicked() {

            }

            override fun onFullViewWindowClick(isShow: Boolean) {

            }

            override fun onNaviSettingClick() {

            }

            override fun onMapMoved() {

            }

            override fun onZoomLevelChange(level: Int) {

            }

            override fun onFullViewButtonClick(show: Boolean) {

            }

            override fun onRefreshBtnClick() {

            }
        })
        BaiduNaviManagerFactory.getRouteGuideManager().setNaviListener(object : IBNaviListener {
            override fun onHighWayInfoUpdate(
                action: IBNaviListener.Action?, info: BNHighwayInfo?,
            ) {

            }

            override fun onSpeedUpdate(speed: String?, isOverSpeed: Boolean) {

            }

            override fun onStartYawing(flag: String?) {

            }

            override fun onLaneInfoUpdate(action: IBNaviListener.Action?, lineItems: MutableList<RGLineItem>?) {

            }

            override fun onEnlargeMapUpdate(
                action: IBNaviListener.Action?, enlargeMap: View?, remainDistance: String?, progress: Int,
                roadName: String?, turnIcon: Bitmap?,
            ) {

            }

            override fun onNotificationShow(message: String?) {

            }

            override fun onMapStateChange(mode: IBNaviListener.MapStateMode?) {

            }

            override fun onDayNightChanged(mode: IBNaviListener.DayNightMode?) {

            }

            override fun onArrivedWayPoint(index: Int) {

            }

            override fun onMainSideBridgeUpdate(type: Int) {

            }

            override fun onRemainInfoUpdate(remainDistance: Int, remainTime: Int) {

            }

            override fun onLocationChange(location: BNaviLocation?) {

            }

            override fun onFastExitWayInfoUpdate(
                action: IBNaviListener.Action?, name: String?, distance: Int, id: String?,
            ) {

            }

            override fun onViaListRemainInfoUpdate(message: Message?) {

            }

            override fun onYawingSuccess() {

            }

            override fun onHeavyTraffic() {

            }

            override fun onGuideInfoUpdate(info: BNaviInfo?) {

            }

            override fun onArriveDestination() {

            }

            override fun onYawingArriveViaPoint(index: Int) {

            }

            override fun onRoadNameUpdate(name: String?) {

            }

            override fun onRoadConditionInfoUpdate(progress: Double, items: MutableList<BNRoadCondition>?) {

            }

            override fun onNaviGuideEnd() {
                // Ending guidance takes the same path as the back button, back to navMapFragment.
                Navigation.findNavController(requireView()).popBackStack(R.id.navMapFragment, false)
            }

        })


        val ttsManager = BaiduNaviManagerFactory.getTTSManager()
        ttsManager.setOnTTSStateChangedListener(TtsPlayStateListener())
        // The handler is bound to the main looper, so TTS state messages are delivered on the UI
        // thread.
        ttsManager.setOnTTSStateChangedHandler(TtsStateHandler(Looper.getMainLooper()))


    }

    /**
     * Passes configuration changes on to the guide manager after the fragment has handled them.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        BaiduNaviManagerFactory.getRouteGuideManager().onConfigurationChanged(newConfig)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Navigation is started first, so it is already running before the guide view below is
        // created.
        BaiduNaviManagerFactory.getRouteResultManager().startNavi()
        // Both SDK flags, full-screen support and map adding, are set to true.
        val bnGuideConfig = BNGuideConfig.Builder()
            .params(Bundle().apply {
                putBoolean("is_support_full_screen", true)
                putBoolean("add_map", true)
            })
            .build()
        // Listeners are in place before the guide view is created.
        initListeners()
        val routeGuideManager = BaiduNaviManagerFactory.getRouteGuideManager()
        // With no attached activity, null is returned and no guide view is made, even though
        // navigation was already started and listeners set.
        val activity = activity ?: return null
        return routeGuideManager.onCreate(activity, bnGuideConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destruction to the guide manager, with true as its argument.
        BaiduNaviManagerFactory.getRouteGuideManager().onDestroy(true)
    }

    /**
     * 界面在后台被执行
     */
    override fun onPause() {
        super.onPause()
        BaiduNaviManagerFactory.getRouteGuideManager().onPause()
    }

    /**
     * 界面将被执行
     */
    override fun onResume() {
        super.onResume()
        BaiduNaviManagerFactory.getRouteGuideManager().onResume()

        // Landscape is requested on every resume, so it is applied again after returning from the
        // background or from another screen.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    }

    /**
     * Start and stop are forwarded the same way, after the fragment's own call.
     */
    override fun onStart() {
        super.onStart()
        BaiduNaviManagerFactory.getRouteGuideManager().onStart()
    }

    override fun onStop() {
        super.onStop()
        BaiduNaviManagerFactory.getRouteGuideManager().onStop()
    }
}

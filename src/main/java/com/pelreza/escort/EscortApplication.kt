package com.pelreza.escort

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.EventDispatcher
import app.context.AppContextHolder
import app.core.AppSettings
import app.orientation.MainOrientationLiveData
import app.track.ServiceListener
import app.util.ActivityTracker
import com.dorvero.lib_track.ProcessCollectObserver
import com.dorvero.lib_track.TrackManager
import com.dorvero.lib_track.TrackPreferences
import com.dorvero.lib_track.server.HeartbeatService
import com.dorvero.lib_track.server.ReportService
import com.pelreza.escort.common.widget.EscortRefreshHeader
import com.pelreza.escort.startup.observer.PowerChargedObserver
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import startup.AppInitializer

class EscortApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // 最先注入全局Context，之后的初始化都会通过AppContextHolder读取它
        AppContextHolder.setAppContext(this)
        registerActivityLifecycleCallbacks(ActivityTracker)
        AppInitializer.setupErrorHandlers(this)
        // 友盟预初始化，必须在Application.onCreate中调用
        EventDispatcher.notifyContextReady(this)
        // 已同意隐私协议时直接初始化SDK；首次启动由SplashActivity在用户同意后初始化
        if (AppSettings.privacyAgreed) {
            AppInitializer.initSdks(this)
        }
        initTrack()
        // 所有下拉刷新使用应用自己的刷新头；上拉加载更多使用库的经典底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> EscortRefreshHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        // 充电/断电广播只能动态注册，跟随进程生命周期
        ProcessLifecycleOwner.get().lifecycle.addObserver(PowerChargedObserver(this))
        // 进程生命周期状态：1 创建 2 前台 3 可交互 4 失去焦点 5 后台 6 销毁；录制服务据此开关后台浮窗
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event != Lifecycle.Event.ON_ANY) MainOrientationLiveData.instance.value = event.ordinal + 1
        })
    }

    /**
     * 埋点SDK：本地存储、进程生命周期收集，以及心跳与上报服务
     */
    private fun initTrack() {
        TrackPreferences.init(this)
        val manager = TrackManager.getInstance()
        manager.application = this
        // The heartbeat binder turns the process lifecycle that TrackManager forwards into its own
        // lifecycle events.
        val heartbeat = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                manager.lifecycleListener = service as? ServiceListener
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                manager.lifecycleListener = null
            }
        }
        // Bound only to keep the report service and its upload observer running.
        val report = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            }

            override fun onServiceDisconnected(name: ComponentName?) {
            }
        }
        manager.connection = heartbeat
        manager.backupConnection = report
        bindService(Intent(this, HeartbeatService::class.java), heartbeat, Context.BIND_AUTO_CREATE)
        bindService(Intent(this, ReportService::class.java), report, Context.BIND_AUTO_CREATE)

        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(manager)
        lifecycle.addObserver(ProcessCollectObserver())
    }
}

/*
 * Sets up the app process at startup: crash handlers, Bugly, tracking, the X5 web kernel, the
 * event dispatcher, Umeng push, map privacy flags and background workers. initSdks is the main
 * entry and calls the other initializers in a fixed order. setupErrorHandlers is called
 * separately; it routes uncaught and RxJava errors to Bugly and Umeng after unwrapping
 * OnErrorNotImplementedException. destroy closes Bugly and releases the event dispatcher.
 */
package startup

import android.app.Application
import android.content.Context
import android.os.Bundle
import app.context.AppContextHolder
import app.core.AppSettings
import app.state.AccountLiveData
import app.state.NetworkLiveData
import app.util.DeviceInfo
import app.util.ThreadUtil
import analytics.EventDispatcher
import app.wechat.DeviceInfoAgent
import com.dorvero.lib_track.TrackPreferences
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.smtt.sdk.QbSdk
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import com.umeng.umcrash.UMCrash
import app.push.PushMessageHandler
import com.pelreza.escort.service.ChargingSelfStartupService
import com.pelreza.escort.ui.splash.SplashActivity
import com.pelreza.escort.worker.DeviceMonitorWorker
import com.pelreza.escort.worker.MediaCheckWorker
import ext.logInfo
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.plugins.RxJavaPlugins

object AppInitializer {

    /**
     * Empty callback passed to initX5Environment; the kernel load results are ignored.
     */
    class X5InitCallback : QbSdk.PreInitCallback {
        override fun onViewInitFinished(z: Boolean) {
        }

        override fun onCoreInitFinished() {
        }
    }

    fun setupErrorHandlers(ctx: Context) = installExceptionHandlers(ctx)

    private fun initBugly(context: Context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false)
        CrashReport.enableBugly(true)
    }

    fun initSdks(ctx: Context) {
        initBugly(ctx)
        // 埋点SDK只在用户同意隐私协议后收集：同意时与此后每次启动都经过这里
        TrackPreferences.init(ctx)
        TrackPreferences.setPrivacyAccepted(true)
        initX5()
        initApplicationModule(ctx)
        initPush(ctx)
        ThreadUtil.isMainThread()

        // 媒体检测
        MediaCheckWorker.enqueue(ctx.applicationContext)

        // Bare references force these objects to be initialized now, so their init blocks run at
        // startup.
        DeviceInfoAgent
        AccountLiveData
        NetworkLiveData


        // Marks privacy consent as given for the Tencent map and location SDKs, unconditionally at
        // this point.
        TencentMapInitializer.setAgreePrivacy(true)
        TencentLocationManager.setUserAgreePrivacy(true)


        // The charging startup service is started only when at least one lab flag is set.
        if (AppSettings.hasAnyLabFlag()) {
            ChargingSelfStartupService.start(ctx)
        }
    }

    fun initX5() {
        // escort.backend 设置时没有可下载的X5内核（它来自腾讯的服务器）：页面用系统WebView
        if (app.escort.api.LocalApiEndpoints.address() != null) return
        val context = AppContextHolder.getAppContext()
        val settingsBundle = Bundle().apply {
            // The device's Android ID is passed to QbSdk under the key serial.
            putString("serial", DeviceInfo.getAndroidId(context))
        }
        QbSdk.setUserID(context, settingsBundle)
        // Allows the kernel download over mobile networks, not only over Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.initTbsSettings(mapOf("use_speedy_classloader" to true, "use_dexloader_service" to true))
        QbSdk.initX5Environment(context, X5InitCallback())
    }

    /**
     * Umeng push hands its messages and notification clicks to PushMessageHandler; a click on a
     * custom action opens the splash with the message, which routes it once home is open. The device
     * is registered with Umeng's servers here (where they can't be reached, the callback reports it).
     */
    private fun initPush(ctx: Context) {
        val agent = PushAgent.getInstance(ctx)
        agent.messageHandler = object : UmengMessageHandler() {
            override fun dealWithCustomMessage(context: Context, msg: UMessage) =
                PushMessageHandler.onCustomReceived(context, msg)

            override fun dealWithNotificationMessage(context: Context, msg: UMessage) {
                // When the app's handler returns false, Umeng's default notification display is
                // used.
                if (!PushMessageHandler.onNotificationReceived(context, msg)) super.dealWithNotificationMessage(context, msg)
            }
        }
        agent.notificationClickHandler = object : UmengNotificationClickHandler() {
            override fun dismissNotification(context: Context, msg: UMessage) {
                // Umeng's default handling runs first, and then the app's handler is told.
                super.dismissNotification(context, msg)
                PushMessageHandler.onDismissNotification(context, msg)
            }

            override fun launchApp(context: Context, msg: UMessage) {
                super.launchApp(context, msg)
                PushMessageHandler.onLaunchApp(context, msg)
            }

            override fun openActivity(context: Context, msg: UMessage) {
                super.openActivity(context, msg)
                PushMessageHandler.onOpenActivity(context, msg)
            }

            // The raw payload is passed as a string, or as null when the message has none.
            override fun dealWithCustomAction(context: Context, msg: UMessage) =
                SplashActivity.start(context, msg.raw?.toString())
        }
        // The device token it gets is what PushHelper.register binds the account's alias to.
        agent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String) = logInfo("UPush", "register success: $deviceToken")

            override fun onFailure(code: String, msg: String) = logInfo("UPush", "register failed: $code $msg")
        })
    }

    fun initApplicationModule(context: Context) {
        // The event dispatcher starts only after privacy consent. It is silently skipped when the
        // context is not an Application.
        if (AppSettings.privacyAgreed) {
            EventDispatcher.init(context as? Application ?: return)
        }
    }

    /**
     * Replaces the process-wide default uncaught handler and RxJava's global error handler. Both
     * replacements only log and report, and neither calls a previous handler.
     */
    private fun installExceptionHandlers(context: Context) {
        // background and main thread exceptions handler
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable -> onUncaughtException(context, thread, throwable) }

        // RxJava task exceptions handler
        RxJavaPlugins.setErrorHandler { throwable -> onRxError(throwable) }
    }

    private fun onUncaughtException(ctx: Context, thread: Thread, e: Throwable) {
        logInfo("escort_android_crash", e.message, e)
        // A device monitor worker is enqueued on each uncaught exception.
        DeviceMonitorWorker.enqueue(ctx)
        // Reports the cause of an RxJava OnErrorNotImplementedException, or the exception itself
        // if it has no cause.
        val throwable = if (e is OnErrorNotImplementedException) e.cause ?: e else e
        CrashReport.postCatchedException(throwable)
        UMCrash.generateCustomLog(throwable, "umeng crash report")
    }

    /**
     * RxJava may hand its global handler errors wrapped in OnErrorNotImplementedException when a
     * subscriber has no onError. The wrapper is stripped before reporting.
     */
    private fun onRxError(e: Throwable?) {
        logInfo("escort_android", e?.message, e)
        val throwable = if (e is OnErrorNotImplementedException) e.cause else e
        CrashReport.postCatchedException(throwable)
        UMCrash.generateCustomLog(throwable, "umeng crash report")
    }

    /**
     * Closes Bugly and releases the event dispatcher. The push, X5 and map setup are left as they
     * are.
     */
    fun destroy() {
        CrashReport.closeBugly()
        EventDispatcher.release()
    }
}

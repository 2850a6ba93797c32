/*
 * Keeps two lists of live activities, filled by the lifecycle callbacks this object implements:
 * one holds each activity from creation to destruction, the other each activity from start to
 * stop. Lookups read these lists, and exitApp finishes every created activity before killing the
 * process. The lists change only when the callbacks fire, so the object must be registered with
 * the Application before they hold anything.
 */
package app.util

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Process
import app.context.AppContextHolder
import ext.logVerbose
import kotlin.system.exitProcess

object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Activities in the order they were started; each leaves on onActivityStopped, so the last
     * entry is the most recently started activity that has not yet stopped.
     */
    private val startedActivities = ArrayList<Activity>()

    private val createdActivities = ArrayList<Activity>()

    fun exitApp() {
        finishAllActivities()
        killApp()
    }

    /**
     * Filters by runtime type, so subclasses of clazz are included; returns an empty list when
     * none are alive.
     */
    fun <T> getActivitiesOf(clazz: Class<T>): List<T> {
        return createdActivities.filterIsInstance(clazz)
    }

    /**
     * 获取当前启动的最后一个Activity，
     * 如果此方法返回null，则可能是方法被调用的时候App已经处于后台状态
     */
    fun getCurrentActivity(): Activity? {
        return startedActivities.lastOrNull()
    }

    fun finishAllActivities() {
        createdActivities.forEach { it.finish() }
    }

    fun killApp() {
        val context = AppContextHolder.getAppContext()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.killBackgroundProcesses(context.packageName)

        Process.killProcess(Process.myPid())
        @Suppress("UNREACHABLE_CODE")
        exitProcess(0)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        logVerbose("YRActivityController", "onActivityCreated:${activity.javaClass.simpleName}")
        createdActivities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        createdActivities.remove(activity)
        logVerbose("YRActivityController", "onActivityDestroyed:${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities.add(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.remove(activity)
    }
}

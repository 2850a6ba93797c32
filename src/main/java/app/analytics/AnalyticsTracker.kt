/*
 * Lifecycle, page and event hooks that an analytics backend implements; each receives a Context,
 * and events arrive as AnalyticsModel.
 */
package app.analytics

import android.content.Context

internal interface AnalyticsTracker {
    fun preInit(ctx: Context)
    fun init(ctx: Context)
    fun onKillProcess(ctx: Context)
    fun onPageStart(ctx: Context, page: String)
    fun logEvent(ctx: Context, model: AnalyticsModel)
    fun logEventModel(ctx: Context, model: AnalyticsModel)
    fun onPageEnd(ctx: Context, page: String)
}

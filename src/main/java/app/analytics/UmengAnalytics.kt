/*
 * Forwards tracker calls to the Umeng SDK. Page and kill-process hooks go straight to
 * MobclickAgent, setup goes to UmengInitializer, and both event methods send the same UMengModel
 * event.
 */
package app.analytics

import android.content.Context
import analytics.UmengInitializer
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent

internal class UmengAnalytics : AnalyticsTracker {

    override fun onPageStart(ctx: Context, page: String) {
        MobclickAgent.onPageStart(page)
    }

    override fun preInit(ctx: Context) {
        UmengInitializer.preInitUmeng(ctx)
    }

    override fun onKillProcess(ctx: Context) {
        MobclickAgent.onKillProcess(ctx)
    }

    override fun logEvent(ctx: Context, model: AnalyticsModel) {
        // Any other AnalyticsModel subtype is dropped without logging.
        if (model !is AnalyticsModel.UMengModel) {
            return
        }
        val event = model.event
        // Events are sent with the application context from AppContextHolder, not ctx; null or
        // empty params send the event id alone.
        if (!event.params.isNullOrEmpty()) {
            MobclickAgent.onEvent(AppContextHolder.getAppContext(), event.eventId, event.params)
        } else {
            MobclickAgent.onEvent(AppContextHolder.getAppContext(), event.eventId)
        }
    }

    /**
     * Behaves the same as logEvent, so either entry point records an event identically.
     */
    override fun logEventModel(ctx: Context, model: AnalyticsModel) {
        if (model !is AnalyticsModel.UMengModel) {
            return
        }
        val event = model.event
        if (!event.params.isNullOrEmpty()) {
            MobclickAgent.onEvent(AppContextHolder.getAppContext(), event.eventId, event.params)
        } else {
            MobclickAgent.onEvent(AppContextHolder.getAppContext(), event.eventId)
        }
    }

    override fun onPageEnd(ctx: Context, page: String) {
        MobclickAgent.onPageEnd(page)
    }

    override fun init(ctx: Context) {
        UmengInitializer.initUmeng()
    }
}

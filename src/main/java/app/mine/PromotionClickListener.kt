/*
 * Handles a click on a promotion item. It first posts an ad-entry tracking event carrying the
 * promotion id, then routes to the destination built from the promotion.
 */
package app.mine

import android.view.View
import analytics.EventDispatcher
import app.route.AppRouter
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.entity.local.GlobalRouteEntity

class PromotionClickListener(private val promotion: PromotionResp) : View.OnClickListener {
    override fun onClick(v: View) {
        // 埋点
        val customProperties = "4" to promotion.id
        EventDispatcher.postEvent(EventDispatcher.TrackEvent.AdEntryEvent(32, promotion.id), customProperties)
        // 路由
        AppRouter.route(GlobalRouteEntity(promotion))
    }

}

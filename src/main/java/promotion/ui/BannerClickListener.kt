/*
 * Click listener that forwards its fixed promotion response to the fragment's OnBannerClick,
 * passing -1 as the second argument.
 */
package promotion.ui

import android.view.View
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.ui.promotion.PromotionFragment

class BannerClickListener(
    private val fragment: PromotionFragment,
    private val resp: PromotionResp
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.OnBannerClick(resp, -1)
    }

}

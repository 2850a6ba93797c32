/*
 * Adapter for the banner carousel library. It starts with no data, builds each page in code as a
 * full-size, center-cropped image view, and loads the response's image URL into that view when a
 * page is bound.
 */
package promotion.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.pelreza.escort.entity.internet.resp.PromotionResp
import ext.loadImage

class PromotionBannerAdapter :
    BannerAdapter<PromotionResp, PromotionBannerAdapter.BannerViewHolder>(emptyList()) {

    override fun onBindView(
        holder: BannerViewHolder?,
        resp: PromotionResp?,
        position: Int,
        size: Int
    ) {
        // A null holder skips binding. A null response, image or URL clears the recycled view,
        // so it does not keep the image it showed before.
        holder?.let { viewHolder ->
            resp?.img?.imgUrl?.let { imgUrl -> viewHolder.imageView.loadImage(imgUrl) }
            if (resp?.img?.imgUrl == null) viewHolder.imageView.setImageDrawable(null)
        }
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {

        // A null parent throws here. The image view gets MATCH_PARENT in both directions so each
        // page fills the banner.
        val imageView = AppCompatImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        return BannerViewHolder(imageView)
    }

    /**
     * The holder's root is the image view itself, so no layout is inflated.
     */
    class BannerViewHolder(val imageView: AppCompatImageView) :
        RecyclerView.ViewHolder(imageView)
}

/*
 * Binds each promotion's img.imgUrl into the slide's image view. A null holder loads nothing, and
 * a null promotion passes a null URL to loadBannerImage.
 */
package com.pelreza.escort.ui.mine.home

import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.pelreza.escort.entity.internet.resp.PromotionResp
import ext.loadBannerImage

class BannerAdapter2(data: List<PromotionResp>) :
    BannerImageAdapter<PromotionResp>(data) {

    override fun onBindView(
        holder: BannerImageHolder?,
        data: PromotionResp?,
        position: Int,
        size: Int
    ) {
        holder?.imageView?.loadBannerImage(data?.img?.imgUrl)
    }
}

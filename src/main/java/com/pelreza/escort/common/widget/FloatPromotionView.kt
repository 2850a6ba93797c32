/*
 * Shows a promotion in a two-image layout that is inflated into this frame. The second image
 * displays the promotion picture and reports taps as promotion clicks, while taps on the first
 * image are reported as close clicks. Both listeners read the current promotion and callback when
 * tapped. Until setPromotionData and setOnClickCallback have both been called, taps do nothing.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TwoImageLayoutBinding
import com.pelreza.escort.entity.internet.resp.PromotionResp
import ext.loadImage

class FloatPromotionView @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null) :
    FrameLayout(ctx, attrs) {

    interface OnClickCallback {
        fun onCloseClicked(promotion: PromotionResp)
        fun onPromotionClicked(promotion: PromotionResp)
    }

    private var mPromotionData: PromotionResp? = null
    private var mClickCallback: OnClickCallback? = null
    private val mBinding: TwoImageLayoutBinding

    init {
        // Passing true attaches the inflated layout directly as this frame's child.
        mBinding = TwoImageLayoutBinding.inflate(LayoutInflater.from(ctx), this, true)
        mBinding.run {
            secondImage.setOnClickListener {
                // With no promotion set, the tap is dropped rather than sending a null to the
                // callback.
                mPromotionData?.run {
                    mClickCallback?.onPromotionClicked(this)
                }
            }
            firstImage.setOnClickListener {
                mPromotionData?.run {
                    mClickCallback?.onCloseClicked(this)
                }
            }
        }
    }

    private fun setMPromotionData(promotionData: PromotionResp?) {
        mPromotionData = promotionData

        mBinding.run {
            // A null promotion, image or URL passes null on to loadImage.
            secondImage.loadImage(promotionData?.img?.imgUrl)
        }
    }

    fun setOnClickCallback(callback: OnClickCallback) {
        mClickCallback = callback
    }

    /**
     * Only non-null data is accepted here, so callers can replace the promotion but not clear it.
     */
    fun setPromotionData(promotionData: PromotionResp) {
        setMPromotionData(promotionData)
    }
}

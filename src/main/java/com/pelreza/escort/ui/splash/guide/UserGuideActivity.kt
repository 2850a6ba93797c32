/*
 * Shows a full-screen guide pager whose images are picked once from two AppSettings flags: a pair
 * for each flag that is still unset, so the pager holds four, two or no images. Swiping and the
 * back key are disabled, so tapping the current image is the only way forward. Each tap posts an
 * analytics event for the page, then either moves to the next image or, on the last one, sets both
 * flags, opens HomeActivity and finishes. System bars are hidden in onCreate and shown again in
 * onDestroy.
 */
package com.pelreza.escort.ui.splash.guide

import android.os.Bundle
import analytics.EventDispatcher
import app.core.AppSettings
import app.ui.binding.BannerBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity
import com.pelreza.escort.ui.main.HomeActivity
import ext.loadImage

/**
 * 欢迎页面
 */
class UserGuideActivity : BaseActivity() {

    private val binding by lazy {
        BannerBinding.inflate(layoutInflater)
    }

    /**
     * Built on first access and not rebuilt. For example, with has240GuideShown already true and
     * hasShownGuide false, the list is just guide_2 and guide_3.
     */
    private val imageIds by lazy {
        arrayListOf<Int>().apply {
            if (!AppSettings.has240GuideShown) {
                add(R.drawable.guide_0)
                add(R.drawable.guide_1)
            }
            if (!AppSettings.hasShownGuide) {
                add(R.drawable.guide_2)
                add(R.drawable.guide_3)
            }
        }
    }

    override fun onBackPressed() {
        // 引导页不响应返回键
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_HIDE_BAR)
            init()
        }

        setContentView(binding.root)
        binding.banner.apply {
            addBannerLifecycleObserver(this@UserGuideActivity)
            setAdapter(GuideImageAdapter(imageIds), false)
            setOnBannerListener { _, position ->
                val page = when (position) {
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    else -> -1
                }
                EventDispatcher
                    .postEvent(EventDispatcher.TrackEvent.GuideEvent(page))
                // With two images, a tap at position 0 jumps to 1, and a tap at 1 (equal to size -
                // 1) ends the guide.
                if (position < imageIds.size - 1) {
                    binding.banner.setCurrentItem(position + 1, false)
                } else {
                    // Both flags are set whichever pair was shown, so neither pair is added to the
                    // list again.
                    AppSettings.hasShownGuide = true
                    AppSettings.has240GuideShown = true
                    HomeActivity.start(this@UserGuideActivity)
                    finish()
                }
            }
            // Turns off swiping, so pages change only through the tap handler above.
            setUserInputEnabled(false)
        }
    }

    override fun onDestroy() {
        // Brings the bars back before the activity is torn down.
        ImmersionBar.with(this).apply {
            hideBar(BarHide.FLAG_SHOW_BAR)
            init()
        }
        super.onDestroy()
    }

    private class GuideImageAdapter(bannerIds: ArrayList<Int>) :
            BannerImageAdapter<Int>(bannerIds) {

        override fun onBindView(
            holder: BannerImageHolder?,
            data: Int?,
            position: Int,
            size: Int
        ) {
            holder?.imageView?.loadImage(data, -1)
        }
    }

    companion object
}

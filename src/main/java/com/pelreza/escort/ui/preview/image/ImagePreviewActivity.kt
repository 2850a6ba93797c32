/*
 * Full-screen swipeable preview of a list of image paths. start() drops empty lists, clamps the
 * position and passes both through the intent, and the activity reads them back lazily. onCreate
 * styles the system bars and then runs setupViews. setupViews builds one PhotoView page per path
 * in a non-looping banner, opens on the clamped position and wires the toolbar. In that toolbar,
 * back closes the screen and share passes the currently shown path to FileShareUtil.
 */
package com.pelreza.escort.ui.preview.image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import analytics.EventDispatcher
import app.media2.FileShareUtil
import app.ui.binding.BannerToolbarBinding
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.photoview.PhotoView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.pelreza.escort.R
import com.pelreza.escort.ui.base.BaseActivity
import ext.loadImage

/**
 * 图片预览
 */
class ImagePreviewActivity : com.pelreza.escort.ui.base.BaseActivity() {

    private val binding by lazy { BannerToolbarBinding.inflate(layoutInflater) }

    /**
     * Null if the extra is absent. The !! uses below rely on start() always putting it.
     */
    private val imageList by lazy { intent.getStringArrayListExtra(KEY_IMAGE_LIST) }

    /**
     * Falls back to 0 when the extra is missing.
     */
    private val initialPosition by lazy { intent.getIntExtra(KEY_CURRENT_POS, 0) }

    private val imageLoader by lazy { FileShareUtil() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light status-bar text over a transparent status bar and a black navigation bar.
        ImmersionBar.with(this).apply {
            statusBarDarkFont(false)
            transparentStatusBar()
            navigationBarColor(android.R.color.black)
            navigationBarDarkIcon(false)
        }.init()
        setContentView(binding.root)
        setupViews()
    }

    private fun setupViews() {
        binding.materialToolbar.setNavigationOnClickListener {
            finish()
        }
        // Returning true marks the share item as handled, and every other item is reported
        // unhandled.
        binding.materialToolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.toolbar_share) {
                try {
                    analytics.EventDispatcher.postEvent(analytics.EventDispatcher.TrackEvent.FileEvent(17))
                    // The path is picked by the banner's current page. Any exception from tracking
                    // or sharing is swallowed, so a failed share leaves the preview open.
                    imageLoader.sharePicture(this,imageList!![binding.bannerView.currentItem]);
                } catch (_: Exception) {

                }
                true
            } else {
                false
            }
        }

        binding.bannerView.setAdapter(object : BannerImageAdapter<String>(imageList) {
            override fun onBindView(holder: BannerImageHolder?, data: String?, position: Int, size: Int) {
                // Tapping anywhere on a page closes the preview.
                holder?.itemView?.setOnClickListener {
                    finish()
                }
                holder?.imageView?.loadImage(data)
            }

            override fun onCreateHolder(group: ViewGroup?, viewType: Int): BannerImageHolder {
                // Each page is a zoomable PhotoView filling the banner, with FIT_XY stretching the
                // image to the view's size.
                return BannerImageHolder(PhotoView(group?.context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    scaleType = ImageView.ScaleType.FIT_XY
                    adjustViewBounds = true
                })
            }

        }, false)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this@ImagePreviewActivity))
            .isAutoLoop(false)
        // Clamps the position again in case the intent did not come from start(). For example,
        // position 5 with 3 images opens page 0. The jump is made without smooth scrolling.
        binding.bannerView.setCurrentItem(
            if (initialPosition in 0 until imageList!!.size) {
                initialPosition
            } else {
                0
            },
            false
        )
        binding.bannerView.adapter.notifyDataSetChanged()
    }


    companion object {

        private const val KEY_IMAGE_LIST = "KEY_IMAGE_LIST"

        private const val KEY_CURRENT_POS = "KEY_CURRENT_POS"

        /**
         * 跳转到图片预览
         *
         * @param position 当前选中
         */
        fun start(context: Context, position: Int, imgList: List<String>) {
            // An empty list launches nothing.
            if (imgList.isEmpty()) {
                return
            }
            // For example, position -1 or 3 with 3 images becomes 0.
            val pos = if (position in 0 until imgList.size) position else 0
            val intent = Intent(context, ImagePreviewActivity::class.java)
            // Copied into an ArrayList because the extra only accepts an ArrayList.
            intent.putStringArrayListExtra(KEY_IMAGE_LIST, ArrayList(imgList))
            intent.putExtra(KEY_CURRENT_POS, pos)
            context.startActivity(intent)
        }

        /**
         * 只有单图
         */
        fun startWithPath(context: Context, path: String) {
            // A single image opens at index 0.
            start(context, 0, listOf(path))
        }
    }
}

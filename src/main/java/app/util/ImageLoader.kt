/*
 * Loads images into an ImageView through Glide, but first skips the load when the context is null
 * or is an Activity that isActivityAlive reports as gone. Each public method runs canLoad and
 * returns early if it fails. It then builds a single request, and the requests differ only in
 * transformation, caching and sizing. All of them show the placeholder resource while loading, and
 * every method except loadImageOriginalSize also shows it on error.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import ext.isActivityAlive

/**
 *  安全地加载图片
 */
object ImageLoader {

    /**
     * 是否可以加载，可能存在传进来的ctx已经是一个被销毁了的Activity，直接加载会崩溃
     */
    private fun canLoad(ctx: Context?): Boolean {
        if (ctx == null) {
            return false
        }
        // Contexts that are not an Activity, such as the application context, pass the check.
        if (ctx is Activity) {
            return ctx.isActivityAlive()
        }
        return true
    }

    fun loadImage(ctx: Context, model: Any?, @DrawableRes placeHolder: Int, imageView: ImageView) {
        // A false result from canLoad becomes a non-null value here, so the let block runs and
        // returns from loadImage before Glide.with is reached.
        canLoad(ctx).takeIf { it.not() }?.let { return@loadImage }

        Glide
            .with(ctx)
            .load(model)
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)
    }

    fun loadImageScaled(
        ctx: Context,
        model: Any?,
        @DrawableRes placeHolder: Int,
        imageView: ImageView,
        radius: Int
    ) {
        canLoad(ctx).takeIf { it.not() }?.let { return@loadImageScaled }
        val request = Glide.with(ctx).load(model)
        val roundedCorners = RoundedCorners(radius)
        (
                if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) {
                    // An explicit transform replaces the crop that Glide would otherwise derive
                    // from the scale type, so CenterCrop is applied first and the corners are
                    // rounded on the cropped bitmap.
                    request.transform(CenterCrop(), roundedCorners)
                } else {
                    request.transform(roundedCorners)
                }
                )
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)

    }


    /**
     * 加载原始尺寸大小的图片
     */
    fun loadImageOriginalSize(
        ctx: Context,
        model: Any?,
        @DrawableRes placeHolder: Int,
        imageView: ImageView
    ) {
        // SIZE_ORIGINAL in both dimensions decodes the image at its own pixel size instead of the
        // ImageView's bounds, and DiskCacheStrategy.ALL keeps both the source and the decoded data
        // on disk.
        canLoad(ctx).takeIf { it.not() }?.let { return@loadImageOriginalSize }
        Glide
            .with(ctx)
            .load(model)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(placeHolder)
            .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
            .into(imageView)
    }


    /**
     * bitmapTransform with CircleCrop crops the loaded bitmap into a circle before it is shown.
     */
    fun loadImageTransformed(ctx: Context, model: Any?, @DrawableRes placeHolder: Int, imageView: ImageView) {
        canLoad(ctx).takeIf { it.not() }?.let { return@loadImageTransformed }
        //对图片应用位图变换
        Glide
            .with(ctx)
            .load(model)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(placeHolder)
            .error(placeHolder)
            .into(imageView)
    }
}

/*
 * Thin ImageView extensions that pass the view's own context, the model and a placeholder drawable
 * to ImageLoader, each one choosing a different loader method.
 */
package ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.pelreza.escort.R
import app.util.ImageLoader

/**
 * model is passed along as given, so a URL, a drawable resource id or null reaches ImageLoader
 * unchanged.
 */
fun ImageView.loadImage(model: Any?, @DrawableRes placeholder: Int = R.drawable.placeholder) {
    ImageLoader.loadImage(this.context, model, placeholder, this)
}

fun ImageView.loadImageWithPlaceholder(
    model: Any?,
    size: Int,
    @DrawableRes placeholder: Int = R.drawable.placeholder
) {
    // size goes to ImageLoader.loadImageScaled as the target size; PostsAdapter passes a pixel
    // dimension here.
    ImageLoader.loadImageScaled(this.context, model, placeholder, this, size)
}

fun ImageView.loadCircleImage(model: Any?, @DrawableRes placeholder: Int = R.drawable.placeholder) {
    ImageLoader.loadImageOriginalSize(this.context, model, placeholder, this)
}

fun ImageView.loadImageWithPlaceholders(
    model: Any?,
    @DrawableRes placeholder: Int = R.drawable.placeholder,
    @DrawableRes errorDrawable: Int = -1
) {
    ImageLoader.loadImageTransformed(this.context, model, placeholder, this)
}

/**
 * Banner slides use the same placeholder and error drawable as loadImage.
 */
fun ImageView.loadBannerImage(model: Any?, @DrawableRes placeholder: Int = R.drawable.placeholder) {
    ImageLoader.loadImage(this.context, model, placeholder, this)
}

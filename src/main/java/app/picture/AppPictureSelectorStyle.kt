/*
 * Builds a picture selector style entirely in its initializer. It fills a main selection style, a
 * title bar style and a bottom navigation style with drawables, colors, pixel sizes and strings
 * from the given Context. Resources come both from the library's R and from the app's AppR. It
 * then assigns the three styles to the inherited properties. Strings and colors are resolved once,
 * so later configuration changes take effect only in a newly built instance.
 */
package app.picture

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.luck.picture.lib.R
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.pelreza.escort.R as AppR

/**
 * ctx is a plain constructor parameter rather than a property, so the style keeps no reference to
 * it.
 */
class AppPictureSelectorStyle(ctx: Context) : PictureSelectorStyle() {
    init {
        val selectMainStyle = SelectMainStyle()
        // Numbered selection badges show in the grid but not in the preview.
        selectMainStyle.setSelectNumberStyle(true)
        selectMainStyle.setPreviewSelectNumberStyle(false)
        selectMainStyle.setPreviewDisplaySelectGallery(true)
        // Library drawables from R and app resources from AppR are mixed, so both resource sets
        // must supply these ids.
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector)
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector)
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg)
        selectMainStyle.setSelectNormalTextColor(
            ContextCompat.getColor(
                ctx,
                R.color.ps_color_53575e
            )
        )
        selectMainStyle.setSelectNormalText(getStringFromRes(ctx, R.string.ps_send))
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(AppR.drawable.ps_preview_gallery_bg)
        // getDimensionPixelSize converts the dimension to whole pixels for the current display.
        selectMainStyle.setAdapterPreviewGalleryItemSize(ctx.resources.getDimensionPixelSize(AppR.dimen.ps_v2_preview_gallery_item_width))
        selectMainStyle.setPreviewSelectText(getStringFromRes(ctx, R.string.ps_select))
        selectMainStyle.setPreviewSelectTextSize(14)
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(ctx, AppR.color.app_white))
        selectMainStyle.setPreviewSelectMarginRight(ctx.resources.getDimensionPixelSize(AppR.dimen.ps_v2_11dp))
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg)
        // The library string is passed unchanged; any placeholder it contains is left for the
        // library to fill.
        selectMainStyle.setSelectText(getStringFromRes(ctx, R.string.ps_send_num))
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(ctx, AppR.color.app_white))
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(ctx, AppR.color.app_black))
        selectMainStyle.setCompleteSelectRelativeTop(true)
        selectMainStyle.setPreviewSelectRelativeBottom(true)
        selectMainStyle.setAdapterItemIncludeEdge(false)
        val selectTitleBarStyle = TitleBarStyle()
        // Hide the cancel button
        selectTitleBarStyle.setHideCancelButton(true);
        // The album text is centered to the left of the arrow
        selectTitleBarStyle.setAlbumTitleRelativeLeft(true);
        selectTitleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        // The album right arrow
        selectTitleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        selectTitleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);
        // bottom navbar secondary check original
        val bottomNavBarStyle = BottomNavBarStyle()
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(
            ContextCompat.getColor(
                ctx,
                R.color.ps_color_half_grey
            )
        )
        bottomNavBarStyle.setBottomPreviewNormalText(getStringFromRes(ctx, AppR.string.app_original))
        bottomNavBarStyle.setBottomPreviewNormalTextColor(
            ContextCompat.getColor(
                ctx,
                AppR.color.app_color_white
            )
        )
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
        bottomNavBarStyle.setCompleteCountTips(false)
        // A raw integer literal is used here instead of a generated resource reference. getString
        // throws Resources.NotFoundException if no string has that id.
        bottomNavBarStyle.setBottomPreviewSelectText(getStringFromRes(ctx, 2132017561))
        bottomNavBarStyle.setBottomPreviewSelectTextColor(
            ContextCompat.getColor(
                ctx,
                AppR.color.app_white
            )
        )

        // Specify Style
        titleBarStyle = selectTitleBarStyle

        // Specify Style
        bottomBarStyle = bottomNavBarStyle

        // Specify Style
        this.selectMainStyle = selectMainStyle
    }

    companion object {
        /**
         * A thin wrapper over Context.getString, so an unknown id throws
         * Resources.NotFoundException.
         */
        fun getStringFromRes(ctx: Context, @StringRes res: Int): String {
            return ctx.getString(res)
        }
    }

}

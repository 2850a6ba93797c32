/*
 * Builds a reusable author row with an avatar, a nickname, an optional description and an official
 * badge. Its look is fixed at construction from an integer type attribute. The constructor reads
 * that attribute and passes it to resetViewByType, which resizes the avatar, restyles the nickname
 * and its side margins, and installs a click listener for some types. setAuthorInfo later fills
 * the views from one AuthorEntity and stores it in the view's tag. The click listener reads that
 * tag back, so a click does nothing until setAuthorInfo has run at least once.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import app.ui.binding.ImageTextPairBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.ui.community.homepage.UserHomepageActivity
import ext.loadImage
import ext.loadImageWithPlaceholders
import ext.setVisible

/**
 * Only the (Context, AttributeSet?) constructor is declared, so no default style attribute is
 * passed on to ConstraintLayout.
 */
class AuthorInfoView : ConstraintLayout {

    /**
     * These are the values resetViewByType matches on; 1 is used when the type attribute is absent
     * from XML.
     */
    companion object {
        const val TYPE_COMMUNITY_POSTS_LIST = 1//社区列表

        const val TYPE_COMMUNITY_POSTS_DETAIL = 2//社区帖子详情

        const val TYPE_HOMEPAGE = 3//个人主页

        const val TYPE_HOMEPAGE_OFFICIAL_POSTS_LIST = 4//他人主页-官方帖子列表

        const val TYPE_HOMEPAGE_NORMAL_POSTS_LIST = 5//他人主页-普通帖子列表

        const val TYPE_COMMENT_LIST = 6//评论列表

        const val TYPE_FOLLOW_LIST = 7//关注列表

        const val TYPE_FANS_LIST = 8//粉丝列表

        const val TYPE_COMMUNITY_MSG_LIST = 9//社区消息列表

        const val TYPE_ACTIVITY_LIST = 10//活动消息列表
    }
    /**
     * Null by default. When set, the listener from setClickEvent hands the tagged author to it
     * instead of opening UserHomepageActivity. It only matters for types 1, 2 and 6, the only
     * branches that call setClickEvent.
     */
    private var onAuthorClickCallback: ((AuthorEntity) -> Unit)? = null

    /**
     * Replaces the default click action (open the author's homepage) for the types that install
     * the click listener.
     */
    fun setOnAuthorClickCallback(callback: (AuthorEntity) -> Unit) {
        onAuthorClickCallback = callback
    }
    /**
     * Property initializers run before the secondary constructor body, so the child views already
     * exist when resetViewByType restyles them. Passing true attaches the inflated layout directly
     * to this ConstraintLayout.
     */
    private val mBinding: ImageTextPairBinding =
        ImageTextPairBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context,attrs: AttributeSet? = null):super(context,attrs){

        // The typed array is recycled only after the type has been read and applied; reading from
        // it after recycle() is not allowed.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.AuthorInfoView
        ).apply {
            // 根据 style 设置 Layout
            val type = getInt(R.styleable.AuthorInfoView_type, TYPE_COMMUNITY_POSTS_LIST)
            // Nothing else in this class calls resetViewByType, so the chosen styling lasts for
            // the view's lifetime.
            resetViewByType(type)
            recycle()
        }
    }
    /**
     * Each branch sets the avatar size, the nickname's typeface, size, colour and line height, its
     * side margins and the description's visibility. Only types 1, 2 and 6 add the click listener.
     * A value with no branch leaves the inflated layout's defaults untouched and installs no
     * listener.
     */
    private fun resetViewByType(type: Int) {
        when(type){
            TYPE_COMMUNITY_POSTS_LIST -> {
                setClickEvent(this)
                with(mBinding.ivAvatar){
                    // Assigning layoutParams back, rather than only mutating the object, makes the
                    // avatar request a new layout at 34dp.
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp34)
                        height = resources.getDimensionPixelSize(R.dimen.dp34)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)//粗体
                    textSize = 14f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp18)
                    // Reads back the line height just set, so the nickname keeps at least one line
                    // of height even when its text is empty.
                    minHeight = lineHeight
                    // The cast requires the nickname's params to be ConstraintLayout.LayoutParams,
                    // or it throws ClassCastException. Only the start and end margins change; top
                    // and bottom are carried over.
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp10)
                    val end = resources.getDimensionPixelSize(R.dimen.dp10)
                    layoutParam.setMargins(start,layoutParam.topMargin,end,layoutParam.bottomMargin)
                }
                // setAuthorInfo sets this visibility again from its desc argument, so the hidden
                // state only lasts until data is bound.
                mBinding.tvDesc.setVisible(false)
            }
            TYPE_COMMUNITY_POSTS_DETAIL -> {
                setClickEvent(this)
                mBinding.tvDesc.setVisible(false)
                with(mBinding.ivAvatar){
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp28)
                        height = resources.getDimensionPixelSize(R.dimen.dp28)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)//粗体
                    textSize = 15f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp21)
                    minHeight = lineHeight
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp5)
                    val end = resources.getDimensionPixelSize(R.dimen.dp5)
                    layoutParam.setMargins(start,layoutParam.topMargin,end,layoutParam.bottomMargin)
                }
            }
            // There is no setClickEvent call here, so tapping does nothing. This branch has the
            // largest avatar (44dp) and the largest title (22sp).
            TYPE_HOMEPAGE -> {
                mBinding.tvDesc.setVisible(false)
                with(mBinding.ivAvatar){
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp44)
                        height = resources.getDimensionPixelSize(R.dimen.dp44)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)//粗体
                    textSize = 22f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_title_dark
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp31)
                    minHeight = lineHeight
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp13)
                    val end = resources.getDimensionPixelSize(R.dimen.dp13)
                    layoutParam.setMargins(start,layoutParam.topMargin,end,layoutParam.bottomMargin)
                }
            }
            TYPE_HOMEPAGE_OFFICIAL_POSTS_LIST -> {
                mBinding.tvDesc.setVisible(false)
                with(mBinding.ivAvatar){
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp29)
                        height = resources.getDimensionPixelSize(R.dimen.dp29)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textSize = 12f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp22)
                    minHeight = lineHeight
                    val layoutParam = layoutParams as LayoutParams
                    val start = if (type == TYPE_HOMEPAGE_OFFICIAL_POSTS_LIST)
                        resources.getDimensionPixelSize(R.dimen.dp1)
                    else
                        resources.getDimensionPixelSize(R.dimen.dp10)
                    // This branch uses the same value for both the start and end margins.
                    layoutParam.setMargins(start,layoutParam.topMargin,start,layoutParam.bottomMargin)
                }
            }
            TYPE_HOMEPAGE_NORMAL_POSTS_LIST -> {
                // updateLayoutParams mutates and reassigns the params in one step. Copying the
                // width into the height keeps the avatar square at 34dp.
                mBinding.ivAvatar.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = resources.getDimensionPixelSize(R.dimen.dp34)
                    height = width
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)//粗体
                    textSize = 14f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp18)
                    minHeight = lineHeight
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp10)
                    val end = resources.getDimensionPixelSize(R.dimen.dp10)
                    layoutParam.setMargins(start,layoutParam.topMargin,end,layoutParam.bottomMargin)
                }
                mBinding.tvDesc.setVisible(false)
            }
            TYPE_COMMUNITY_MSG_LIST-> {
                with(mBinding.ivAvatar){
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp34)
                        height = resources.getDimensionPixelSize(R.dimen.dp34)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)//粗体
                    textSize = 14f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp18)
                    minHeight = lineHeight
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp5)
                    val end = resources.getDimensionPixelSize(R.dimen.dp5)
                    layoutParam.setMargins(start,layoutParam.topMargin,end,layoutParam.bottomMargin)
                }
                mBinding.tvDesc.setVisible(false)
            }
            TYPE_COMMENT_LIST -> {
                setClickEvent(this)
                // This is the only type that shows the description slot up front. Its final
                // visibility still comes from the desc passed to setAuthorInfo.
                mBinding.tvDesc.setVisible(true)
                with(mBinding.ivAvatar){
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp34)
                        height = resources.getDimensionPixelSize(R.dimen.dp34)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textSize = 14f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp18)
                    val start = resources.getDimensionPixelSize(R.dimen.dp1)
                    val layoutParam = layoutParams as LayoutParams
                    layoutParam.setMargins(start,layoutParam.topMargin,start,layoutParam.bottomMargin)
                }
                // Styles the description as small grey 10sp text with a 15dp line height and a
                // matching minimum height.
                with(mBinding.tvDesc){
                    textSize = 10f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_7d7d7d
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp15)
                    minHeight = lineHeight
                }
            }
            // The follow and fans lists share one style and install no click listener.
            TYPE_FOLLOW_LIST,
            TYPE_FANS_LIST -> {
                mBinding.tvDesc.setVisible(false)
                with(mBinding.ivAvatar){
                    layoutParams = layoutParams.apply {
                        width = resources.getDimensionPixelSize(R.dimen.dp33)
                        height = resources.getDimensionPixelSize(R.dimen.dp33)
                    }
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textSize = 15f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp21)
                    minHeight = lineHeight
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp19)
                    layoutParam.setMargins(start,layoutParam.topMargin,start,layoutParam.bottomMargin)
                }
            }
            TYPE_ACTIVITY_LIST-> {
                mBinding.ivAvatar.updateLayoutParams<ViewGroup.LayoutParams> {
                    width = resources.getDimensionPixelSize(R.dimen.dp29)
                    height = resources.getDimensionPixelSize(R.dimen.dp29)
                }
                with(mBinding.subtitleText){
                    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    textSize = 12f
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_2c2c2c
                        )
                    )
                    lineHeight = resources.getDimensionPixelSize(R.dimen.dp22)
                    // Here minHeight comes straight from the dimension. The text is vertically
                    // centred within that 22dp height.
                    minHeight = resources.getDimensionPixelSize(R.dimen.dp22)
                    gravity = Gravity.CENTER_VERTICAL
                    val layoutParam = layoutParams as LayoutParams
                    val start = resources.getDimensionPixelSize(R.dimen.dp1)
                    layoutParam.setMargins(start,layoutParam.topMargin,start,layoutParam.bottomMargin)
                }
                mBinding.tvDesc.setVisible(false)
            }
        }
    }
    /**
     * Every caller passes this. The listener re-reads tag on each click, so rebinding a recycled
     * row changes the target without reinstalling the listener.
     */
    private fun setClickEvent(view: AuthorInfoView) {
        view.setOnClickListener {
            // The safe cast returns early when tag is null or not an AuthorEntity, as before the
            // first setAuthorInfo. Next, invoke on a set callback yields Unit, which is non-null,
            // so the elvis branch that starts the homepage runs only when the callback is null.
            val authorItem = (it.tag as? AuthorEntity) ?: return@setOnClickListener
            // Without a callback, open the author's homepage
            view.onAuthorClickCallback?.invoke(authorItem) ?: UserHomepageActivity.start(view.context,authorItem)
        }
    }

    /**
     * Can be called again to rebind a reused view. The avatar falls back to img_default_head when
     * avatarUrl is null or blank. desc defaults to an empty string: "Reply" shows the description,
     * while "" or "  " hides it, overriding the visibility chosen by type.
     */
    fun setAuthorInfo(author: AuthorEntity,desc:String = ""){
        mBinding.ivAvatar.loadImageWithPlaceholders(
            if (author.avatarUrl.isNullOrBlank()) R.drawable.img_default_head else author.avatarUrl
        )
        mBinding.subtitleText.text = author.nickname
        mBinding.tvDesc.setVisible(!desc.isBlank())
        mBinding.tvDesc.text = desc

        // The badge is shown and loaded only for a non-blank path. The else branch hides it, so a
        // reused view doesn't keep the previous author's badge.
        if (!author.officialAuthorSignPath.isNullOrBlank()){
            mBinding.ivOfficialSign.setVisible(true)
            mBinding.ivOfficialSign.loadImage(author.officialAuthorSignPath)
        } else {
            mBinding.ivOfficialSign.setVisible(false)
        }
        // Stored after the views are filled; the listener from setClickEvent reads this tag to
        // know which author was tapped.
        tag = author
    }
}

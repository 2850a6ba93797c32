/*
 * Comment row that renders a CommentEntity's replier, like state and reply text, and passes taps
 * to an OnCommentClickListener. setCommentData compares the new comment with the one bound before,
 * so only the parts that changed are rebuilt, and then stores the new one. Taps on the row, the
 * text and the like control go through one onClick, which acts on the stored comment. Author taps
 * arrive from the author widget's callback and from the clickable replied-author span. A null
 * comment hides the whole view.
 */
package com.pelreza.escort.common.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.AuthorPostsBinding
import app.util.DateTimeUtil
import app.util.StyledClickSpan
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import ext.setVisible

/**
 * 帖子评论(回复)
 */
class PostsCommentView @JvmOverloads constructor(context: Context, set: AttributeSet? = null) :
    ConstraintLayout(context, set), View.OnClickListener {
    private val binding = AuthorPostsBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Both colours are resolved once at construction: the active one styles the tappable
     * replied-author name and the normal one styles the rest of the text.
     */
    private val colorActive = ContextCompat.getColor(context, 2131099803)
    private val colorNormal = ContextCompat.getColor(context, 2131099755)

    interface OnCommentClickListener {
        /** 回复内容点击 */
        fun onContentClick(comment: CommentEntity)

        /** 作者点击 */
        fun onAuthorClick(author: AuthorEntity)

        /** 赞 */
        fun onLikeClick(comment: CommentEntity)
    }

    private var mCommentData: CommentEntity? = null
    private var clickListener: OnCommentClickListener? = null

    init {
        with(binding) {
            root.setOnClickListener(this@PostsCommentView)
            countText.setOnClickListener(this@PostsCommentView)
            operationCount.setOnClickListener(this@PostsCommentView)
            authorInfo.setOnAuthorClickCallback {
                clickListener?.onAuthorClick(it)
            }
        }
    }

    /**
     * On the first bind last is null, so every comparison below is true and all parts are drawn.
     * If only likeCount later changes from 3 to 4, only operationCount is updated.
     */
    private fun bindView(last: CommentEntity?, new: CommentEntity?) {
        if (new == null) {
            setVisible(false)
            return
        }
        setVisible(true)
        if (last?.replier != new.replier) {
            binding.authorInfo.setAuthorInfo(new.replier, DateTimeUtil.formatChatTime(new.createTime))
        }
        if (last?.isLike != new.isLike || last?.likeCount != new.likeCount) {
            binding.operationCount.setData(new.likeCount, new.isLike)
        }
        if (last?.content != new.content || last?.repliedAuthor != new.repliedAuthor) {
            // LinkMovementMethod is required for the click span in the text to receive taps.
            binding.countText.movementMethod = LinkMovementMethod.getInstance()
            val spannable = SpannableStringBuilder()
            val spanNormal = ForegroundColorSpan(colorNormal)
            if (new.repliedAuthor != null) {
                val spanActive = StyledClickSpan(colorActive) {
                    clickListener?.onAuthorClick(new.repliedAuthor)
                }
                spannable.append("回复", spanNormal, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(new.repliedAuthor.nickname, spanActive, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(":", spanNormal, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.append(new.content, spanNormal, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.countText.setText(spannable)
        }
    }

    fun setCommentData(commentData: CommentEntity?) {
        setMCommentData(commentData)
    }

    private fun setMCommentData(commentData: CommentEntity?) {
        // bindView must run before mCommentData is overwritten, because it compares against the
        // old value.
        bindView(mCommentData, commentData)
        mCommentData = commentData
    }

    fun setCommentClickListener(listener: OnCommentClickListener?) {
        clickListener = listener
    }

    override fun onClick(view: View?) {
        // Taps before any comment is bound, or after a null comment, are ignored.
        val commentData = mCommentData ?: return
        if (view == binding.operationCount) {
            clickListener?.onLikeClick(commentData)
        } else if (view == binding.root || view == binding.countText) {
            clickListener?.onContentClick(commentData)
        }
    }

}

/*
 * Shows root comments in a RecyclerView. Each row is a PostsDetailBinding whose comment view shows
 * the comment and whose nested RecyclerView lists its replies as clickable text lines. submitList
 * diffs the held list against the new one with CommentDiffCallback, swaps the data, then
 * dispatches the changes. Changed rows get integer payload codes, so only the comment part or only
 * the reply part is rebound. Clicks from the comment view, the reply names and the row itself all
 * go to the one CommentActionListener passed in.
 */
package app.comment

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PostsDetailBinding
import app.util.StyledClickSpan
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.PostsCommentView
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.CommentEntity
import com.pelreza.escort.entity.internet.resp.community.RootCommentResp
import ext.setVisible

/**
 * 评论适配器
 */
class CommentAdapter(val click: CommentActionListener) :
    RecyclerView.Adapter<CommentAdapter.CommentViewHolder>(), PostsCommentView.OnCommentClickListener {
    /**
     * Payload codes made by CommentDiffCallback.getChangePayload and read back in the payload
     * overload of onBindViewHolder; their values only need to differ from each other.
     */
    companion object {
        private const val DIFF_PAYLOAD_COMMENT = 1
        private const val DIFF_PAYLOAD_CHILDREN = 2
    }

    /**
     * Backing list owned by the adapter; only submitList replaces its content, so positions given
     * by RecyclerView index straight into it.
     */
    private val mDataList = ArrayList<RootCommentResp>()

    /**
     * The three PostsCommentView callbacks are passed unchanged to the listener; content clicks
     * land in onContentClick2.
     */
    override fun onAuthorClick(author: AuthorEntity) {
        click.onAuthorClick(author)
    }

    override fun onContentClick(comment: CommentEntity) {
        click.onContentClick2(comment)
    }

    override fun onLikeClick(comment: CommentEntity) {
        click.onLikeClick(comment)
    }

    /**
     * Inner class, so it can register the adapter itself as the comment view's listener and reach
     * click.
     */
    inner class CommentViewHolder(val binding: PostsDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.commentView.setCommentClickListener(this@CommentAdapter)
            // The row click reads the RootCommentResp stored in the tag by bindComment, so a row
            // must be fully bound once before this listener can find its item; payload rebinds
            // leave that tag in place.
            binding.root.setOnClickListener {
                click.onItemClick((it.tag as RootCommentResp).data)
            }
        }

        /**
         * Full bind, used on first display and whenever no usable payload arrives.
         */
        fun bindComment(data: RootCommentResp) {
            binding.commentView.setCommentData(data.data)
            bindChildren(data)
            bindCommentData(data.data)
            binding.root.tag = data
        }

        fun bindChildren(data: RootCommentResp) {
            val container = binding.llReadMoreChildComment
            val children = data.children
            // The read-more container shows only with more than three replies: five gives true,
            // while three or null gives false; all replies still go to the nested list below.
            container.setVisible(children?.size ?: 0 > 3)
            val textView = binding.textView
            // The reply count text uses childReplyCount from the response, which need not match
            // the size of children.
            val format = textView.resources.getString(R.string.comment_reply, data.childReplyCount)
            textView.text = format
            val recyclerView = binding.recyclerView
            val children2 = data.children
            if (children2 != null && children2.isNotEmpty()) {
                recyclerView.setVisible(true)
                // A new layout manager and ChildReplyAdapter are made on each call, so a payload
                // rebind after the reply count changes replaces the nested list as a whole.
                recyclerView.layoutManager = LinearLayoutManager(binding.root.context)
                val adapter = ChildReplyAdapter(children2) {
                    click.onAuthorClick(it)
                }
                recyclerView.adapter = adapter
            } else {
                recyclerView.setVisible(false)
            }
        }

        /**
         * Rebinds only the comment view; used for the comment payload code.
         */
        fun bindCommentData(data: CommentEntity) {
            binding.commentView.setCommentData(data)
        }
    }

    /**
     * Takes the replies as a fixed list plus the author-click callback; it does no diffing, so new
     * replies need a new instance, as bindChildren makes.
     */
    class ChildReplyAdapter(
        private val dataList: List<RootCommentResp>,
        val click: (AuthorEntity) -> Unit,
    ) :
        RecyclerView.Adapter<ChildReplyAdapter.ChildReplyViewHolder>() {

        override fun onBindViewHolder(holder: ChildReplyViewHolder, position: Int) {
            holder.bindComment(dataList[position].data)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildReplyViewHolder {
            // Each row is a bare text view built in code and styled once in the holder's init.
            val textView = AppCompatTextView(parent.context)
            return ChildReplyViewHolder(textView)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        inner class ChildReplyViewHolder(val textView: AppCompatTextView) :
            RecyclerView.ViewHolder(textView) {
            private val replyColor: Int
            private val spanFlags: Int

            init {
                val context = textView.context
                textView.textSize = 14f
                textView.lineHeight = textView.resources.getDimensionPixelSize(R.dimen.dim_24)
                textView.minHeight = textView.lineHeight
                textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_1))
                // Without LinkMovementMethod the clickable spans on the nicknames would not
                // receive taps.
                textView.movementMethod = LinkMovementMethod.getInstance()
                // -2 is WRAP_CONTENT for both sides; only the bottom margin is set, which spaces
                // the rows apart.
                val params = ViewGroup.MarginLayoutParams(-2, -2)
                val bottom = textView.resources.getDimensionPixelSize(R.dimen.dim_6)
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, bottom)
                textView.layoutParams = params
                replyColor = ContextCompat.getColor(context, R.color.color_6)
                // EXCLUSIVE_EXCLUSIVE keeps each name span from growing over text appended right
                // after it.
                spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            }

            /**
             * Builds the replier name, then the fixed reply text and the replied author's name
             * when there is one, then ":" and the content. With replier A, replied author B and
             * content hi, the line reads A, the reply text, B, ":hi"; without B it is just "A:hi".
             * Each name span calls click with its own author.
             */
            fun bindComment(data: CommentEntity) {
                val sb = SpannableStringBuilder()
                val replier = data.replier
                val replierSpan = StyledClickSpan(replyColor) {
                    click(replier)
                }
                sb.append(replier.nickname, replierSpan, spanFlags)
                val repliedAuthor = data.repliedAuthor
                if (repliedAuthor != null) {
                    sb.append("回复")
                    val repliedAuthorSpan = StyledClickSpan(replyColor) {
                        click(repliedAuthor)
                    }
                    sb.append(repliedAuthor.nickname, repliedAuthorSpan, spanFlags)
                }
                sb.append(":").append(data.content)
                textView.text = sb
            }
        }
    }

    /**
     * Plain bind without payloads, also reached through super from the payload overload.
     */
    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bindComment(mDataList[position])
    }

    override fun onBindViewHolder(
        holder: CommentViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // RecyclerView may merge payloads, so the codes of every List<Int> from getChangePayload
        // are read. Anything else, or an empty list, falls back to a full bind through super.
        val payload = if (payloads.all { it is List<*> && it.isNotEmpty() }) payloads.flatMap { it as List<*> } else null
        if (payload.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Codes are applied in list order and unknown values are ignored; for merged payloads
            // [[1],[2]], the flattened [1, 2] rebinds the comment view and then the replies.
            payload.forEach {
                if (it == DIFF_PAYLOAD_COMMENT) {
                    holder.bindCommentData(mDataList[position].data)
                } else if (it == DIFF_PAYLOAD_CHILDREN) {
                    holder.bindChildren(mDataList[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CommentAdapter.CommentViewHolder {
        val binding = PostsDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CommentViewHolder(binding)
    }

    /**
     * The diff runs on the caller's thread against a copy of the old data. The data is then
     * swapped before dispatching, so the notifications and the binds that follow see the new list.
     * An empty list removes every row.
     */
    fun submitList(list: List<RootCommentResp>) {
        val diffResult =
            DiffUtil.calculateDiff(CommentDiffCallback(mDataList.toList(), list))
        mDataList.clear()
        mDataList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    /**
     * 评论点击回调
     */
    interface CommentActionListener {
        /**
         * Receives comment content clicks passed on from the comment view.
         */
        fun onContentClick2(comment: CommentEntity)

        fun onAuthorClick(author: AuthorEntity)

        fun onLikeClick(comment: CommentEntity)

        /**
         * Gets the row's comment when the whole row is tapped.
         */
        fun onItemClick(comment: CommentEntity)
    }

    /**
     * Compares two lists by index; both must stay unchanged until calculateDiff returns.
     */
    private class CommentDiffCallback(
        private val olds: List<RootCommentResp>,
        private val news: List<RootCommentResp>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return olds.size
        }

        override fun getNewListSize(): Int {
            return news.size
        }

        /**
         * Identity is the replyId, so a row whose id stays the same is treated as updated rather
         * than removed and inserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].replyId == olds[oldItemPosition].replyId
        }

        /**
         * Only the like count, the liked state and the reply count are compared; a change in any
         * other field, such as the content, does not mark the row changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].data.likeCount == olds[oldItemPosition].data.likeCount
                    && news[newItemPosition].data.isLike == olds[oldItemPosition].data.isLike
                    && news[newItemPosition].children?.size ?: 0 == olds[oldItemPosition].children?.size ?: 0
        }

        /**
         * Called only for same-id rows whose contents differ, and returns a list of codes; when
         * neither check matches, the list is empty and the adapter falls back to a full bind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val payloads = ArrayList<Int>()
            val newItem = news[newItemPosition]
            val oldItem = olds[oldItemPosition]
            if (newItem.data.like != oldItem.data.like
                || newItem.data.likeCount != oldItem.data.likeCount
            ) {
                payloads.add(DIFF_PAYLOAD_COMMENT)
            }
            // Compares the nullable sizes directly, so null children against an empty list counts
            // as different here, while areContentsTheSame treats both as 0.
            if (newItem.children?.size != oldItem.children?.size) {
                payloads.add(DIFF_PAYLOAD_CHILDREN)
            }
            return payloads
        }
    }
}

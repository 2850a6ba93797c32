/*
 * Shows CommentEntity items as PostsCommentView rows in a RecyclerView. setData diffs the held
 * list against a new one, replaces the contents and sends only the changed positions to the
 * adapter. Each view holder attaches the shared click listener once, when it is created, and
 * pushes an entity into its view on every bind.
 */
package app.comments

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.escort.common.widget.PostsCommentView
import com.pelreza.escort.entity.internet.resp.community.CommentEntity

/**
 * 评论列表适配器
 */
class CommentAdapter(val listener: PostsCommentView.OnCommentClickListener) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {

    /**
     * This is the adapter's own copy of the items. setData clears and refills it, so later changes
     * to the caller's list object don't reach the adapter.
     */
    private val mDataList = arrayListOf<CommentEntity>()

    override fun onBindViewHolder(holder: CommentViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val context = parent.context
        val commentView = PostsCommentView(context, null)
        commentView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return CommentViewHolder(commentView)
    }

    override fun getItemCount() = mDataList.size

    fun setData(list: List<CommentEntity>) {
        // The diff is computed before mDataList is cleared, because CommentDiffCallback reads it
        // as the old list. dispatchUpdatesTo runs after the refill, so getItemCount already
        // returns the new size.
        DiffUtil.calculateDiff(CommentDiffCallback(this.mDataList, list)).run {
            mDataList.clear()
            mDataList.addAll(list)
            dispatchUpdatesTo(this@CommentAdapter)
        }
    }

    class CommentDiffCallback(private val olds: List<CommentEntity>,
                              private val news: List<CommentEntity>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return olds.size
        }

        override fun getNewListSize(): Int {
            return news.size
        }

        /**
         * Rows match by replyId. Only a change in isLike marks a matched row as changed, so
         * changes to other fields of the same reply don't rebind it.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].replyId == olds[oldItemPosition].replyId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].isLike == olds[oldItemPosition].isLike
        }
    }

    inner class CommentViewHolder(private val view: PostsCommentView) : RecyclerView.ViewHolder(view) {

        init {
            // This is set once per holder rather than in bind, because every row uses the same
            // listener.
            view.setCommentClickListener(listener)
        }

        fun bind(data: CommentEntity) {
            view.setCommentData(data)
        }
    }
}

/*
 * Shows posts in a RecyclerView. submitList diffs the incoming list against the held copy, swaps
 * the data and then dispatches the changes. Each holder binds the title, the avatar, an optional
 * official sign, an optional cover and an author-plus-date line. It stores the bound item as the
 * root view's tag, so the click listener set once per holder can pass the current item to
 * clickCallback.
 */
package postlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconGridItemBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import ext.loadImage
import ext.loadImageWithPlaceholder
import ext.loadImageWithPlaceholders
import ext.setVisible
import app.util.DateFormatType
import app.util.DateTimeUtil

class PostsAdapter(val clickCallback: (PostsListItemEntity) -> Unit) :
    RecyclerView.Adapter<PostsAdapter.PostViewHolder>() {

    /**
     * Adapter-owned copy of the list; submitList replaces its contents instead of keeping the
     * caller's list.
     */
    private val mDataList = ArrayList<PostsListItemEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding = IconGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    override fun getItemCount(): Int = mDataList.size

    fun submitList(list: List<PostsListItemEntity>) {
        // The diff must be computed before mDataList is cleared, because PostDiffCallback reads
        // this same list object as its old side.
        val cb = PostDiffCallback(mDataList, list)
        val result = DiffUtil.calculateDiff(cb)
        mDataList.clear()
        mDataList.addAll(list)
        result.dispatchUpdatesTo(this)
    }

    inner class PostViewHolder(private val binding: IconGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val imageSize =
            binding.root.resources.getDimensionPixelSize(R.dimen.postlist_icon_size)

        init {
            binding.root.setOnClickListener {
                // Holders are reused across positions, so reading the tag at click time yields
                // whichever item was bound last.
                val data = it.tag as PostsListItemEntity
                clickCallback.invoke(data)
            }
        }

        fun bind(data: PostsListItemEntity) {
            binding.textTwo.text = data.title
            binding.ivAvatar.loadImageWithPlaceholders(
                if (data.author.avatarUrl.isNullOrBlank()) {
                    R.drawable.default_avatar
                } else {
                    data.author.avatarUrl
                }
            )
            if (!data.author.officialAuthorSignPath.isNullOrBlank()) {
                binding.ivOfficialSign.setVisible(true)
                binding.ivOfficialSign.loadImage(data.author.officialAuthorSignPath)
            } else {
                binding.ivOfficialSign.setVisible(false)
            }
            val imgUrl = data.images?.firstOrNull()?.imgUrl
            // Only the first image is used as the cover, and the cover view is GONE when there is
            // none.
            binding.ivCover.setVisible(null != imgUrl)
            if (null != imgUrl) {
                binding.ivCover.loadImageWithPlaceholder(imgUrl, imageSize)
            }

            binding.textOne.text = String.format(
                "%s  %s",
                data.author.nickname,
                DateTimeUtil.formatDate(data.createTime, DateFormatType.YYYY_MM_DD_HH_MM_SS_DOT)
            )
            binding.root.tag = data
        }
    }

    class PostDiffCallback(
        private val olds: List<PostsListItemEntity>,
        private val news: List<PostsListItemEntity>
    ) : DiffUtil.Callback() {


        override fun getOldListSize(): Int = olds.size

        override fun getNewListSize(): Int = news.size

        /**
         * Items are compared with equals for both identity and content, so any changed field makes
         * an item count as a different item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition] == news[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition] == news[newItemPosition]
        }
    }

}

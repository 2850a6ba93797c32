/*
 * Shows a list of community posts in a RecyclerView and sends user actions on them to a
 * PostActionListener. setData diffs the new list against a snapshot of the old one; changed items
 * get payloads of 1 (like state) and 2 (reply count), which the payload bind uses to refresh only
 * those views, and anything else falls back to a full bind. Each view holder registers its click
 * listeners once in init and reads the current post from view tags, which bindTags sets again on
 * every bind, full or partial.
 */
package community2

import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.GridSpacingDecoration
import app.ui.ImageListAdapter
import app.ui.binding.AuthorPostBinding2
import app.util.DateTimeUtil
import app.util.StyledClickSpan
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.FixEllipsizeClickableTextTouchListener
import com.pelreza.escort.entity.internet.resp.ImageEntity
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import ext.loadImage
import ext.setVisible

class PostsListAdapter(
    private val callback: PostActionListener,
    private val onPositionBound: ((position: Int) -> Unit)?
) :
    RecyclerView.Adapter<PostsListAdapter.PostViewHolder>() {

    companion object;

    /**
     * Backing list whose indexes are the adapter positions; setData replaces its contents and
     * dispatches the matching change events.
     */
    val dataList = ArrayList<PostsListItemEntity>()
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // Full bind, also reached through super in the catch below, by which time bindTags has
        // already run.
        holder.bind(dataList[position])
    }

    override fun onBindViewHolder(
        holder: PostViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView routes every bind through this overload, so the callback fires for full and
        // partial binds alike.
        onPositionBound?.invoke(position)
        val data = dataList[position]
        // Tags must be refreshed on every path because the listeners registered in init read the
        // post from them; otherwise a recycled holder would report its previous post.
        holder.bindTags(data)
        try {
            // With no payload, reduce() throws and a full bind follows. A payload that is not a
            // List does the same through the failed cast. Payloads queued before one bind are joined.
            val list = payloads.map { it as List<*> }.reduce { all, more -> all + more }
            // Example: payloads [[1], [2]] join into [1, 2], so both like and comment views are
            // rebound. Payloads from PostDiffCallback are never empty lists, since it is only
            // asked for one when the contents differ.
            list.forEach {
                if (it == 1) {
                    holder.bindLike(data)
                } else if (it == 2) {
                    holder.bindComment(data)
                }
            }
        } catch (e: Exception) {
            // The default three-argument implementation delegates to the two-argument overload,
            // giving the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding = AuthorPostBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PostViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(newList: List<PostsListItemEntity>) {
        // The old contents are snapshotted with toList so the diff still sees them after clear.
        // Dispatch happens after the list is replaced, so any rebind it triggers reads the new
        // data.
        val diff = DiffUtil.calculateDiff(PostDiffCallback(newList, dataList.toList()))
        dataList.clear()
        dataList.addAll(newList)

        diff.dispatchUpdatesTo(this)
    }


    interface PostActionListener {
        fun onPostClick(data: PostsListItemEntity)

        fun onAuthorClick(author: AuthorEntity)

        fun onTagClick(data: PostsListItemEntity)

        fun onLikeClick(data: PostsListItemEntity)

        fun onCommentClick(data: PostsListItemEntity)
    }

    private class PostDiffCallback(
        private val newList: List<PostsListItemEntity>,
        private val oldList: List<PostsListItemEntity>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Items match by the entity's equals(). If that compares likes or replies, a changed count
         * is dispatched as a remove plus an insert rather than a payload change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }


        /**
         * Only these three fields decide whether a matched item is rebound; changes to title, text
         * or media alone trigger no update.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val new = newList[newItemPosition]
            val old = oldList[oldItemPosition]
            return new.isLike == old.isLike &&
                    new.likeCount == old.likeCount &&
                    new.replyCount == old.replyCount
        }

        /**
         * Example: isLike flips and replyCount goes from 4 to 5, giving [1, 2].
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val new = newList[newItemPosition]
            val old = oldList[oldItemPosition]
            val list = ArrayList<Int>()
            if (new.isLike != old.isLike || new.likeCount != old.likeCount) {
                list.add(1)
            }
            if (new.replyCount != old.replyCount) {
                list.add(2)
            }
            return list
        }

    }

    inner class PostViewHolder(private val binding: AuthorPostBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Resolved once per holder and reused by every tag span it builds.
         */
        private val tagColor: Int

        init {
            tagColor = ContextCompat.getColor(binding.root.context, R.color.common_text_color_1)
            binding.rvImgs.setVisible(false)
            // Listeners are set once per holder, and each reads the post from the tag that
            // bindTags sets.
            binding.root.setOnClickListener {
                handlePostClick(it)
            }
            binding.countView2.setOnClickListener(this@PostViewHolder::handleLikeClick)
            binding.ocComment.setOnClickListener(this@PostViewHolder::handleCommentClick)
            binding.authorView.setOnAuthorClickCallback {
                callback.onAuthorClick(it)
            }
        }

        private fun handlePostClick(it: View) {
            callback.onPostClick(it.tag as PostsListItemEntity)
        }

        private fun handleLikeClick(it: View) {
            callback.onLikeClick(it.tag as PostsListItemEntity)
        }

        private fun handleCommentClick(it: View) {
            callback.onCommentClick(it.tag as PostsListItemEntity)
        }


        fun bindTags(data: PostsListItemEntity) {
            binding.root.tag = data
            binding.countView2.tag = data
            binding.ocComment.tag = data

            // Not used by a listener here; handleTagClick reads it when it receives this view.
            binding.tvContent.tag = data
        }

        fun bind(data: PostsListItemEntity) {
            binding.authorView.setAuthorInfo(data.author)
            binding.tvTitle.setVisible(data.title.isBlank().not())
            binding.tvTitle.text = data.title
            // The content view stays visible when either the digest or the tag is present, because
            // both go into the same text.
            binding.tvContent.setVisible(data.contentDigest.isNullOrBlank().not() || data.tagName.isNullOrBlank().not())
            val builder = SpannableStringBuilder()
            // Example: tagName "abc" and digest "hi" give "#abchi", with only "#abc" clickable.
            if (data.tagName.isNullOrBlank().not()) {
                builder.append(
                    "#${data.tagName}",
                    StyledClickSpan(tagColor) {
                        handleTagClick(it)
                    },
                    SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (data.contentDigest.isNullOrBlank().not()) {
                builder.append(data.contentDigest!!)
            }
            binding.tvContent.text = builder
            // A new listener is built per bind so it holds the spans of the current text.
            binding.tvContent.setOnTouchListener(
                FixEllipsizeClickableTextTouchListener(builder)
            )
            // All media containers are hidden first so that a recycled holder never shows the
            // previous post's media. A video takes precedence over images.
            binding.flImg.setVisible(false)
            binding.flVideo.setVisible(false)
            binding.flMediaContainer.setVisible(false)
            val video = data.video
            val imageList = data.images
            if (video != null) {
                binding.flMediaContainer.setVisible(true)
                binding.flVideo.setVisible(true)
                //根据视屏宽高，设置布局显示
                val width = video.width
                val height = video.height
                // Example: 720x1280 is portrait, so the cover gets a wrapped width and the fixed
                // icon_608 height. Landscape, square or unknown (0) sizes use the full width.
                if (width != 0 && height != 0 && width < height) {
                    binding.flVideo.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.width = FrameLayout.LayoutParams.WRAP_CONTENT
                        this.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }
                    binding.ivCover.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.width = FrameLayout.LayoutParams.WRAP_CONTENT
                        this.height = binding.root.resources.getDimensionPixelSize(
                            R.dimen.icon_608
                        )
                    }
                } else {
                    binding.flVideo.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.width = FrameLayout.LayoutParams.MATCH_PARENT
                        this.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }
                    binding.ivCover.updateLayoutParams<FrameLayout.LayoutParams> {
                        this.width = FrameLayout.LayoutParams.MATCH_PARENT
                        this.height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }
                }
                binding.ivCover.loadImage(video.thumbUrl)
            } else if (imageList.isNullOrEmpty().not()) {
                binding.flMediaContainer.setVisible(true)
                binding.flImg.setVisible(true)
                val imageData =
                    if (imageList!!.size > 3) imageList.subList(0, 3) else imageList
                binding.rvImgs.setVisible(true)
                binding.rvImgs.apply {
                    val resPix =
                        resources.getDimensionPixelSize(R.dimen.common_in_page_space)
                    // The RecyclerView is reused across binds, so the decoration is added only
                    // once; adding it on every bind would stack the spacing.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(
                            GridSpacingDecoration(
                                spanCount = 3,
                                verticalSpacing = resPix,
                                spacing = resPix
                            )
                        )
                    }
                    // A new layout manager and adapter are attached on every bind, replacing the
                    // previous post's images.
                    layoutManager = GridLayoutManager(context, 3)
                    adapter = ImageGridAdapter(imageData)
                }
                if (imageList.size > 3) {
                    binding.tvImgCount.setVisible(true)
                    binding.tvImgCount.text = "+${imageList.size - 3}"
                } else {
                    binding.tvImgCount.setVisible(false)
                }
            }
            // These are the same calls the payload path makes, so full and partial binds render
            // likes and replies identically.
            bindComment(data)
            bindLike(data)
            binding.nameText.text = DateTimeUtil.formatChatTime(data.createTime)
        }

        fun bindComment(data: PostsListItemEntity) {
            binding.ocComment.setData(data.replyCount)
        }

        fun bindLike(data: PostsListItemEntity) {
            binding.countView2.setData(data.likeCount, data.isLike)
        }


        private fun handleTagClick(it: View) {
            // The as? cast ignores a view with no post tag instead of throwing.
            val tagData = it.tag as? PostsListItemEntity
            tagData?.let {
                callback.onTagClick(it)
            }
        }

        private inner class ImageGridAdapter(data: List<ImageEntity>) :
            ImageListAdapter<ImageEntity>(data) {
            override fun bindImage(imageView: AppCompatImageView, data: ImageEntity) {
                imageView.loadImage(data.imgUrl)
            }

        }
    }
}

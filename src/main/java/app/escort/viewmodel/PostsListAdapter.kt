/*
 * Shows community posts in a RecyclerView with two layouts, official and user, plus an
 * adapter-wide manage mode that reveals a delete button on user posts. updatePosts diffs the
 * current list against the new one with PostsDiffCallback, replaces the backing list and mode,
 * then dispatches the changes. Items whose contents changed get a list of flags as payload, which
 * the three-argument onBindViewHolder uses to rebind only the manage state or the counters through
 * PostItemBinder. Click handlers read the post from view tags written during binding and forward
 * it to PostActionListener.
 */
package app.escort.viewmodel

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.GridSpacingDecoration
import app.ui.ImageListAdapter
import app.ui.binding.AuthorPostBinding
import app.ui.binding.AuthorPostItemBinding
import app.util.DateTimeUtil
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.ImageEntity
import com.pelreza.escort.entity.internet.resp.community.PostsListItemEntity
import ext.loadImage
import ext.setVisible

class PostsListAdapter(
    val listener: PostActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Both holders call onItemClick from their root view, while only user posts wire
     * onDeleteClick, onCommentClick and onLikeClick.
     */
    interface PostActionListener {
        fun onItemClick(item: PostsListItemEntity)
        fun onDeleteClick(item: PostsListItemEntity)
        fun onCommentClick(item: PostsListItemEntity)
        fun onLikeClick(item: PostsListItemEntity)
    }

    /**
     * Single source for getItemCount and every bind, and it is replaced only in updatePosts.
     */
    private val posts = mutableListOf<PostsListItemEntity>()
    /**
     * Read by UserPostViewHolder at bind time rather than stored per item, so it must hold the new
     * value before any rebind runs.
     */
    private var manageMode: Boolean = false

    fun updatePosts(inManageMode: Boolean, newPosts: List<PostsListItemEntity>) {
        // The old list is a snapshot because DiffResult asks the callback for change payloads
        // again during dispatchUpdatesTo, after posts has already been refilled. The old mode is
        // captured here, before the assignment below changes it.
        val diffCallback = PostsDiffCallback(inManageMode, manageMode, posts.toList(), newPosts)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        posts.clear()
        posts.addAll(newPosts)
        // List and mode are updated before the dispatch so that the rebinds it triggers read the
        // new state.
        manageMode = inManageMode
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    /**
     * For example, a post with isOfficial true gets TYPE_OFFICIAL_POST (0), and any other post
     * gets TYPE_USER_POST (1).
     */
    override fun getItemViewType(position: Int): Int {
        val item = posts[position]
        return if (!item.isOfficial) TYPE_USER_POST else TYPE_OFFICIAL_POST
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_OFFICIAL_POST -> {
                val binding = AuthorPostBinding.inflate(layoutInflater, parent, false)
                OfficialPostViewHolder(binding)
            }
            TYPE_USER_POST -> {
                val binding = AuthorPostItemBinding.inflate(layoutInflater, parent, false)
                UserPostViewHolder(binding)
            }
            else -> {
                // getItemViewType only returns the two constants, so any other value is treated as
                // a programming error.
                throw RuntimeException("Illegal viewType($viewType)")
            }
        }
    }

    /**
     * Full bind. A holder that does not implement PostItemBinder is left untouched, but both
     * holders here do implement it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val post = posts[position]
        (holder as? PostItemBinder)?.bindData(post)
    }

    // Partial rebind driven by the payload list built in PostsDiffCallback.getChangePayload
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView may merge payloads, so the flags of every list payload are read. When no
        // payload carries a flag, it falls back to a full bind.
        val notifyTypeList = payloads.filterIsInstance<List<*>>().flatten().distinct()
        // The super implementation falls through to the two-argument onBindViewHolder, giving a
        // full bind.
        if (notifyTypeList.isNullOrEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        val post = posts[position]
        // For example, toggling manage mode while likeCount changes yields [1, 2], so both
        // bindManageState and bindCounts run. Unknown flags are ignored.
        for (type in notifyTypeList) {
            when (type) {
                NOTIFY_MANAGE -> {
                    (holder as? PostItemBinder)?.bindManageState(post)
                }
                NOTIFY_COUNT -> {
                    (holder as? PostItemBinder)?.bindCounts(post)
                }
            }
        }
    }

    inner class OfficialPostViewHolder(
        private val binding: AuthorPostBinding
    ) : RecyclerView.ViewHolder(binding.root), PostItemBinder {

        init {
            // The hard cast relies on bindData having set root.tag, which it does at the end of
            // every bind.
            binding.root.setOnClickListener { view ->
                val post = view.tag as PostsListItemEntity
                listener.onItemClick(post)
            }
        }

        /**
         * Official posts have no manage-mode controls, so a NOTIFY_MANAGE payload changes nothing
         * here.
         */
        override fun bindManageState(item: PostsListItemEntity) {
        }

        /**
         * No tags are set because these count views have no click handlers in this holder.
         */
        override fun bindCounts(item: PostsListItemEntity) {
            binding.ocComment.setData(item.replyCount)
            binding.ocShare.setData(item.shareCount)
            binding.secondCount.setData(item.likeCount, item.isLike)
        }

        override fun bindData(item: PostsListItemEntity) {
            binding.authorView.setAuthorInfo(item.author)
            binding.firstLabel.text = item.title

            bindManageState(item)
            bindCounts(item)

            // All media containers are hidden first because holders are recycled, and a previous
            // post's video or image would otherwise stay visible.
            binding.flMedia.setVisible(false)
            binding.flVideo.setVisible(false)
            binding.flImage.setVisible(false)

            // A video takes precedence over images, and for images only the first one is shown, in
            // the same cover view used for videos.
            if (item.video != null) {
                val video = item.video
                binding.flMedia.setVisible(true)
                binding.flVideo.setVisible(true)
                binding.ivVideoCover.loadImage(video.thumbUrl)
                binding.secondLabel.text = video.formatDuration()
            } else if (!item.images.isNullOrEmpty()) {
                val images = item.images

                binding.flMedia.setVisible(true)
                binding.flImage.setVisible(true)
                binding.ivVideoCover.loadImage(images.first().imgUrl)
            }

            binding.root.tag = item
        }
    }

    inner class UserPostViewHolder(
        private val binding: AuthorPostItemBinding
    ) : RecyclerView.ViewHolder(binding.root), PostItemBinder {

        init {
            // The root and delete handlers cast the tag strictly, while the comment and like
            // handlers ignore the click when the tag is not a post.
            binding.root.setOnClickListener { view ->
                val post = view.tag as PostsListItemEntity
                listener.onItemClick(post)
            }
            binding.btnDeletePosts.setOnClickListener { view ->
                val post = view.tag as PostsListItemEntity
                listener.onDeleteClick(post)
            }
            binding.ocComment.setOnClickListener { view ->
                val post = view.tag as? PostsListItemEntity ?: return@setOnClickListener
                listener.onCommentClick(post)
            }
            binding.countB.setOnClickListener { view ->
                val post = view.tag as? PostsListItemEntity ?: return@setOnClickListener
                listener.onLikeClick(post)
            }
        }

        override fun bindManageState(item: PostsListItemEntity) {
            // Visibility follows the adapter's manageMode, and the item is only stored as the tag
            // for the delete handler.
            binding.btnDeletePosts.setVisible(manageMode)
            binding.btnDeletePosts.tag = item
        }

        override fun bindCounts(item: PostsListItemEntity) {
            // Tags are refreshed here so a NOTIFY_COUNT partial rebind hands the click handlers
            // the post with its current counts.
            binding.ocComment.tag = item
            binding.countB.tag = item

            binding.ocComment.setData(item.replyCount)
            binding.ocShare.setData(item.shareCount)
            binding.countB.setData(item.likeCount, item.isLike)
        }

        override fun bindData(item: PostsListItemEntity) {
            binding.authorView.setAuthorInfo(item.author)
            binding.textD.text = item.title
            // Shown only when the digest has non-blank text.
            binding.tvContent.setVisible(!item.contentDigest.isNullOrBlank())
            binding.tvContent.text = item.contentDigest

            bindManageState(item)
            bindCounts(item)

            binding.flMedia.setVisible(false)
            binding.flVideo.setVisible(false)
            binding.flImage.setVisible(false)

            if (item.video != null) {
                val video = item.video
                binding.flMedia.setVisible(true)
                binding.flVideo.setVisible(true)

                // Portrait videos get a fixed-height cover, others fill the width
                if (video.width != 0 && video.height != 0 && video.width < video.height) {
                    // For example, a 720x1280 video is portrait, so the cover keeps its width
                    // wrapped and gets the dp_360 height. A zero dimension falls to the else
                    // branch. Both branches always set layout params because a recycled view keeps
                    // those from its last post.
                    binding.flVideo.updateLayoutParams<FrameLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    binding.ivCover.updateLayoutParams<FrameLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.WRAP_CONTENT
                        height = binding.root.resources.getDimensionPixelSize(R.dimen.dp_360)
                    }
                } else {
                    binding.flVideo.updateLayoutParams<FrameLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    binding.ivCover.updateLayoutParams<FrameLayout.LayoutParams> {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
                binding.ivCover.loadImage(video.thumbUrl)
            } else if (!item.images.isNullOrEmpty()) {
                val images = item.images
                // At most three thumbnails are shown. With five images, the first three are
                // displayed and tvImgCount reads "+2".
                val displayImages = if (images.size > 3) {
                    images.subList(0, 3)
                } else {
                    images
                }

                binding.flMedia.setVisible(true)
                binding.flImage.setVisible(true)

                // A new three-column layout manager is set on every bind of a post with images.
                binding.postsList.layoutManager = GridLayoutManager(binding.postsList.context, 3)
                val margins = binding.postsList.resources.getDimensionPixelSize(R.dimen.dp_8)
                // The decoration survives recycling, so it is added only once, and without this
                // check the spacing would stack up on each bind.
                if (binding.postsList.itemDecorationCount == 0) {
                    binding.postsList.addItemDecoration(
                        GridSpacingDecoration(3, margins, margins)
                    )
                }
                // A fresh adapter is set per bind, holding only the displayed images.
                binding.postsList.adapter = ImageGridAdapter(displayImages)
                if (images.size > 3) {
                    binding.tvImgCount.setVisible(true)
                    binding.tvImgCount.text = "+" + (images.size - 3)
                } else {
                    binding.tvImgCount.setVisible(false)
                }
            }
            // The time is set whatever media the post has.
            binding.textB.text = DateTimeUtil.formatChatTime(item.createTime)
            binding.root.tag = item
        }

        /**
         * Supplies bindImage, which loads each image's imgUrl into the given cell view.
         */
        inner class ImageGridAdapter(dataSet: List<ImageEntity>) :
            ImageListAdapter<ImageEntity>(dataSet) {
            override fun bindImage(view: AppCompatImageView, item: ImageEntity) {
                view.loadImage(item.imgUrl)
            }
        }

    }

    /**
     * Items are matched by id, and contents compare only the manage mode and the four counters. A
     * post whose title, text or media changed while its id and counters stayed the same is not
     * rebound.
     */
    class PostsDiffCallback(
        private val newMode: Boolean,
        private val oldMode: Boolean,
        private val oldList: List<PostsListItemEntity>,
        private val newList: List<PostsListItemEntity>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            return old.id == new.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            // Including the mode means a manage-mode toggle marks every matched item as changed,
            // so each one receives a payload.
            return oldMode == newMode
                    && new.isLike == old.isLike
                    && new.likeCount == old.likeCount
                    && new.replyCount == old.replyCount
                    && new.shareCount == old.shareCount
        }

        /**
         * Called only for matched items whose contents differ, so the returned list holds at least
         * one flag and may hold both.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val notifyTypeList = mutableListOf<Int>()
            if (oldMode != newMode) {
                notifyTypeList.add(NOTIFY_MANAGE)
            }
            val old = oldList[oldItemPosition]
            val new = newList[newItemPosition]
            if (new.isLike != old.isLike
                || new.likeCount != old.likeCount
                || new.replyCount != old.replyCount
                || new.shareCount != old.shareCount
            ) {
                notifyTypeList.add(NOTIFY_COUNT)
            }
            return notifyTypeList
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

    }

    /**
     * bindData calls bindManageState and bindCounts, so full and partial binds share the same
     * code.
     */
    interface PostItemBinder {
        fun bindManageState(item: PostsListItemEntity)
        fun bindCounts(item: PostsListItemEntity)
        fun bindData(item: PostsListItemEntity)
    }

    companion object {
        /**
         * Payload flags read back in the three-argument onBindViewHolder, and they must stay
         * distinct from each other.
         */
        private const val NOTIFY_MANAGE = 1
        private const val NOTIFY_COUNT = 2

        /**
         * View types returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_OFFICIAL_POST = 0
        private const val TYPE_USER_POST = 1
    }

}

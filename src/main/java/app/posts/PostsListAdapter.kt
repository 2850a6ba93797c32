/*
 * Shows a feed of posts in a RecyclerView, each as a card with author, title, a
 * hashtag-plus-digest text, either a video cover or up to three image thumbnails, and like and
 * comment counters. setData diffs the new list against the held copy and dispatches the changes,
 * and PostsDiffCallback turns like or reply count changes into payloads so that only those
 * counters are redrawn. Each holder stores the current item in view tags on every bind, and its
 * click listeners read the item back from those tags and pass it to the PostActionListener.
 */
package app.posts

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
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

/**
 * callback receives every user action; onBindPosition, when not null, is told the adapter position
 * of every bind, full or partial, before the item is bound.
 */
class PostsListAdapter(
    private val callback: PostActionListener,
    private val onBindPosition: ((position: Int) -> Unit)?
) : RecyclerView.Adapter<PostsListAdapter.PostViewHolder>() {

    /**
     * Payload codes produced by getChangePayload and matched in onBindViewHolder; they only need
     * to differ from each other.
     */
    companion object {
        private const val PAYLOAD_LIKE = 1
        private const val PAYLOAD_COMMENT = 2
    }

    /**
     * Each action receives the item read from the clicked view's tag, so it is the item from the
     * latest bind, not the first one.
     */
    interface PostActionListener {
        fun onCardClick(item: PostsListItemEntity)
        fun onLikeClick(item: PostsListItemEntity)
        fun onCommentClick(item: PostsListItemEntity)
        fun onTagClick(item: PostsListItemEntity)
        fun onAuthorClick(author: AuthorEntity)
    }

    /**
     * Replaced as a whole only by setData, so it stays in step with the updates DiffUtil
     * dispatches.
     */
    private val items = ArrayList<PostsListItemEntity>()

    /**
     * Full bind, reached through the payload overload's super call when no payloads are present.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val item = items[position]
        holder.bindData(item)
    }

    /**
     * RecyclerView calls this overload for every bind. Tags are refreshed first in all cases so
     * clicks report the current item; with payloads only the named counters are redrawn, otherwise
     * super falls through to the full bind. Example: a post whose like state and reply count both
     * changed arrives with [PAYLOAD_LIKE, PAYLOAD_COMMENT], and both bindLikeState and
     * bindCommentCount run.
     */
    override fun onBindViewHolder(
        holder: PostViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        onBindPosition?.invoke(position)
        val item = items[position]
        holder.bindTag(item)
        if (payloads.isNotEmpty()) {
            // Each payload carries a list of changed parts
            payloads.flatMap { (it as? List<*>).orEmpty() }.forEach {
                // Payloads that are not lists are dropped by the safe cast, and unknown codes fall
                // to the empty branch.
                when (it) {
                    PAYLOAD_LIKE -> holder.bindLikeState(item)
                    PAYLOAD_COMMENT -> holder.bindCommentCount(item)
                    else -> {
                        // Nothing to do
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * The card is inflated without attaching it to parent; RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding =
            AuthorPostBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * The diff is computed against a snapshot taken before items is cleared, since clearing first
     * would leave nothing to compare. Updates are dispatched only after items holds newData,
     * because the resulting notify calls rebind from items. The diff runs on the calling thread.
     */
    fun setData(newData: List<PostsListItemEntity>) {
        val diffResult = DiffUtil.calculateDiff(PostsDiffCallback(newData, items.toList()))
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class PostViewHolder(val binding: AuthorPostBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Colour of the hashtag span, resolved once per holder rather than on every bind.
         */
        @ColorInt
        private val itemColor =
            ContextCompat.getColor(binding.root.context, R.color.teal_200)

        /**
         * Listeners are set once per holder and stay valid across recycling because they look up
         * the item from tags instead of capturing it.
         */
        init {
            binding.rvImgs.setVisible(false)
            binding.root.setOnClickListener { handleCardClick(it) }
            binding.countView2.setOnClickListener { handleLikeClick(it) }
            binding.ocComment.setOnClickListener { handleCommentClick(it) }
            // Author clicks pass the AuthorEntity supplied by authorView, not a tagged post.
            binding.authorView.setOnAuthorClickCallback {
                callback.onAuthorClick(it)
            }
        }

        private fun handleCardClick(view: View) {
            // The non-nullable cast throws if no item has been stored on this view yet.
            val item = view.tag as PostsListItemEntity
            callback.onCardClick(item)
        }

        private fun handleLikeClick(view: View) {
            val item = view.tag as PostsListItemEntity
            callback.onLikeClick(item)
        }

        private fun handleCommentClick(view: View) {
            val item = view.tag as PostsListItemEntity
            callback.onCommentClick(item)
        }

        /**
         * Must run on every bind, partial ones included, so that after a like or reply change the
         * listeners hand out the updated item object. tvContent carries the item for the hashtag
         * span's listener.
         */
        fun bindTag(data: PostsListItemEntity) {
            with(binding) {
                root.tag = data
                countView2.tag = data
                ocComment.tag = data
                tvContent.tag = data
            }
        }

        /**
         * Holders are recycled, so every view is set or reset here for the new item.
         */
        fun bindData(data: PostsListItemEntity) {
            with(binding) {
                authorView.setAuthorInfo(data.author)
                tvTitle.setVisible(data.title.isBlank().not())
                tvTitle.text = data.title

                // Shown when either the digest or the tag has text; a post with only a tag shows
                // just "#tag".
                tvContent.setVisible(
                    data.contentDigest.isNullOrBlank().not() || data.tagName.isNullOrBlank().not()
                )
                // The tag comes first as "#name" with a click span, then the digest is appended
                // with no separator: tag "news" and digest "Hello" give "#newsHello".
                val ssb = SpannableStringBuilder()
                if (data.tagName.isNullOrBlank().not()) {
                    ssb.append(
                        "#${data.tagName}",
                        StyledClickSpan(itemColor, clickListener = {
                            (it.tag as? PostsListItemEntity)?.let {
                                // Nothing happens when the clicked view carries no post in its
                                // tag.
                                callback.onTagClick(it)
                            }
                        }),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (data.contentDigest.isNullOrBlank().not()) {
                    ssb.append(data.contentDigest)
                }
                tvContent.text = ssb
                // A new touch listener is made per bind because it is built from this bind's text.
                tvContent.setOnTouchListener(FixEllipsizeClickableTextTouchListener(ssb))

                // All media frames are hidden first so a recycled holder never keeps the previous
                // post's media; a video takes priority over images when both are present.
                flImg.setVisible(false)
                flVideo.setVisible(false)
                flMediaContainer.setVisible(false)
                if (data.video != null) {
                    flMediaContainer.setVisible(true)
                    flVideo.setVisible(true)
                    // Make proper size
                    val width = data.video.width
                    val height = data.video.height
                    // Portrait only when both sizes are known and width < height: 720×1280 wraps
                    // the cover's width with a fixed height from track_picture_size, while
                    // 1280×720, or any size with a zero side, fills the width with wrapping
                    // height. The casts throw unless ivCover and flVideo sit in FrameLayouts.
                    if (width != 0 && height != 0 && width < height) {
                        ivCover.apply {
                            flVideo.layoutParams =
                                (flVideo.layoutParams as FrameLayout.LayoutParams)
                                    .apply {
                                        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    }
                            // Unqualified layoutParams here belongs to ivCover, the apply
                            // receiver.
                            layoutParams = (layoutParams as FrameLayout.LayoutParams).apply {
                                this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                this.height =
                                    root.resources.getDimensionPixelSize(R.dimen.track_picture_size)
                            }
                        }
                    } else {
                        ivCover.apply {
                            flVideo.layoutParams =
                                (flVideo.layoutParams as FrameLayout.LayoutParams)
                                    .apply {
                                        this.width = ViewGroup.LayoutParams.MATCH_PARENT
                                        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    }
                            layoutParams = (layoutParams as FrameLayout.LayoutParams)
                                .apply {
                                    this.width = ViewGroup.LayoutParams.MATCH_PARENT
                                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                        }
                    }
                    ivCover.loadImage(data.video.thumbUrl)
                } else if (!data.images.isNullOrEmpty()) {
                    flMediaContainer.setVisible(true)
                    flImg.setVisible(true)
                    // At most three thumbnails: five images show the first three and tvImgCount
                    // reads "+2", while three or fewer hide the counter.
                    val list = if (data.images.size <= 3)
                        data.images
                    else
                        data.images.subList(0, 3)
                    with(rvImgs) {
                        setVisible(true)
                        val spacing = resources.getDimensionPixelSize(R.dimen.grid_spacing)
                        // Added only once per RecyclerView; since holders reuse rvImgs, adding it
                        // on every bind would stack the spacing.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                GridSpacingDecoration(
                                    3, spacing, spacing
                                )
                            )
                        }
                        // A new layout manager and adapter on each bind make the grid show only
                        // this post's images.
                        layoutManager = GridLayoutManager(context, 3)
                        adapter = ImageGridAdapter(list)
                    }
                    if (data.images.size > 3) {
                        tvImgCount.setVisible(true)
                        tvImgCount.text = "+${data.images.size - 3}"
                    } else {
                        tvImgCount.setVisible(false)
                    }
                }
                // Counters are drawn through the same methods the payload path uses, so full and
                // partial binds render them alike.
                bindCommentCount(data)
                bindLikeState(data)
                nameText.text = DateTimeUtil.formatChatTime(data.createTime)
            }
        }

        /**
         * Redraws only the reply counter, for full binds and PAYLOAD_COMMENT updates.
         */
        fun bindCommentCount(data: PostsListItemEntity) {
            with(binding) {
                ocComment.setData(data.replyCount)
            }
        }

        /**
         * Redraws the like count and liked state together, for full binds and PAYLOAD_LIKE
         * updates.
         */
        fun bindLikeState(data: PostsListItemEntity) {
            with(binding) {
                countView2.setData(data.likeCount, data.isLike)
            }
        }
    }

    /**
     * Takes the new list first and the old list second, the order setData passes them in.
     */
    class PostsDiffCallback(
        private val newList: List<PostsListItemEntity>,
        private val oldList: List<PostsListItemEntity>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Posts are matched by id, so a reordered post is moved rather than removed and
         * reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].id == oldList[oldItemPosition].id
        }

        /**
         * Only the like flag, like count and reply count are compared, so changes to any other
         * field of a matched post raise no change event.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].like == oldList[oldItemPosition].like
                    && newList[newItemPosition].likeCount == oldList[oldItemPosition].likeCount
                    && newList[newItemPosition].replyCount == oldList[oldItemPosition].replyCount
        }

        /**
         * Called only for matched posts whose contents differ. The list returned here is one of the
         * payloads read in onBindViewHolder.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val newItem = newList[newItemPosition]
            val oldItem = oldList[oldItemPosition]

            // A flipped isLike with the same reply count gives [PAYLOAD_LIKE]; a new reply alone
            // gives [PAYLOAD_COMMENT].
            val ret = mutableListOf<Int>()
            if (newItem.isLike != oldItem.isLike || newItem.likeCount != oldItem.likeCount) {
                ret += PAYLOAD_LIKE
            }
            if (newItem.replyCount != oldItem.replyCount) {
                ret += PAYLOAD_COMMENT
            }
            // An empty list still counts as a payload in onBindViewHolder, so only the tags are
            // rebound then.
            return ret
        }
    }

    /**
     * Grid cells for rvImgs; each loads its image's imgUrl into its view.
     */
    internal class ImageGridAdapter(images: List<ImageEntity>) :
        ImageListAdapter<ImageEntity>(images) {
        override fun bindImage(imageView: AppCompatImageView, data: ImageEntity) {
            imageView.loadImage(data.imgUrl)
        }
    }
}

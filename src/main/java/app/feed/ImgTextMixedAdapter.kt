/*
 * Shows a mixed list of text, image and video entries, picking a row layout from each item's
 * numeric type. updateList swaps in new data and lets ItemDiffCallback decide which rows to
 * insert, remove or move. Each row is then routed to the holder for its type. Video rows get lazy
 * playback, speed changes reported to the supplied listener, and a fullscreen button.
 */
package app.feed

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CoverVideoBinding2
import app.ui.binding.ImageConstraintBinding
import app.ui.binding.SingleTextBinding
import com.pelreza.escort.R
import com.pelreza.escort.common.widget.SampleCoverVideo
import com.pelreza.escort.common.widget.VideoSpeedContainerView
import com.pelreza.escort.entity.internet.resp.community.ContentItem
import ext.loadImageWithPlaceholder
import ext.setVisible

class ImgTextMixedAdapter(
    private val activity: Activity,
    val videoSpeedClickListener: VideoSpeedContainerView.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_IMAGE = 2
        const val TYPE_VIDEO = 3
    }

    private val dataList = ArrayList<ContentItem>()

    /** 更新数据 */
    fun updateList(list: List<ContentItem>) {
        // 计算差异
        val diffCallback =
            ImgTextMixedAdapter.ItemDiffCallback(dataList, list)
        // The diff must be computed before dataList is cleared, because ItemDiffCallback holds
        // dataList itself as its old list; clearing first would compare the new list with itself
        // and dispatch nothing.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // 更新数据
        dataList.run {
            clear()
            addAll(list)
        }
        // 通知更新
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int): Int {
        // Any other type, for example 4, maps to 0, which onCreateViewHolder turns into an
        // EmptyViewHolder with a blank View.
        return when (dataList.get(position).type) {
            1 -> TYPE_TEXT
            2 -> TYPE_IMAGE
            3 -> TYPE_VIDEO
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class, so an EmptyViewHolder binds nothing; only video rows also
        // take the position.
        if (holder is VideoViewHolder) {
            holder.bindData(dataList.get(position), position)
        } else if (holder is ImageViewHolder) {
            holder.bindData(dataList.get(position))
        } else if (holder is TextViewHolder) {
            holder.bindData(dataList.get(position))
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TEXT -> TextViewHolder(SingleTextBinding.inflate(inflater, parent, false))
            TYPE_IMAGE -> ImageViewHolder(ImageConstraintBinding.inflate(inflater, parent, false))
            TYPE_VIDEO -> VideoViewHolder(CoverVideoBinding2.inflate(inflater, parent, false))
            else -> EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * Items are matched by equals() alone, so an edited item shows up as one removal plus one
     * insertion rather than a change.
     */
    class ItemDiffCallback(
        private val olds: List<ContentItem>,
        private val news: List<ContentItem>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return olds.size
        }

        override fun getNewListSize(): Int {
            return news.size
        }

        /**
         * 判断是否 item
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition] == news[newItemPosition]
        }

        /**
         * 判断是否 item 的内容是相同的
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // DiffUtil only asks this for pairs already matched by equals(), so it always answers
            // true and no row is ever reported as changed.
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }


    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class TextViewHolder(val binding: SingleTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: ContentItem) {
            binding.textView.text = data.data
        }
    }

    inner class ImageViewHolder(val binding: ImageConstraintBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Read once when the holder is created and reused for every image it loads.
         */
        private val imageSize =
            binding.root.resources.getDimensionPixelSize(R.dimen.feeds_image_size32)

        fun bindData(data: ContentItem) {
            binding.image.loadImageWithPlaceholder(data.data, imageSize)
        }
    }

    inner class VideoViewHolder(val binding: CoverVideoBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: ContentItem, position: Int) {
            val video = binding.coverVideo
            val core = video

            core.titleTextView.setVisible(false)
            core.backButton.setVisible(false)
            // The cover comes from the item's snapshot field, while the video source is its data
            // field on the next line.
            core.loadCoverImage(data.snapshot, Color.BLACK)
            core.setUpLazy(data.data, false, null, null, "")
            // A new listener is set on each bind, replacing the one left from the row this holder
            // showed before.
            core.fullscreenButton.setOnClickListener {
                onFullscreenClick(core, it)
            }

            // 控制视频倍速
            core.setOnVideoSpeedChangedListener(videoSpeedClickListener)

            core.setPlayTag("ImgTextMixedAdapter")
            core.setLockLand(true)
            core.setPlayPosition(position)
            core.setAutoFullWithSize(false)
            core.setReleaseWhenLossAudio(false)
            core.setShowFullAnimation(true)
            core.setIsTouchWiget(false)
        }

        /**
         * Opens this row's player in a fullscreen window started from the player's own context.
         */
        fun onFullscreenClick(videoPlayView: SampleCoverVideo, view: View?) {
            videoPlayView.startWindowFullscreen(videoPlayView.context, false, true)
        }
    }
}

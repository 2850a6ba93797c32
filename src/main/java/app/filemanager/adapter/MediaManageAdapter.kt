/*
 * Drives a RecyclerView list that mixes date headings with image and video media rows, picking a
 * holder layout by entry subtype and media kind. New lists go through submitList, which diffs them
 * against the previous snapshot with MediaDiffCallback. Changes to checked, last-clicked or locked
 * state travel as integer payload codes, so only those views are touched, while other content
 * changes rebind the whole row. Selection mode is adapter state shared by every media holder when
 * it shows check marks. A click on a media row resolves the entity stored in the row's tag and
 * passes it to onClickListener.
 */
package app.filemanager.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DateTitleBinding
import app.ui.binding.ImageItemBinding
import app.ui.binding.StatsGridBinding
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.pelreza.escort.R
import com.pelreza.escort.entity.local.MediaManageData
import ext.loadImage
import ext.setVisible

class MediaManageAdapter(
    val onClickListener: (MediaManageData.MediaManageEntity) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and matched in onCreateViewHolder.
         */
        private const val TYPE_DATE_VIEW = 1
        private const val TYPE_VIDEO_ITEM_VIEW = 2
        private const val TYPE_IMAGE_ITEM_VIEW = 3

        /**
         * Payload codes, sent inside lists, one for each part of a media row to refresh; they are
         * only compared against each other in the partial bind, so PAYLOAD_KEY_LOCKED sharing 3
         * with TYPE_IMAGE_ITEM_VIEW is no clash.
         */
        private const val PAYLOAD_KEY_CHECKED = 4
        private const val PAYLOAD_KEY_SELECTED = 5
        private const val PAYLOAD_KEY_LAST_CLICKED = 6
        private const val PAYLOAD_KEY_LOCKED = 3

    }

    /**
     * Read by each media holder's updateChecked; changing it through setSelectionMode keeps the
     * check marks on screen in step with it.
     */
    private var selectionMode: Boolean = false

    fun setSelectionMode(selection: Boolean) {
        this.selectionMode = selection
        // Media rows receive PAYLOAD_KEY_CHECKED and only redo their check mark; date rows are not
        // MediaActionListener, so they fall back to a full bind.
        notifyItemRangeChanged(0, itemCount, listOf(PAYLOAD_KEY_CHECKED))
    }

    /**
     * Owned by the adapter and replaced only in submitList; the positions RecyclerView hands out
     * index into it.
     */
    private val dataList = ArrayList<MediaManageData>()


    fun submitList(news: List<MediaManageData>) {
        // The snapshot copy is needed because dataList is cleared right after, and the callback
        // must still see the old items; the diff runs synchronously on the calling thread.
        val diffResult = DiffUtil.calculateDiff(MediaDiffCallback(olds = dataList.toList(), news = news))
        dataList.clear()
        dataList.addAll(news)
        // Dispatched only once dataList holds the new items, so any rebinding it triggers reads
        // new data.
        diffResult.dispatchUpdatesTo(this)
    }


    override fun getItemCount() = dataList.size

    override fun getItemViewType(position: Int): Int {
        val data = dataList[position]
        // A media entity that is neither image nor video yields -1, which onCreateViewHolder
        // rejects with IllegalArgumentException.
        return when {
            data is MediaManageData.DateTitleEntity -> {
                TYPE_DATE_VIEW
            }

            data is MediaManageData.MediaManageEntity && data.media.isImage() -> {
                TYPE_IMAGE_ITEM_VIEW
            }

            data is MediaManageData.MediaManageEntity && data.media.isVideo() -> {
                TYPE_VIDEO_ITEM_VIEW
            }

            else -> -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_DATE_VIEW -> {
                DateTitleViewHolder(DateTitleBinding.inflate(inflater, parent, false))
            }

            TYPE_VIDEO_ITEM_VIEW -> {
                VideoItemViewHolder(StatsGridBinding.inflate(inflater, parent, false))
            }

            TYPE_IMAGE_ITEM_VIEW -> {
                ImageItemViewHolder(ImageItemBinding.inflate(inflater, parent, false))
            }

            else -> {
                throw IllegalArgumentException("invalid viewType ($viewType)")
            }
        }
    }

    /**
     * Full bind: both media holders implement MediaActionListener, and if the entry's subtype does
     * not match the holder, the bind returns without touching the views.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data: MediaManageData = dataList[position]
        when (holder) {
            is MediaActionListener -> {
                holder.bindItem(data as? MediaManageData.MediaManageEntity ?: return)
            }

            is DateTitleViewHolder -> {
                holder.bindDate(data as? MediaManageData.DateTitleEntity ?: return)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        // RecyclerView may merge payloads. Only when every one is a non-empty List are their codes
        // applied together; any other payload falls back to a full bind.
        val payload = if (payloads.all { it is List<*> && it.isNotEmpty() }) payloads.flatMap { it as List<*> } else null
        val data = dataList[position]
        // Example: payloads [[5], [6]] flatten to [5, 6] and run updateSelected, then
        // updateLastClicked. The empty list from getChangePayload, or the bare true it returns for
        // non-media items, lands here and rebinds fully.
        if (payload.isNullOrEmpty() || holder !is MediaActionListener || data !is MediaManageData.MediaManageEntity) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Re-tagging first makes a later click report this newest entity object even when the row
        // is not fully rebound.
        holder.setItemTag(data)
        for (any in payload) {
            when (any) {
                PAYLOAD_KEY_SELECTED -> holder.updateSelected(data)
                PAYLOAD_KEY_CHECKED -> holder.updateChecked(data)
                PAYLOAD_KEY_LOCKED -> holder.updateLocked(data)
                PAYLOAD_KEY_LAST_CLICKED -> holder.updateLastClicked(data)
            }
        }
    }


    /**
     * Contract shared by both media holders, so binds and payload updates need not know the
     * concrete holder class.
     */
    interface MediaActionListener {
        fun bindItem(data: MediaManageData.MediaManageEntity)
        fun updateChecked(data: MediaManageData.MediaManageEntity)
        fun updateLocked(data: MediaManageData.MediaManageEntity)
        fun updateSelected(data: MediaManageData.MediaManageEntity)
        fun setItemTag(data: MediaManageData.MediaManageEntity)
        fun updateLastClicked(data: MediaManageData.MediaManageEntity)
    }

    inner class DateTitleViewHolder(private val binding: DateTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindDate(data: MediaManageData.DateTitleEntity) {
            binding.textDate.text = data.getFormatDate()
        }
    }


    /**
     * Inner class, so the holder can read selectionMode and call handleItemClick.
     */
    inner class ImageItemViewHolder(private val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.root), MediaActionListener {

        /**
         * The listener is attached once per holder; the entity is looked up from the tag at click
         * time, so a recycled holder needs no new listener.
         */
        init {
            binding.root.setOnClickListener {
                handleItemClick(it)
            }
        }

        override fun updateLocked(data: MediaManageData.MediaManageEntity) {
            //nothing yet
        }

        /**
         * The check overlay is hidden outside selection mode; inside it, the overlay's activated
         * state mirrors checked.
         */
        override fun updateChecked(data: MediaManageData.MediaManageEntity) {
            binding.flChecked.setVisible(selectionMode)
            if (selectionMode) {
                binding.flChecked.isActivated = data.checked
            }
        }

        override fun setItemTag(data: MediaManageData.MediaManageEntity) {
            binding.root.tag = data
        }

        override fun updateLastClicked(data: MediaManageData.MediaManageEntity) {
            binding.root.isActivated = data.isLastClickItem
        }

        override fun bindItem(data: MediaManageData.MediaManageEntity) {
            setItemTag(data)
            binding.ivThumbnail.loadImage(data.media.filePath)
            binding.labelRoad.text = data.media.roadInfo
            binding.labelTime.text = DateTimeUtil.formatDate(
                data.media.startTimestamp,
                DateFormatType.HH_MM_SS
            )
            updateLastClicked(data)
            updateChecked(data)
            updateSelected(data)
        }

        /**
         * Unlike updateChecked, this sets the activated state whether or not the overlay is
         * visible.
         */
        override fun updateSelected(data: MediaManageData.MediaManageEntity) {
            binding.flChecked.isActivated = data.checked
        }
    }

    /**
     * The row view is binding.rootView, which carries both the click listener and the tag.
     */
    inner class VideoItemViewHolder(private val binding: StatsGridBinding) :
        RecyclerView.ViewHolder(binding.rootView), MediaActionListener {

        init {
            binding.rootView.setOnClickListener {
                handleItemClick(it)
            }
        }

        override fun updateLocked(data: MediaManageData.MediaManageEntity) {
            // Shows the lock icon only for locked media; this holder is the only one where
            // PAYLOAD_KEY_LOCKED changes anything.
            binding.imageB.setVisible(data.media.isLocked())
        }

        override fun updateChecked(data: MediaManageData.MediaManageEntity) {
            binding.root.setVisible(selectionMode)
            if (selectionMode) {
                binding.root.isActivated = data.checked
            }
        }

        override fun setItemTag(data: MediaManageData.MediaManageEntity) {
            binding.rootView.tag = data
        }

        override fun updateLastClicked(data: MediaManageData.MediaManageEntity) {
            binding.rootView.isActivated = data.isLastClickItem
        }

        override fun bindItem(data: MediaManageData.MediaManageEntity) {

            setItemTag(data)

            // A blank thumbnailPath makes the row load its image from filePath instead.
            if (!data.media.thumbnailPath.isBlank()) {
                binding.imageC.loadImage(data.media.thumbnailPath)
            } else {
                binding.imageC.loadImage(data.media.filePath)
            }
            binding.itemValue1.text = data.media.roadInfo
            binding.itemValue2.text =
                DateTimeUtil.formatDate(data.media.startTimestamp, DateFormatType.HH_MM_SS)
            val resolution = data.media.width.toIntOrNull() ?: 0.coerceAtLeast(data.media.height.toIntOrNull() ?: 0)
            binding.itemValue5.text = StringBuilder().append(resolution).append('P').toString()
            // formatDuration returns three parts that fill the three placeholders of
            // R.string.label_duration.
            val duration = data.media.formatDuration()
            binding.itemValue3.text = binding.itemValue3.resources.getString(R.string.label_duration, duration.first, duration.second, duration.third)
            binding.itemValue4.text = data.media.formatFileSize()


            updateChecked(data)
            updateLocked(data)
            updateSelected(data)
            updateLastClicked(data)
        }

        override fun updateSelected(data: MediaManageData.MediaManageEntity) {
            binding.imageA.isActivated = data.checked
        }
    }

    //处理item的点击事件。
    private fun handleItemClick(view: View) {
        // A row whose tag is not a media entity ignores the click.
        val data = (view.tag as? MediaManageData.MediaManageEntity ?: return)
        onClickListener(data)
    }

    /**
     * Works on two fixed lists; submitList passes it a copy of the old contents.
     */
    private class MediaDiffCallback(
        private val olds: List<MediaManageData>,
        private val news: List<MediaManageData>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = olds.size

        override fun getNewListSize() = news.size

        /**
         * Date headings match by dateLong and media rows by filePath; a heading and a media row
         * never match, so that position counts as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newItem = news[newItemPosition]
            val oldItem = olds[oldItemPosition]
            return when {
                newItem is MediaManageData.DateTitleEntity && oldItem is MediaManageData.DateTitleEntity -> newItem.dateLong == oldItem.dateLong
                newItem is MediaManageData.MediaManageEntity && oldItem is MediaManageData.MediaManageEntity -> newItem.media.filePath == oldItem.media.filePath
                else -> false
            }
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Date headings always count as unchanged. For media rows, only the fields below are
            // compared, so a change in, say, roadInfo or startTimestamp alone triggers no rebind.
            val newItem = news[newItemPosition] as? MediaManageData.MediaManageEntity ?: return true

            val oldItem = olds[oldItemPosition] as? MediaManageData.MediaManageEntity ?: return true
            //如果发送变化，则只需要判断是否需要比较Payload即可。--> 具体看 #getChangePayload 方法
            if (newItem.media.lockStatus != oldItem.media.lockStatus ||
                newItem.checked != oldItem.checked ||
                newItem.isLastClickItem != oldItem.isLastClickItem ||
                newItem.media.duration != oldItem.media.duration ||
                newItem.media.width != oldItem.media.width ||
                newItem.media.height != oldItem.media.height ||
                newItem.media.thumbnailPath != oldItem.media.thumbnailPath
            ) return false



            return true
        }

        /**
         * Called only for matched items whose contents differ. Example: if only checked and
         * isLastClickItem flipped, it returns [5, 6]; if only width changed, it returns an empty
         * list, which the partial bind turns into a full rebind.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val newItem = news[newItemPosition] as? MediaManageData.MediaManageEntity ?: return true

            val oldItem = olds[oldItemPosition] as? MediaManageData.MediaManageEntity ?: return true

            val payloadArray = ArrayList<Int>()

            if (newItem.checked != oldItem.checked) {
                payloadArray.add(PAYLOAD_KEY_SELECTED)
            }

            if (newItem.isLastClickItem != oldItem.isLastClickItem) {
                payloadArray.add(PAYLOAD_KEY_LAST_CLICKED)
            }

            if (newItem.media.lockStatus != oldItem.media.lockStatus) {
                payloadArray.add(PAYLOAD_KEY_LOCKED)
            }
            return payloadArray
        }
    }

}

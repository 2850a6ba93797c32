/*
 * Shows picked media as a grid of up to nine cells, with a trailing add cell while fewer than nine
 * are picked, and reports add, preview and delete taps to a listener. setData replaces the list
 * and diffs it against the old one, with the add cell counted in the diff. Media cells keep their
 * LocalMedia in the root view's tag, which the click handlers read back.
 */
package picture.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TwoImageBinding
import com.luck.picture.lib.entity.LocalMedia
import com.pelreza.escort.R
import ext.loadImage
import ext.setVisible

class PhotoAdapter(val callback: PhotoActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_MEDIA = 2
        private const val TYPE_ADD = 1
        private const val MAX_COUNT = 9
    }

    private val mDataList = ArrayList<LocalMedia>()

    override fun getItemCount(): Int {
        // Worked example: 3 items give 4 cells, the last being the add cell; 9 or more give
        // exactly 9 with no add cell, so items past the ninth are not shown.
        val size = mDataList.size
        // one extra slot for the add button until the limit is reached
        return if (size in 0 until MAX_COUNT) size + 1 else MAX_COUNT
    }

    override fun getItemViewType(position: Int): Int {
        // Positions past the stored media map to the add cell, which is only the final cell when
        // fewer than nine are picked.
        return if (position in 0 until mDataList.size) {
            TYPE_MEDIA
        } else {
            TYPE_ADD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            val data = mDataList[position]
            holder.bindMedia(data)
        } else if (holder is AddViewHolder) {
            holder.bindAddIcon()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MEDIA -> {
                // Both types inflate the same layout; each holder's init decides whether the
                // delete button shows.
                val binding = TwoImageBinding.inflate(inflater, parent, false)
                MediaViewHolder(binding)
            }
            else -> {
                val binding = TwoImageBinding.inflate(inflater, parent, false)
                AddViewHolder(binding)
            }
        }
    }

    fun setData(list: List<LocalMedia>) {
        // The diff must be computed before clearing, because mDataList is the same list object
        // passed in as olds.
        val diffResult = DiffUtil.calculateDiff(MediaDiffCallback(mDataList, list))
        mDataList.clear()
        mDataList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    class MediaDiffCallback(
        private val olds: List<LocalMedia>,
        private val news: List<LocalMedia>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // getOrNull makes the add slot compare as null, so an add cell at the same position
            // matches itself; media compare by LocalMedia's equals.
            return news.getOrNull(newItemPosition) == olds.getOrNull(oldItemPosition)
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news.getOrNull(newItemPosition) == olds.getOrNull(oldItemPosition)
        }

        // Sized as the cells that getItemCount shows, the add button (null here) included.
        override fun getNewListSize() = minOf(news.size + 1, MAX_COUNT)

        override fun getOldListSize() = minOf(olds.size + 1, MAX_COUNT)

    }

    inner class AddViewHolder(val binding: TwoImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnDelete.setVisible(false)
            binding.root.setOnClickListener {
                callback.onAdd()
            }
        }

        fun bindAddIcon() {
            binding.image.loadImage(R.drawable.icon_add_photo)
        }
    }

    inner class MediaViewHolder(val binding: TwoImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnDelete.setVisible(true)
            binding.root.setOnClickListener {
                // The tag is set in bindMedia, so this cast relies on the holder having been
                // bound.
                callback.onPreview(it.tag as LocalMedia)
            }
            binding.btnDelete.setOnClickListener {
                // Reads the tag from the delete button's direct parent, which therefore has to be
                // the tagged root view.
                callback.onDelete((it.parent as View).tag as LocalMedia)
            }
        }

        fun bindMedia(data: LocalMedia) {
            binding.root.tag = data
            binding.image.loadImage(data.compressPath)
            binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    interface PhotoActionListener {
        fun onDelete(media: LocalMedia)
        fun onPreview(media: LocalMedia)
        fun onAdd()
    }
}

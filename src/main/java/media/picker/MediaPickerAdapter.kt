/*
 * Shows up to three picked media items in a RecyclerView, followed by an add placeholder while
 * fewer than three are shown. getItemCount and getItemViewType together lay out the cells:
 * positions below the item count hold media, and the one after it holds the placeholder. Each
 * holder wires its clicks once when it is created and reports them through MediaActionListener;
 * media cells take their item from the view tag that bind sets. setData diffs the cells before and
 * after with MediaDiffCallback and dispatches the changes.
 */
package media.picker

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

class MediaPickerAdapter(
    private val listener: MediaActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<LocalMedia>()

    companion object {
        private const val VIEW_TYPE_PLACEHOLDER = 1
        private const val VIEW_TYPE_MEDIA = 2
    }

    /**
     * E.g. 0 items give 1 cell (placeholder only), 2 give 3 cells, and 3 or more give 3 media
     * cells with no placeholder.
     */
    override fun getItemCount(): Int {
        val size = items.size
        return when (size) {
            in 0 until 3 -> size + 1
            else -> 3
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            in 0 until items.size -> VIEW_TYPE_MEDIA
            else -> VIEW_TYPE_PLACEHOLDER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MediaViewHolder -> holder.bind(items[position])
            is PlaceholderViewHolder -> holder.bindPlaceholder()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_MEDIA -> {
                val binding = TwoImageBinding.inflate(inflater, parent, false)
                MediaViewHolder(binding)
            }
            else -> {
                val binding = TwoImageBinding.inflate(inflater, parent, false)
                PlaceholderViewHolder(binding)
            }
        }
    }

    fun setData(list: List<LocalMedia>) {
        val diffCallback = MediaDiffCallback(items, list)
        val diff = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(list)

        diff.dispatchUpdatesTo(this)
    }


    inner class MediaViewHolder(private val binding: TwoImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Media cells show the delete button, and placeholder cells hide it, so a recycled
            // view of either type shows the right state.
            binding.btnDelete.setVisible(true)

            binding.root.setOnClickListener {
                listener.onItemClick(it.tag as LocalMedia)
            }

            binding.btnDelete.setOnClickListener {
                // Relies on the delete button's direct parent being the root view that bind tags.
                listener.onDeleteClick((it.parent as View).tag as LocalMedia)
            }
        }

        fun bind(data: LocalMedia) {
            binding.root.tag = data
            binding.image.loadImage(data.compressPath)
            binding.image.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    inner class PlaceholderViewHolder(private val binding: TwoImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.btnDelete.setVisible(false)

            binding.root.setOnClickListener {
                listener.onAddClick()
            }
        }

        /**
         * The placeholder shows a fixed drawable in place of a media image.
         */
        fun bindPlaceholder() {
            binding.image.loadImage(R.drawable.account_icon_def_head)
        }
    }

    interface MediaActionListener {
        fun onDeleteClick(media: LocalMedia)
        fun onAddClick()
        fun onItemClick(media: LocalMedia)
    }


    class MediaDiffCallback(
        private val oldItems: List<LocalMedia>,
        private val newItems: List<LocalMedia>
    ) : DiffUtil.Callback() {

        // The lists are diffed as the cells that getItemCount shows: at most 3, with the "add"
        // placeholder (null here) after fewer than 3 media.
        override fun getOldListSize(): Int = minOf(oldItems.size + 1, 3)
        override fun getNewListSize(): Int = minOf(newItems.size + 1, 3)

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Positions past the media list give null on both sides, so the placeholder cell
            // matches itself; e.g. going from 1 to 2 items, old position 1 (placeholder) and new
            // position 2 (placeholder) compare equal.
            return newItems.getOrNull(newItemPosition) == oldItems.getOrNull(oldItemPosition)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Contents are judged by the same equality, so a matched cell is never rebound.
            return areItemsTheSame(oldItemPosition, newItemPosition)
        }
    }

}

/*
 * Shows road search results or history entries in a RecyclerView and reports the tapped entry to
 * the constructor callback. Each row's view is tagged with its entry when bound, and the click
 * listener set once per holder reads that tag back, so clicks always map to the current entry
 * after recycling. setData diffs the old and new lists with DiffUtil before swapping them in and
 * dispatching the changes.
 */
package escort.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageTextBinding2
import com.pelreza.escort.entity.local.AmapRoadInfo

class RoadInfoAdapter(
    private val itemClickCallback: (AmapRoadInfo) -> Unit,
) : RecyclerView.Adapter<RoadInfoAdapter.RoadInfoViewHolder>() {

    private val items = ArrayList<AmapRoadInfo>()

    /**
     * Stores the entry as the root tag so the click listener in RoadInfoViewHolder can find it
     * later.
     */
    override fun onBindViewHolder(holder: RoadInfoViewHolder, position: Int) {
        val item = items[position]
        holder.binding.root.tag = item
        holder.binding.titleText.text = item.keyword
        holder.binding.valueText.text = item.address
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoadInfoViewHolder {
        val binding =
            ImageTextBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoadInfoViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(list: List<AmapRoadInfo>) {
        // The old list is copied before items is cleared, because the diff must still read the
        // previous entries.
        val diffCallback = RoadInfoDiffCallback(items.toList(), list)
        val diff = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(list)

        diff.dispatchUpdatesTo(this)
    }

    inner class RoadInfoViewHolder(val binding: ImageTextBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A root with no entry tag gives null here, and the callback is skipped.
                val data = it.tag as? AmapRoadInfo
                data?.let { itemClickCallback.invoke(it) }
            }
        }
    }

    class RoadInfoDiffCallback(
        private val oldItems: List<AmapRoadInfo>,
        private val newItems: List<AmapRoadInfo>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        /**
         * Entries are matched by equality, so an equal entry that moved is reported as a move, not
         * a remove and insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always reporting changed contents makes every matched row rebind.
            return false
        }
    }
}

/*
 * Shows trip history rows in a RecyclerView, each bound from a TripCheckWrapper. setData diffs the
 * new list against a snapshot of the old one, matching rows by trip id, and dispatches only the
 * changes. Change payloads let a row toggle just its delete view when only the checked flag moved.
 * Each view carries its TripHistoryResp in its tag, and the click listeners, set once per holder,
 * read the tag back to call the TripActionListener.
 */
package app.trip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailViewBinding
import com.pelreza.escort.entity.internet.resp.TripHistoryResp
import ext.setVisible

class TripHistoryAdapter(val callback: TripActionListener) :
    RecyclerView.Adapter<TripHistoryAdapter.TripViewHolder>() {
    /**
     * Replaced only in setData, so it stays in step with the dispatched diff.
     */
    private val trips = ArrayList<TripCheckWrapper>()

    interface TripActionListener {
        fun onItemLongClick(resp: TripHistoryResp)
        fun onItemClick(resp: TripHistoryResp)
        fun onClearClick()
        fun onDeleteClick(resp: TripHistoryResp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding = DetailViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.bind(trips[position])
    }

    /**
     * Reads every payload, as RecyclerView may merge them; each is a list of codes from
     * getChangePayload. Code 1 means checked changed, so only the delete view updates. Code 2
     * means data changed, so the row fully rebinds.
     */
    override fun onBindViewHolder(holder: TripViewHolder, position: Int, payloads: MutableList<Any>) {
        (payloads.filterIsInstance<List<*>>().flatten().takeIf { it.isNotEmpty() })?.run{
            // bindTag runs before the codes, so the listeners see current data even when only
            // checked changed. An empty flattened list falls back to super, which does a full
            // bind.
            val data = trips[position]
            holder.bindTag(data.data)
            this.forEach {
                when (it) {
                    1 -> holder.setDeleteVisible(data.checked)
                    2 -> holder.bind(data)
                }
            }
        } ?:super.onBindViewHolder(holder, position, payloads)

    }

    override fun getItemCount(): Int {
        return trips.size
    }

    fun setData(data: List<TripCheckWrapper>) {
        // The old list is passed as a toList copy because DiffUtil calls getChangePayload during
        // dispatchUpdatesTo, after trips has already been cleared and refilled.
        DiffUtil.calculateDiff(TripDiffCallback(data,trips.toList())).run {
            trips.clear()
            trips.addAll(data)
            dispatchUpdatesTo(this@TripHistoryAdapter)
        }
    }

    inner class TripViewHolder(private val binding: DetailViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The long click is consumed only when the tag holds a trip; otherwise it returns
            // false and the event passes on.
            binding.root.setOnLongClickListener {
                (it.tag as? TripHistoryResp)?.run {
                    callback.onItemLongClick(this)
                    true
                } ?: false
            }
            binding.root.setOnClickListener {
                (it.tag as? TripHistoryResp)?.run {
                    callback.onItemClick(this)
                }
            }
            // The title view triggers deletion and reads the trip from its own tag, which bindTag
            // sets.
            binding.scTvTitle.setOnClickListener {
                (it.tag as? TripHistoryResp)?.run {
                    callback.onDeleteClick(this)
                }
            }
            // Tapping the container that is shown for checked rows calls onClearClick, with no
            // trip passed.
            binding.scTvContainer.setOnClickListener {
                callback.onClearClick()
            }
        }

        fun bindTag(data: TripHistoryResp) {
            binding.root.tag = data
            binding.scTvTitle.tag = data
        }

        fun bind(data: TripCheckWrapper) {
            val resp = data.data
            bindTag(resp)
            binding.scTvSubTitle.text = resp.formatDistance()
            binding.scTvCaption.text = resp.formatStartAddress()
            binding.scTvValue.text = resp.formatEndAddress()
            binding.scTvBadge.text = resp.formatStartTime()
            setDeleteVisible(data.checked)

        }

        fun setDeleteVisible(visible: Boolean) {
            binding.scTvContainer.setVisible(visible)
        }
    }

    inner class TripDiffCallback(
        private val newList: List<TripCheckWrapper>,
        private val oldList: List<TripCheckWrapper>
    ): DiffUtil.Callback() {
        /**
         * Rows match by trip id. Contents also compare the checked flag and the response through
         * equals, so a change in either produces a payload.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newOne = newList[newItemPosition]
            val oldOne = oldList[oldItemPosition]
            return newOne.checked == oldOne.checked && newOne.data == oldOne.data
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].data.id == oldList[oldItemPosition].data.id
        }

        /**
         * For example, a row whose checked flag went from false to true with the same data returns
         * [1]; if its data changed as well, it returns [1, 2].
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            val list = mutableListOf<Int>()
            val newOne = newList[newItemPosition]
            val oldOne = oldList[oldItemPosition]
            if (newOne.checked != oldOne.checked) {
                list.add(1)
            }
            if(newOne.data != oldOne.data){
                list.add(2)
            }
            return list
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }
    }
}

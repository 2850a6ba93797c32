/*
 * Lists manual entries by title and passes a tapped entry to the callback given at construction.
 * The held list changes only through submitList. It computes a DiffUtil result against the current
 * contents before swapping them, then sends only the needed change notifications. Clicks find
 * their entry through the row's view tag.
 */
package manual.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ViewIconTextBinding
import com.pelreza.escort.entity.internet.resp.manual.ManualItemResp

class ManualItemAdapter(val clickCallback: (ManualItemResp) -> Unit) :
    RecyclerView.Adapter<ManualItemAdapter.ItemViewHolder>() {

    private val mDataList = ArrayList<ManualItemResp>()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ViewIconTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ItemViewHolder(binding)
    }

    fun submitList(list: List<ManualItemResp>) {
        // The callback holds mDataList itself as the old list, so the synchronous calculateDiff
        // has to finish before the clear below.
        val diffCallback = ManualItemCallback(mDataList, list)
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(diffCallback)
        mDataList.clear()
        mDataList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = mDataList.size


    inner class ItemViewHolder(val binding: ViewIconTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // bind sets the tag, so this listener, added once in init, reads the entry the row
                // is currently showing.
                val item = it.tag as ManualItemResp
                clickCallback(item)
            }
        }

        fun bind(data: ManualItemResp) {
            binding.titleText.text = data.title
            binding.root.tag = data
        }
    }

    class ManualItemCallback(
        private val olds: List<ManualItemResp>,
        private val news: List<ManualItemResp>
    ) : androidx.recyclerview.widget.DiffUtil.Callback() {
        /**
         * Equality decides identity as well as content, so for a changed entry both checks are
         * false and DiffUtil reports a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition] == news[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition] == news[newItemPosition]
        }

        override fun getNewListSize(): Int = news.size
        override fun getOldListSize(): Int = olds.size

    }
}

/*
 * Shows manual categories as icon-and-title rows and passes a tapped row's item to the callback
 * given at construction. submitList diffs the held list against the new one, replaces the held
 * contents, then has DiffUtil notify the RecyclerView of only the changed positions. Each holder
 * reads its item back from the root view's tag when clicked.
 */
package manual.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTitleBinding
import com.pelreza.escort.entity.internet.resp.manual.ManualCategoryResp
import ext.loadImage

class ManualCategoryAdapter(val clickCallback: (ManualCategoryResp) -> Unit) :
    RecyclerView.Adapter<ManualCategoryAdapter.CategoryViewHolder>() {
    private val mDataList = ArrayList<ManualCategoryResp>()

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(mDataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = IconTitleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CategoryViewHolder(binding)
    }

    fun submitList(list: List<ManualCategoryResp>) {
        // The diff must be calculated before mDataList is cleared, because the callback uses this
        // same list object as its old side; clearing first would make every row look newly
        // inserted.
        val diffCallback = CategoryDiffCallback(mDataList, list)
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(diffCallback)
        mDataList.clear()
        mDataList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }


    override fun getItemCount(): Int {
        return mDataList.size
    }


    /**
     * The click listener is set once per holder and takes the item from the tag that bind writes,
     * so a recycled view reports whichever item it was last bound to.
     */
    inner class CategoryViewHolder(val binding: IconTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val item = it.tag as ManualCategoryResp
                clickCallback(item)
            }
        }

        fun bind(data: ManualCategoryResp) {
            binding.ivIcon.loadImage(data.icon)
            binding.titleText.text = data.title
            binding.root.tag = data
        }
    }


    class CategoryDiffCallback(
        private val olds: List<ManualCategoryResp>,
        private val news: List<ManualCategoryResp>
    ) : androidx.recyclerview.widget.DiffUtil.Callback() {

        /**
         * Both checks use equality, so an item with any changed field counts as a different item
         * and is removed and reinserted rather than rebound in place.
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

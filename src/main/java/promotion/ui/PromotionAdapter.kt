/*
 * Shows promotion images in a RecyclerView, one image per item, with no click handling. setData
 * diffs a snapshot of the current list against the incoming one, replaces the contents, then
 * dispatches the computed updates.
 */
package promotion.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageFrameBinding
import com.pelreza.escort.entity.internet.resp.PromotionResp
import ext.loadImage

class PromotionAdapter : RecyclerView.Adapter<PromotionAdapter.PromotionViewHolder>() {
    private val dataList = ArrayList<PromotionResp>()

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val resp = dataList[position]
        holder.binding.image.loadImage(resp.img.imgUrl)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder {
        val binding = ImageFrameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PromotionViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    fun setData(list: List<PromotionResp>) {
        // PromotionDiffCallback takes the new list first and the old one second. The old side is a
        // copy, so the diff does not depend on dataList after it is cleared.
        val diff = DiffUtil.calculateDiff(PromotionDiffCallback(list, dataList.toMutableList()))
        dataList.clear()
        dataList.addAll(list)
        diff.dispatchUpdatesTo(this)
    }


    /**
     * The scale type is set once when the holder is created, since binding only swaps the image.
     */
    class PromotionViewHolder(val binding: ImageFrameBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.image.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        }
    }


    class PromotionDiffCallback(
        private val new: List<PromotionResp>,
        private val old: List<PromotionResp>
    ) : DiffUtil.Callback() {
        /**
         * Equality serves for identity and content alike, so a changed promotion is treated as
         * removed and reinserted.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == new[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return old[oldItemPosition] == new[newItemPosition]
        }

        override fun getNewListSize(): Int = new.size
        override fun getOldListSize(): Int = old.size

    }
}

/*
 * Shows community activities as author cards in a RecyclerView. setData diffs the new list against
 * a copy of the current one and sends only the resulting updates to the view. Each bound row
 * stores its item in the root view's tag. The holder's click listener reads that tag and passes
 * the item to clickCallback.
 */
package ui.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuthorCardBinding
import com.pelreza.escort.entity.internet.resp.community.CommunityActivityResp
import ext.loadImage

class CommunityActivityAdapter(
    private val clickCallback: (activity: CommunityActivityResp) -> Unit,
    private val onItemBoundCallback: ((position: Int) -> Unit)?
) : RecyclerView.Adapter<CommunityActivityAdapter.ActivityViewHolder>() {

    private val dataList = ArrayList<CommunityActivityResp>()

    fun setData(list: List<CommunityActivityResp>) {
        // The old side is a snapshot taken before dataList is cleared and refilled, so the diff
        // compares against the real previous content.
        val diffUtil = DiffUtil.calculateDiff(CommunityDiffCallback(list, dataList.toList()))
        this.dataList.clear()
        this.dataList.addAll(list)
        diffUtil.dispatchUpdatesTo(this)
    }

    class CommunityDiffCallback(
        private val news: List<CommunityActivityResp>,
        private val olds: List<CommunityActivityResp>
    ) : DiffUtil.Callback() {
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Both checks use plain equality, so a changed item counts as a removal plus an
            // insertion, not as a content change.
            return news[newItemPosition] == olds[oldItemPosition]
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition] == olds[oldItemPosition]
        }

        override fun getNewListSize(): Int {
            return news.size
        }

        override fun getOldListSize(): Int {
            return olds.size
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityViewHolder {
        val binding = AuthorCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActivityViewHolder, position: Int) {
        val data = dataList[position]
        holder.binding.root.tag = data

        holder.binding.ivCover.loadImage(data.image?.imgUrl)
        holder.binding.labelTwo.text = data.formatState
        // Status 2 disables the label and only status 1 activates it. Any other value leaves it
        // enabled but not activated.
        holder.binding.labelTwo.isEnabled = data.status != 2
        holder.binding.labelTwo.isActivated = data.status == 1
        holder.binding.labelThree.text = data.title
        holder.binding.heading.text = "时间：${data.formatDate}"
        holder.binding.authorView.setAuthorInfo(data.author)
    }

    override fun onBindViewHolder(
        holder: ActivityViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Runs on every bind, before the row is filled, and passes only the position. super then
        // calls the two-argument bind.
        onItemBoundCallback?.invoke(position)
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    inner class ActivityViewHolder(val binding: AuthorCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A missing or foreign tag, as before the first bind, makes the click do nothing.
                val currentItem =
                    (it.tag as? CommunityActivityResp) ?: return@setOnClickListener
                clickCallback(currentItem)
            }
        }
    }
}

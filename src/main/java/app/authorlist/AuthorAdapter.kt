/*
 * Shows a list of authors with a follow button in a RecyclerView and forwards taps to
 * clickCallback, passing true for the follow button and false for the rest of the row. updateData
 * diffs the new list against a snapshot of the current one by userId. When only the follow field
 * changed, the diff emits payload code 1, so the payload form of onBindViewHolder refreshes just
 * the follow button instead of rebinding the whole row. The view holder keeps the bound entity in
 * view tags, and the click listeners read it back from there.
 */
package app.authorlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuthorInfoBinding2
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity

/**
 * 作者列表adapter
 */
internal class AuthorAdapter constructor(
    val clickCallback: (isFollowClick: Boolean, user: AuthorEntity) -> Unit
) : RecyclerView.Adapter<AuthorAdapter.AuthorViewHolder>() {

    private val dataList = ArrayList<AuthorEntity>()

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onBindViewHolder(
        holder: AuthorViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView may merge payloads. Only non-empty list payloads are applied partially, all
        // together; anything else goes through super, which does a full bind. Code 1 means only
        // the follow state changed.
        val payload = if (payloads.all { it is List<*> && it.isNotEmpty() }) payloads.flatMap { it as List<*> } else null
        // Example: payloads [[1]] flatten to [1], and only the follow button is rebound. No
        // payloads at all, or a single empty list, falls through to the full bind.
        if (payload !is List<*> || payload.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            payload.forEach {
                when (it) {
                    1 -> holder.bindFollowState(dataList[position])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        val binding = AuthorInfoBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return AuthorViewHolder(binding)
    }

    /** 更新数据 */
    fun updateData(newDatas: List<AuthorEntity>) {
        // Snapshot of the old contents, because dataList is cleared before dispatchUpdatesTo,
        // which still works from the callback's old list.
        val callback = AuthorDiffCallback(dataList.toList(), newDatas)
        DiffUtil.calculateDiff(callback).apply {
            // The data is swapped before dispatching so that rebinds triggered by the
            // notifications read the new items.
            dataList.clear()
            dataList.addAll(newDatas)
            dispatchUpdatesTo(this@AuthorAdapter)
        }
    }

    override fun getItemCount() = dataList.size

    inner class AuthorViewHolder(private val binding: AuthorInfoBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once per holder and read the entity from the view tag, so they always
         * act on whatever bind last stored.
         */
        init {
            binding.root.setOnClickListener {
                val data = it.tag as AuthorEntity
                clickCallback.invoke(false, data)
            }
            binding.nameText.setOnClickListener {
                val data = it.tag as AuthorEntity
                clickCallback.invoke(true, data)
            }
        }

        fun bind(data: AuthorEntity) {
            binding.authorView.setAuthorInfo(data)
            bindFollowState(data)
            binding.root.tag = data
        }

        fun bindFollowState(data: AuthorEntity) {
            binding.nameText.isActivated = data.isFollow
            binding.nameText.text = if (data.isFollow) "已关注" else "关注"
            // Set here as well, so a payload-only update leaves the follow button pointing at the
            // new entity.
            binding.nameText.tag = data
        }

    }

    private class AuthorDiffCallback(
        private val oldList: List<AuthorEntity>,
        private val newList: List<AuthorEntity>
    ) : DiffUtil.Callback() {

        /**
         * Rows with the same userId count as unchanged unless follow differs, and that difference
         * yields payload 1 below.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].follow == newList[newItemPosition].follow
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].userId == newList[newItemPosition].userId
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return mutableListOf<Any>().apply {
                if (oldList[oldItemPosition].follow != newList[newItemPosition].follow) {
                    add(1)
                }
            }
        }

        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size
    }

    companion object {

    }

}

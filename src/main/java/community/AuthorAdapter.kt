/*
 * RecyclerView adapter that shows author entries and reports taps through clickCallback.
 * submitList diffs the current items against the new list, swaps the contents, then dispatches the
 * diff so that only changed rows update. Each holder stores its bound entity in the root view's
 * tag. The click listener, set once when the holder is created, reads that tag, so a click reports
 * the item last bound to that holder.
 */
package community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AuthorBinding
import com.pelreza.escort.entity.internet.resp.community.AuthorEntity

internal class AuthorAdapter(
    val clickCallback: (AuthorEntity) -> Unit
): RecyclerView.Adapter<AuthorAdapter.AuthorViewHolder>() {
    /**
     * The adapter owns this list; submitList copies the caller's items into it rather than keeping
     * the caller's list.
     */
    private val dataList = mutableListOf<AuthorEntity>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorViewHolder {
        return AuthorViewHolder(AuthorBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    fun submitList(list: List<AuthorEntity>) {
        val callback = AuthorDiffCallback(this.dataList, list)
        val diffResult = DiffUtil.calculateDiff(callback)
        // The diff must be computed before this clear, because the callback holds dataList itself
        // as its old list. Clearing first would make every old item look removed.
        this.dataList.clear()
        this.dataList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class AuthorViewHolder(private val binding: AuthorBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                clickCallback(it.tag as AuthorEntity)
            }
        }
        fun bind(data: AuthorEntity) {
            with(binding) {
                binding.authorView.setAuthorInfo(data)
                root.tag = data
            }
        }
    }

    class AuthorDiffCallback(
        private val oldList: List<AuthorEntity>,
        private val newList: List<AuthorEntity>
    ): DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Both checks use equals, so an author whose data changed counts as a removal plus an
         * insertion, not an in-place update.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}

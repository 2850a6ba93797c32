/*
 * Shows credit history entries in a RecyclerView. updateList swaps in a new list and lets DiffUtil
 * dispatch the minimal insert, remove and change events. onBindViewHolder hands each entry to
 * CreditHistoryViewHolder, which fills a three-text row, and CreditHistoryDiffCallback compares
 * entries by equality.
 */
package app.credit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TextTripleBinding2
import app.util.DateFormatType
import app.util.DateTimeUtil
import com.pelreza.escort.entity.internet.resp.credit.CreditHistoryResp

class CreditHistoryAdapter : RecyclerView.Adapter<CreditHistoryAdapter.CreditHistoryViewHolder>() {

    /**
     * Backing list owned by the adapter; only updateList replaces it, so the item count stays in
     * step with the dispatched events.
     */
    private val creditHistoryList = mutableListOf<CreditHistoryResp>()

    fun updateList(list: List<CreditHistoryResp>) {
        // The diff is computed first, while creditHistoryList still holds the old rows, and only
        // then is the list replaced; dispatching after the swap means the adapter already reports
        // the new size when the events arrive.
        DiffUtil.calculateDiff(CreditHistoryDiffCallback(creditHistoryList, list)).apply {
            creditHistoryList.clear()
            creditHistoryList.addAll(list)
            dispatchUpdatesTo(this@CreditHistoryAdapter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditHistoryViewHolder {
        return CreditHistoryViewHolder(
            TextTripleBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: CreditHistoryViewHolder, position: Int) {
        holder.bind(creditHistoryList[position])
    }

    override fun getItemCount(): Int = creditHistoryList.size

    class CreditHistoryViewHolder(private val binding: TextTripleBinding2) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: CreditHistoryResp) {
            binding.apply {
                secondText.text = data.desc
                firstText.text = DateTimeUtil.formatDate(data.updateTime, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM_SS)
                thirdText.apply {
                    text = data.creditCount.toString()
                    // Activated is true for zero or positive counts (0, 12) and false for negative
                    // ones (-5), so state-based styling can tell them apart.
                    isActivated = data.creditCount >= 0
                }
            }
        }
    }

    class CreditHistoryDiffCallback(
        private val oldList: List<CreditHistoryResp>,
        private val newList: List<CreditHistoryResp>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Equality serves as both identity and content check, so an edited entry counts as a
         * remove plus an insert rather than a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
                = oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean
                = oldList[oldItemPosition] == newList[newItemPosition]
    }

}

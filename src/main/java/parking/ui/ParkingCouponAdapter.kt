/*
 * Shows parking coupons in a RecyclerView, one card per ParkingCouponResp. setData diffs the new
 * list against the current one. When only a coupon's state changes, the diff sends a payload, so
 * onBindViewHolder reruns applyState alone instead of a full bind. A click on the title reaches
 * clickListener only when the coupon's state put it into that view's tag during applyState.
 */
package parking.ui

import com.pelreza.escort.R
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ConstraintImageTextBinding

import com.pelreza.escort.entity.internet.resp.mall.ParkingCouponResp

import ext.loadImage

class ParkingCouponAdapter(
    val clickListener: (ParkingCouponResp) -> Unit,
) : RecyclerView.Adapter<ParkingCouponAdapter.ViewHolder>() {

    /**
     * Replaced only through setData, so the diff and the dispatched updates stay consistent with
     * this list.
     */
    private val items = ArrayList<ParkingCouponResp>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ConstraintImageTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads from DiffCallback arrive as lists, and several may be merged. If there is no
        // payload, or the first one is not a list, the call falls back to super, which performs
        // the full bind.
        if (payloads.firstOrNull() is List<*>) {
            for (payload in payloads.filterIsInstance<List<*>>().flatten()) {
                if (payload == CHANGE_STATUS) {
                    holder.applyState(items[position])
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = items.size

    fun setData(list: List<ParkingCouponResp>) {
        // The old list is copied before items is cleared. The diff is dispatched only after items
        // holds the new list, so getItemCount already matches when RecyclerView applies the
        // updates.
        val result = DiffUtil.calculateDiff(DiffCallback(items.toList(), list))
        items.clear()
        items.addAll(list)
        result.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(val binding: ConstraintImageTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private fun onItemClick(view: View) {
            (view.tag as? ParkingCouponResp)?.let {
                clickListener.invoke(it)
            }
        }

        init {
            // The listener is registered once per holder and reads the coupon from the view tag at
            // click time, so a recycled holder reports the coupon applied to it last, or nothing.
            binding.titleText.setOnClickListener(::onItemClick)
        }

        /**
         * Fill the data
         */
        fun bind(data: ParkingCouponResp) {
            // Type 1 shows the value at 24dp followed by "天" at 11dp, while other types show only
            // the value at 24dp. The start and end dates are then formatted into a string
            // resource.
            binding.actionText.text = if (data.type == 1) {
                SpannableStringBuilder().append(
                    data.value,
                    AbsoluteSizeSpan(24, true),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                ).append(
                    "天",
                    AbsoluteSizeSpan(11, true),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                SpannableStringBuilder().append(
                    data.value,
                    AbsoluteSizeSpan(24, true),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.subtitleText.text = data.name
            binding.valueText.text =
                binding.valueText.context.getString(
                    2132017333,
                    data.startDate,
                    data.endDate
                )
            applyState(data)
        }

        /**
         * Fill the relative state of data
         */
        fun applyState(data: ParkingCouponResp) {
            val context = binding.root.context
            val content: String
            val titleTextColor: Int
            val payoffTextColor: Int
            val icon: Int
            // States 1 and 2 store the coupon as the title's tag, which makes it clickable, and
            // use the main and primary colors. State 0 and any other state clear the tag and use
            // greys, each with its own text and background image. Example: a coupon moving from
            // state 1 to 0 loses its click target on the next applyState.
            when (data.state) {
                1, 2 -> {
                    binding.titleText.tag = data
                    content = context.getString(
                        if (data.state == 1) {
                            2132017910
                        } else {
                            2132017912
                        }
                    )
                    titleTextColor = ContextCompat.getColor(context, R.color.text_main)
                    payoffTextColor = ContextCompat.getColor(context, R.color.colorPrimary)
                    icon = 2131231445
                }
                0 -> {
                    binding.titleText.tag = null
                    // R.string.str_vertical_coupon_used
                    content = context.getString(2132017911)
                    titleTextColor = ContextCompat.getColor(context, R.color.grey_6e6e6e)
                    payoffTextColor = ContextCompat.getColor(context, R.color.grey_6e6e6e)
                    icon = 2131231446
                }
                else -> {
                    binding.titleText.tag = null
                    // invalid coupon
                    content = context.getString(2132017909)
                    titleTextColor = ContextCompat.getColor(context, R.color.color_7d7d7d)
                    payoffTextColor = ContextCompat.getColor(context, R.color.color_7d7d7d)
                    icon = 2131231444
                }
            }
            binding.ivBg.loadImage(icon)
            binding.titleText.text = content
            binding.actionText.setTextColor(titleTextColor)
            binding.subtitleText.setTextColor(payoffTextColor)
            binding.valueText.setTextColor(payoffTextColor)
        }
    }

    inner class DiffCallback(
        private val olds: List<ParkingCouponResp>,
        private val news: List<ParkingCouponResp>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = olds.size

        override fun getNewListSize(): Int = news.size

        /**
         * Items match only when they are equal as a whole, and contents are compared by state
         * alone, so a change in any other field does not count as a content change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition] == olds[oldItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return news[newItemPosition].state == olds[oldItemPosition].state
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
            // Returns a list holding CHANGE_STATUS when the state differs, otherwise an empty
            // list, which the payload branch of onBindViewHolder handles by doing nothing.
            return arrayListOf<Any>().apply {
                if (news[newItemPosition].state != olds[oldItemPosition].state) {
                    add(CHANGE_STATUS)
                }
            }
        }
    }

    companion object {
        private const val CHANGE_STATUS = 1
    }
}

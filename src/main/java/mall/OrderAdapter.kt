/*
 * Shows mall orders in a RecyclerView with two layouts: physical goods for typeId 1 and card
 * orders for any other type. submitList diffs the adapter's own copy against the new list.
 * OrderDiffCallback gives a payload to items whose only change is their status, so the payload
 * bind redraws just the status views. Click listeners are attached once per holder and read the
 * order from view tags that each status bind refreshes, then forward it to the OrderActionListener
 * given to the constructor.
 */
package mall

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaOrderResp
import app.ui.binding.DetailInfoBinding
import app.ui.binding.InfoPanelBinding
import ext.loadImageWithPlaceholder
import ext.setVisible
import app.util.DateFormatType
import app.util.DateTimeUtil

class OrderAdapter(
    private val callback: OrderActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter and changed only in submitList, so later edits to a list the caller
     * passed in are not seen.
     */
    private val mDataList = mutableListOf<BrivoTiaOrderResp>()

    fun submitList(list: List<BrivoTiaOrderResp>) {
        // The old items are copied first because the list is cleared and refilled before the
        // result is dispatched. The callback is still consulted at that point for change payloads.
        val diffResult = DiffUtil.calculateDiff(OrderDiffCallback(mDataList.toList(), list))
        mDataList.clear()
        mDataList.addAll(list)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = mDataList.size

    /**
     * typeId 1 maps to the physical layout, and every other value, unknown ones included, maps to
     * the card layout.
     */
    override fun getItemViewType(position: Int) = when (mDataList[position].typeId) {
        1 -> TYPE_PHYSICAL
        else -> TYPE_CARD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mDataList[position]
        when (holder) {
            is PhysicalOrderViewHolder -> holder.bindPhysicalOrder(data)
            is CardOrderViewHolder -> holder.bindCardOrder(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PHYSICAL -> {
                PhysicalOrderViewHolder(
                    DetailInfoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> CardOrderViewHolder(
                InfoPanelBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * A status payload rebinds only the status views. Any other payload, or none, goes through
     * super, which falls back to the full two-argument bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.contains(ORDER_STATUS_CHANGE)) {
            val data = mDataList[position]
            when (holder) {
                is PhysicalOrderViewHolder -> holder.bindStatus(data)
                is CardOrderViewHolder -> holder.bindStatus(data)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    inner class PhysicalOrderViewHolder(val binding: DetailInfoBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once here, and each reads the order from the clicked view's tag, so a
         * click before the first bind, with no tag yet, is ignored. nameText triggers the tertiary
         * action, dateText the secondary and idText the primary.
         */
        init {
            binding.nameText.setOnClickListener {
                callback.onTertiaryAction(it.tag as? BrivoTiaOrderResp ?: return@setOnClickListener)
            }

            binding.dateText.setOnClickListener {
                callback.onSecondaryAction(it.tag as? BrivoTiaOrderResp ?: return@setOnClickListener)
            }

            binding.idText.setOnClickListener {
                callback.onPrimaryAction(it.tag as? BrivoTiaOrderResp ?: return@setOnClickListener)
            }
        }

        /**
         * Fills every field of the physical layout and ends with bindStatus, so the full bind and
         * the status-only payload bind draw the status the same way.
         */
        fun bindPhysicalOrder(data: BrivoTiaOrderResp) {
            val context = binding.root.context

            val posted = DateTimeUtil.formatDate(
                data.orderTime,
                DateFormatType.STANDARD_YYYY_MM_DD_HH_MM
            )
            binding.descriptionText.text = "下单时间：$posted"

            val size = context.resources.getDimension(R.dimen.strand_width_large).toInt()
            data.productImg?.let {
                binding.ivProductImage.loadImageWithPlaceholder(it, size)
            }
            // Without an image the old drawable is cleared, so a recycled holder does not keep
            // showing the previous order's picture.
            if (data.productImg == null) binding.ivProductImage.setImageDrawable(null)
            binding.priceText.text = data.productName
            binding.phoneText.text = data.productSpec
            // Shows the price in the larger 36 size followed by the unit text in the 28 size, each
            // span covering only its own appended text.
            binding.addressText.text = SpannableStringBuilder().apply {
                append(
                    data.productPrice.toString(),
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.font_size_36)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(
                    "积分",
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.font_size_28)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.statusText.text = data.orderNo

            val physicalInfo = data.physicalInfo
            binding.typeText.text = physicalInfo?.receiverName ?: ""
            binding.sizeText.text = physicalInfo?.receiverPhone ?: ""
            // joinToString uses its default comma-and-space separator and writes a null part as
            // the text null, so a missing region with address A shows as null, A.
            binding.emailText.text = listOf(physicalInfo?.region, physicalInfo?.address).joinToString()

            bindStatus(data)
        }

        /**
         * Also runs alone for status payloads, so it resets the tags on all three clickable views,
         * and after a payload-only update clicks pass the new order object.
         */
        fun bindStatus(data: BrivoTiaOrderResp) {
            val context = binding.root.context

            binding.weightText.text = data.statusDesc

            val statusId = data.statusId

            // Status 5 is green, 1 and 6 are orange, 2 to 4 are light gray, and 9 as well as any
            // unlisted status is dark gray.
            val color = when (statusId) {
                9 -> R.color.colorDarkGrayFF5E5E5E
                5 -> R.color.colorGreen
                1, 6 -> R.color.colorOrange
                2, 3, 4 -> R.color.colorLightGray393939
                else -> R.color.colorDarkGrayFF5E5E5E
            }
            binding.weightText.setTextColor(context.resources.getColor(color, null))
            // The refund text shows only for statuses 9 and 5, and the secondary action view only
            // for 2 and 3.
            binding.tvRefundDesc.setVisible(statusId == 9 || statusId == 5)
            binding.dateText.visibility = if (statusId == 2 || statusId == 3) View.VISIBLE else View.GONE
            binding.idText.tag = data
            binding.dateText.tag = data
            binding.nameText.tag = data
        }
    }

    /**
     * Card layout holder. Only titleText has a click listener, which sends the tagged order to the
     * tertiary action.
     */
    inner class CardOrderViewHolder(val binding: InfoPanelBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.titleText.setOnClickListener {
                callback.onTertiaryAction(it.tag as? BrivoTiaOrderResp ?: return@setOnClickListener)
            }
        }

        fun bindCardOrder(data: BrivoTiaOrderResp) {
            val context = binding.root.context

            val posted = DateTimeUtil.formatDate(
                data.orderTime,
                DateFormatType.STANDARD_YYYY_MM_DD_HH_MM
            )
            binding.footerText.text = "下单时间：$posted"

            val size = context.resources.getDimension(R.dimen.strand_width_large).toInt()
            data.productImg?.let {
                binding.ivProductImage.loadImageWithPlaceholder(it, size)
            }
            if (data.productImg == null) binding.ivProductImage.setImageDrawable(null)
            binding.valueThree.text = data.productName
            binding.valueFive.text = data.productSpec
            binding.valueFour.text = SpannableStringBuilder().apply {
                append(
                    data.productPrice.toString(),
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.font_size_36)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                append(
                    "积分",
                    AbsoluteSizeSpan(context.resources.getDimensionPixelSize(R.dimen.font_size_28)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.valueTwo.text = data.orderNo

            // The field is always written, with empty text when there is no card info or no
            // account, so no value from a recycled item survives.
            data.cardInfo?.let { it ->
                binding.valueOne.text = it.rechargeAccount ?: ""
            } ?: kotlin.run {
                binding.valueOne.text = ""
            }

            bindStatus(data)
        }

        /**
         * Uses the same color and refund rules as the physical holder, without the secondary
         * action view. Tags are refreshed here for the same payload reason.
         */
        fun bindStatus(data: BrivoTiaOrderResp) {
            val context = binding.root.context

            binding.valueSeven.text = data.statusDesc

            val statusId = data.statusId

            val color = when (statusId) {
                9 -> R.color.colorDarkGrayFF5E5E5E
                5 -> R.color.colorGreen
                1, 6 -> R.color.colorOrange
                2, 3, 4 -> R.color.colorLightGray393939
                else -> R.color.colorDarkGrayFF5E5E5E
            }
            binding.valueSeven.setTextColor(context.resources.getColor(color, null))
            binding.tvRefundDesc.setVisible(statusId == 9 || statusId == 5)
            binding.titleText.tag = data
            binding.subtitleText.tag = data
        }

    }

    /**
     * Receives the order bound to the clicked view. Primary and secondary come only from the
     * physical layout, and tertiary comes from both.
     */
    interface OrderActionListener {
        fun onPrimaryAction(order: BrivoTiaOrderResp)
        fun onSecondaryAction(order: BrivoTiaOrderResp)
        fun onTertiaryAction(order: BrivoTiaOrderResp)
    }

    /**
     * Items match by orderId, and their contents match when BrivoTiaOrderResp equality holds.
     */
    class OrderDiffCallback(
        private val olds: List<BrivoTiaOrderResp>,
        private val news: List<BrivoTiaOrderResp>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = olds.size

        override fun getNewListSize() = news.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition].orderId == news[newItemPosition].orderId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return olds[oldItemPosition] == news[newItemPosition]
        }

        // Only a status change is rebound partially
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val oldData = olds[oldItemPosition]
            val newData = news[newItemPosition]

            // Returns the payload only when statusId or statusDesc differs and every other field
            // listed here is equal. Example: status 1 becoming 5 with nothing else changed gives
            // the payload and a status-only rebind. If productName changes as well, null is
            // returned and the item is fully rebound.
            if ((oldData.statusId != newData.statusId || oldData.statusDesc != newData.statusDesc) &&
                oldData.typeId == newData.typeId &&
                oldData.orderTime == newData.orderTime &&
                oldData.productImg == newData.productImg &&
                oldData.productName == newData.productName &&
                oldData.productSpec == newData.productSpec &&
                oldData.productPrice == newData.productPrice &&
                oldData.orderNo == newData.orderNo &&
                oldData.physicalInfo == newData.physicalInfo &&
                oldData.cardInfo == newData.cardInfo
            ) {
                return ORDER_STATUS_CHANGE
            }
            return null
        }
    }

    companion object Factory {
        /**
         * The payload marker is compared by equality in onBindViewHolder, and the type constants
         * are the view types returned by getItemViewType.
         */
        private const val ORDER_STATUS_CHANGE = "payload_status"

        private const val TYPE_PHYSICAL = 1
        private const val TYPE_CARD = 2
    }
}

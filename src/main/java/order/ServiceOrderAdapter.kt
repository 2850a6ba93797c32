/*
 * Shows service orders in a RecyclerView, picking one of three card layouts by the order's
 * subtype. updateItems diffs the old and new lists with DiffUtil, swaps the stored list, then
 * sends item-level change events. getItemViewType maps each subtype to a view type,
 * onCreateViewHolder turns that into a matching holder, and onBindViewHolder calls the holder's
 * bind. Each bind casts back to its own subtype and does nothing on a mismatch.
 */
package order

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBinding
import app.context.AppContextHolder
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.ServiceOrderResp
import app.ui.binding.CardDetailBinding
import app.ui.binding.DetailCardBinding
import app.ui.binding.StatsCardBinding
import app.util.DateFormatType
import app.util.DateTimeUtil

class ServiceOrderAdapter : RecyclerView.Adapter<ViewHolder>() {

    companion object

    /**
     * The same == test decides both identity and contents. Any item not equal to its old version
     * is treated as a different item and removed and inserted, rather than changed in place.
     */
    class ServiceOrderDiffCallback(
        private val oldList: List<ServiceOrderResp>,
        private val newList: List<ServiceOrderResp>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            return newList[newItemPosition] == oldList[oldItemPosition]
        }
    }


    /**
     * This shared base lets onBindViewHolder bind any order card without knowing its subtype.
     */
    abstract class OrderViewHolder(
        binding: ViewBinding
    ) : ViewHolder(binding.root) {

        abstract fun bind(order: ServiceOrderResp)
    }

    /**
     * This holder backs an unknown view type. It is never bound, because it is not an
     * OrderViewHolder.
     */
    class PlaceholderViewHolder(text: AppCompatTextView) : ViewHolder(text)

    class OilingOrderViewHolder(private val binding: CardDetailBinding) : OrderViewHolder(binding) {

        override fun bind(order: ServiceOrderResp) {
            // A holder given another subtype keeps whatever text it showed before.
            val data = order as? ServiceOrderResp.OilingOrder ?: return

            val context = AppContextHolder.getAppContext()

            binding.apply {
                captionView.text = context.getString(R.string.order_id, data.orderId)
                valueOne.text = data.stateName
                labelOne.text = context.getString(R.string.refuel_oil_amount, data.oilAmount)
                valueThree.text = context.getString(R.string.oil_payment, data.payment)
                labelThree.text = data.oilNo
                labelTwo.text = data.stationName
                // an unparsable order time is shown as time 0
                valueTwo.text = DateTimeUtil.formatDate(
                    DateTimeUtil.parseDate(data.orderTime, DateFormatType.STANDARD_YYYY_MM_DD_HH_MM_SS)?.time ?: 0L,
                    DateFormatType.STANDARD_YYYY_MM_DD_HH_MM
                )
            }
        }
    }

    class ParkingOrderViewHolder(private val binding: StatsCardBinding) : OrderViewHolder(binding) {

        override fun bind(order: ServiceOrderResp) {
            val data = order as? ServiceOrderResp.ParkingOrder ?: return

            val context = AppContextHolder.getAppContext()

            binding.apply {
                dateText.text = context.getString(R.string.order_id, data.orderId)
                name.text = data.orderStatusName
                countCollects.text = data.admissionTime
                tag.text = data.duration
                // Paint flags stay on recycled views, so strike-through is both set for cancelled
                // orders and cleared for the rest.
                if (data.isCancelState) {
                    countViews.paintFlags = countViews.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    countViews.paintFlags = countViews.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }

                countViews.text = data.couponName
                content.text = data.stationName
                location.text = data.orderTime
            }
        }
    }

    class ChargingOrderViewHolder(private val binding: DetailCardBinding) : OrderViewHolder(binding) {

        override fun bind(order: ServiceOrderResp) {
            val data = order as? ServiceOrderResp.ChargingOrder ?: return

            binding.apply {
                // Unlike the other two cards, this one shows the response strings as they come,
                // with no string resources.
                heading.text = data.orderId
                valueA.text = data.orderStatusName
                labelF.text = data.equipmentTypeName
                valueD.text = data.startTime
                labelG.text = data.duration
                valueE.text = data.stationName
                valueB.text = data.orderTime
            }
        }
    }

    /**
     * The adapter's own list. updateItems copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    private val items = arrayListOf<ServiceOrderResp>()


    fun updateItems(items: List<ServiceOrderResp>) {
        // The diff must run before the swap, because the callback reads the old list from this
        // same object, which is cleared on the next line.
        val result = DiffUtil.calculateDiff(ServiceOrderDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        // Sending the updates after the swap means the RecyclerView reads the new contents when it
        // rebinds.
        result.dispatchUpdatesTo(this)

    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int) : Int {
        // The values 1 to 3 must match the cases handled in onCreateViewHolder.
        return when(items[position]) {
            is ServiceOrderResp.OilingOrder -> 1
            is ServiceOrderResp.ParkingOrder -> 2
            is ServiceOrderResp.ChargingOrder -> 3
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when(viewType) {
            1 -> OilingOrderViewHolder(CardDetailBinding.inflate(inflater, parent, false))
            2 -> ParkingOrderViewHolder(StatsCardBinding.inflate(inflater, parent, false))
            3 -> ChargingOrderViewHolder(DetailCardBinding.inflate(inflater, parent, false))
            else -> PlaceholderViewHolder(AppCompatTextView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Placeholder holders are left unbound.
        if (holder is OrderViewHolder) {
            holder.bind(items[position])
        }
    }
}

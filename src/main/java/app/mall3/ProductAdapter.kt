/*
 * Shows mall products as image, name and price cells, and updates them through DiffUtil when
 * setData gets a new list. Each bound view carries its product as the view tag. The click
 * listener, set once per holder, reads that tag to call detailCallback. Every bind also reports
 * its position to scrollCallback.
 */
package app.mall3

import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintItemBinding
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.mall.BrivoTiaProductListResp
import ext.loadImageWithPlaceholder

class ProductAdapter(
    private val detailCallback: (BrivoTiaProductListResp) -> Unit,
    private val scrollCallback: ((Int) -> Unit)?
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    private val dataList = mutableListOf<BrivoTiaProductListResp>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resp = dataList[position]

        val res = holder.binding.root.resources
        // A null image skips the load; the image view is not cleared.
        resp.image?.also {
            holder.binding.ivGoods
                .loadImageWithPlaceholder(it, res.getDimensionPixelSize(R.dimen.mall_item_width))
        }

        holder.binding.secondTextView.text = resp.name

        val colorAccent = ResourcesCompat.getColor(res, R.color.colorAccent, null)
        val colorNormal = ResourcesCompat.getColor(res, R.color.color_light_red, null)
        // The price is drawn in the accent colour and the unit suffix after it in light red, as
        // two spans in one text.
        holder.binding.firstTextView.text = SpannableStringBuilder().append(
            resp.price.toString(), ForegroundColorSpan(colorAccent), SPAN_EXCLUSIVE_EXCLUSIVE
        ).append(
            " 护驾币", ForegroundColorSpan(colorNormal), SPAN_EXCLUSIVE_EXCLUSIVE
        )

        holder.binding.root.tag = resp
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // RecyclerView binds through this three-argument overload, so scrollCallback sees every
        // bound position; super then forwards to the two-argument bind above.
        scrollCallback?.invoke(position)
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ConstraintItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = dataList.size

    fun setData(next: List<BrivoTiaProductListResp>) {
        // The diff must be computed before clear, because DiffCallback holds a reference to
        // dataList itself rather than a copy of the old items.
        val diff = DiffUtil.calculateDiff(DiffCallback(dataList, next))
        dataList.clear()
        dataList.addAll(next)
        diff.dispatchUpdatesTo(this)
    }

    inner class ViewHolder(val binding: ConstraintItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                detailCallback(it.tag as BrivoTiaProductListResp)
            }
        }
    }

    inner class DiffCallback(
        val oldList: List<BrivoTiaProductListResp>,
        val newList: List<BrivoTiaProductListResp>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Items match by id and contents by equals of the response type, so a changed field on the
         * same id gives a change update, not a remove and insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].id == newList[newItemPosition].id

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }
}

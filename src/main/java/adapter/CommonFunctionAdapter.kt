package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconTextRowBinding
import app.util.ImageLoader
import com.pelreza.escort.R
import com.pelreza.escort.entity.internet.resp.PromotionResp
import com.pelreza.escort.ui.record.widget.RecordConfigCommonFunctionsView

/**
 * The "common functions" promotions of the record settings sidebar: icon and title per item; a
 * tap is reported to the listener.
 */
class CommonFunctionAdapter : RecyclerView.Adapter<CommonFunctionAdapter.FunctionHolder>() {

    private val data = ArrayList<PromotionResp>()
    private var listener: RecordConfigCommonFunctionsView.OnFunctionClickListener? = null

    class FunctionHolder(val binding: IconTextRowBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnFunctionClickListener(listener: RecordConfigCommonFunctionsView.OnFunctionClickListener) {
        this.listener = listener
    }

    @Suppress("NotifyDataSetChanged")
    fun setData(list: List<PromotionResp>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionHolder {
        return FunctionHolder(IconTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: FunctionHolder, position: Int) {
        val item = data[position]
        holder.binding.text.text = item.title ?: item.desc
        ImageLoader.loadImage(holder.itemView.context, item.img.imgUrl, R.drawable.shape_record_placeholder, holder.binding.icon)
        holder.itemView.setOnClickListener { listener?.onFunctionClick(item) }
    }

    override fun getItemCount(): Int = data.size
}

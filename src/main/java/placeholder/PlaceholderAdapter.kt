/*
 * RecyclerView adapter that always shows 20 card items with no data bound, usable as a static
 * placeholder list.
 */
package placeholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding2

internal class PlaceholderAdapter: RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        return PlaceholderViewHolder(CardItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        // A fixed count with no data behind it; onBindViewHolder leaves each inflated card as laid
        // out.
        return 20
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {
    }

    class PlaceholderViewHolder(val binding: CardItemBinding2): RecyclerView.ViewHolder(binding.root)
}

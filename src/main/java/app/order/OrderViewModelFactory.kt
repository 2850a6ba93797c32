/*
 * Builds an OrderViewModel around a given goods detail so the detail can reach the view model's
 * constructor.
 */
package app.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.pelreza.escort.entity.internet.resp.GoodsDetail

class OrderViewModelFactory(private val detail: GoodsDetail) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is ignored and an OrderViewModel is always returned, so the cast
        // only holds when asked for that type.
        @Suppress("UNCHECKED_CAST")
        return OrderViewModel(detail) as T
    }
}

/*
 * Returns a new ProductDetailViewModel for the stored product id whatever class is requested,
 * using an unchecked cast.
 */
package app.mall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProductDetailViewModelFactory(private val productId: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProductDetailViewModel(productId) as T
    }
}

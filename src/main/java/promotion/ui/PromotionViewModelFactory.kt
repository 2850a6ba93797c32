/*
 * Builds a PromotionViewModel for the given type and casts it to whatever class is requested.
 */
package promotion.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PromotionViewModelFactory(
    private val type: Int
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PromotionViewModel(type) as T
    }
}

/*
 * Builds a MinePromotionViewModel with the given promotion type and casts it to the requested
 * type, whatever modelClass asks for.
 */
package app.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MinePromotionViewModelFactory(private val promotionType: Int) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MinePromotionViewModel(promotionType) as T
    }
}

/*
 * Hands ViewModelProvider a ManualDetailViewModel bound to the given manual id, whatever class is
 * requested.
 */
package manual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ManualDetailViewModelFactory(val manualId: Int): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ManualDetailViewModel(manualId) as T
    }
}

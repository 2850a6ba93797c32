package manuallist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ManualListViewModelFactory(val classificationId: Int) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ManualListViewModel(classificationId) as T
    }
}

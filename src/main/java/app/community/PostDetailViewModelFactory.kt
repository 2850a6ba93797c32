/*
 * Lets ViewModelProvider build a PostDetailViewModel for one post id, whatever class is requested.
 */
package app.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class PostDetailViewModelFactory(private val id: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PostDetailViewModel(id) as T
    }
}

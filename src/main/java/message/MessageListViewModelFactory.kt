/*
 * Builds the message list ViewModel for a fixed type, returning it whatever class is requested.
 */
package message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class MessageListViewModelFactory(private val type: Int) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MessageListViewModel(type) as T
    }
}

/*
 * Creates UserHomepageViewModel with its user id and type for ViewModelProvider, casting to T
 * whatever class is requested.
 */
package app.escort.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserHomepageViewModelFactory(
    private val userId: String,
    private val type: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return UserHomepageViewModel(userId, type) as T
    }
}

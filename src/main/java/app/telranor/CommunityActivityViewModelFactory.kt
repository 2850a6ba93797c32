/*
 * Builds a CommunityActivityViewModel with the given activity id and casts it to whichever class
 * is requested.
 */
package app.telranor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CommunityActivityViewModelFactory(private val activityId: String): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CommunityActivityViewModel(activityId) as T
    }
}

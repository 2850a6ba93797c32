/*
 * Returns a new MediaRepairViewModel for the stored MediaEntity whatever model class is requested,
 * using an unchecked cast.
 */
package app.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pelreza.escort.entity.local.MediaEntity

class MediaRepairViewModelFactory(private val mediaEntity: MediaEntity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MediaRepairViewModel(mediaEntity) as T
    }
}

/*
 * Receives each location passed on by LocationLiveData.setLocation through onLocationUpdate.
 */
package app.state

import androidx.lifecycle.LiveData
import com.pelreza.escort.entity.local.YRLocationEntity

object LocationSinkLiveData : LiveData<String>() {

    fun onLocationUpdate(entity: YRLocationEntity?) {
    }

}

/*
 * Abstracts a location source that reports results through a nullable callback.
 */
package location

import com.pelreza.escort.entity.local.YRLocationEntity

interface LocationProvider {

    /**
     * 建议在onActive之前设置回调
     */
    fun setCallback(callback: ((location: YRLocationEntity?) -> Unit)?)

    fun stop()

    fun onActive()
}

/*
 * Publishes the current NetworkType, fed by a NetworkMonitor that calls back through the
 * NetworkStateListener methods. The object registers itself on first access, stays registered
 * until its last observer goes inactive, and registers again when observed. Every state change
 * goes through postState, which reports it and then sets or posts the value by thread.
 */
package app.state

import android.os.Build
import androidx.lifecycle.LiveData
import app.util.ThreadUtil
import app.wechat.NetworkStateReporter
import com.pelreza.escort.common.util.network.NetworkLImpl
import network.DefaultNetworkMonitor
import network.NetworkMonitor
import network.NetworkStateListener
import network.NetworkType

object NetworkLiveData : LiveData<NetworkType>(), NetworkStateListener {

    /**
     * Chosen once, on first use, by API level: 24 and above gets DefaultNetworkMonitor.
     * Its getter takes another JVM name, so it does not clash with getNetworkMonitor().
     */
    @get:JvmName("lazyNetworkMonitor")
    private val networkMonitor: NetworkMonitor by lazy {
        return@lazy NetworkLiveData.createNetworkMonitor()
    }

    init {
        // Registering at creation lets state arrive before any observer subscribes.
        NetworkLiveData.getNetworkMonitor().register(NetworkLiveData)
    }

    override fun onStateChanged(state: NetworkType) {
        postState(state)
    }

    override fun onLost() {
        postState(NetworkType.NONE)
    }

    fun getNetworkMonitor(): NetworkMonitor {
        return networkMonitor
    }

    private fun createNetworkMonitor(): NetworkMonitor {
        return if (Build.VERSION.SDK_INT >= 24) {
            DefaultNetworkMonitor()
        } else {
            NetworkLImpl()
        }
    }

    /**
     * 判定当前网络状态是否可用，如果不可用，不必进行网络请求
     * @return
     * - true 当前网络可用
     * - false 当前网络不可用
     */
    fun hasNetwork(): Boolean {
        // An unknown state, null before the first callback, counts as no network.
        return value != null && (value != NetworkType.NONE)
    }

    /**
     * 上报网络状态
     *
     * @param state 最新的网络状态
     */
    public fun postState(state: NetworkType) {
        // The second argument is true while no value has been stored yet, as for the first report.
        NetworkStateReporter.report(state, (value == null))
        if (ThreadUtil.isMainThread()) {
            setValue(state)
        } else {
            postValue(state)
        }
    }

    override fun onActive() {
        super.onActive()
        // The check keeps the listener from being registered twice after the init-time
        // registration.
        if (!getNetworkMonitor().isRegistered(this)) {
            getNetworkMonitor().register(this)
        }
    }

    override fun onInactive() {
        super.onInactive()
        if (getNetworkMonitor().isRegistered(this)) {
            getNetworkMonitor().unregister(this)
        }
    }

}

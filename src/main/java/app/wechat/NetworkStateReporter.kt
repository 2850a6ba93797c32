package app.wechat

import app.database.DatabaseHolder
import com.pelreza.escort.entity.local.NetworkStateEntity
import io.reactivex.schedulers.Schedulers
import network.NetworkType

/**
 * 网络状态记录：首次上报及断网30s以上后恢复联网时写入 network_state 表
 */
object NetworkStateReporter {

    /**
     * 上一次上报的状态
     */
    private var lastState: NetworkStateEntity? = null

    /**
     * The first report of a launch is stored with first_launch set. Afterwards a change from NONE
     * to a connected state more than 30 s later stores both the offline record and the new one,
     * so the gap can be read from the table. Other reports only replace the last state; repeats
     * of the same state keep the earlier record time.
     */
    @Synchronized
    fun report(state: NetworkType, isFirstLaunch: Boolean) {
        val entity = NetworkStateEntity(state = state, isFirstLaunch = isFirstLaunch)
        val last = lastState
        if (isFirstLaunch) {
            insert(entity)
        } else if (last != null && entity.canRecordState(last)) {
            // The first-launch record is already stored.
            if (!last.isFirstLaunch) insert(last)
            insert(entity)
        }
        if (last == null || last.state != state) {
            lastState = entity
        }
    }

    private fun insert(entity: NetworkStateEntity) {
        DatabaseHolder.getDatabase().networkStateDao().insert(entity)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }
}

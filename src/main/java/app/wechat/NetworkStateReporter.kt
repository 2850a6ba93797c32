package app.wechat

import app.api.DataCollectRepository
import app.database.DatabaseHolder
import com.pelreza.escort.entity.local.NetworkStateEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import network.NetworkType

/**
 * 网络状态记录：首次上报及断网30s以上后恢复联网时写入 network_state 表，随后把表中的记录上报给采集服务，
 * 上报成功的记录从表中删除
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
            record(listOf(entity))
        } else if (last != null && entity.canRecordState(last)) {
            // The first-launch record is already stored.
            record(if (last.isFirstLaunch) listOf(entity) else listOf(last, entity))
        }
        if (last == null || last.state != state) {
            lastState = entity
        }
    }

    /**
     * Stores the records, drops the expired ones, then sends every stored record and deletes those
     * sent; a failed send leaves them for the next report.
     */
    private fun record(entities: List<NetworkStateEntity>) {
        val dao = DatabaseHolder.getDatabase().networkStateDao()
        Completable.concat(entities.map { dao.insert(it) })
            .andThen(dao.deleteInvalidStates())
            .andThen(dao.observeAll())
            .flatMapCompletable { states ->
                if (states.isEmpty()) Completable.complete()
                else DataCollectRepository().reportNetStates(states).andThen(dao.delete(states))
            }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { it.printStackTrace() })
    }
}

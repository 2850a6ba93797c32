/*
 * Room access to network_state records; every call returns an RxJava type, so the inserts, deletes
 * and the read ordered by record_time run only when subscribed.
 */
package app.media.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelreza.escort.entity.local.NetworkStateEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface NetworkStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(state: NetworkStateEntity): Completable

    @Delete
    fun delete(states: MutableList<NetworkStateEntity>): Completable

    @Query("SELECT * FROM network_state ORDER BY record_time")
    fun observeAll(): Single<MutableList<NetworkStateEntity>>

    /**
     * Removes rows whose invalid_time is earlier than currentDate, which defaults to the current
     * wall-clock time in milliseconds.
     */
    @Query("DELETE FROM network_state WHERE :currentDate > invalid_time")
    fun deleteInvalidStates(currentDate: Long = System.currentTimeMillis()): Completable
}

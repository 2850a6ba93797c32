/*
 * Declares Room access for online events: insert or replace one row, delete a batch, read every
 * row oldest first, or read only the newest.
 */
package app.track;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface OnlineEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert2(OnlineEntity entity);

    @Delete
    Completable delete(List<OnlineEntity> entities);

    /**
     * Emits an error instead of a value when the table is empty.
     */
    @Query("SELECT * FROM table_online ORDER BY time DESC LIMIT 1")
    Single<OnlineEntity> loadLatest();

    @Query("SELECT * FROM table_online ORDER BY time")
    Single<List<OnlineEntity>> loadAll();
}

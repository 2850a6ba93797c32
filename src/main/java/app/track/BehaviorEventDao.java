/*
 * Declares Room access for behavior events: deleting a batch of rows, and loading every row oldest
 * first, both as RxJava types.
 */
package app.track;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface BehaviorEventDao {
    @Delete
    Completable delete(List<BehaviorEntity> entities);

    @Query("SELECT * FROM table_behavior ORDER BY time")
    Single<List<BehaviorEntity>> loadAll();
}

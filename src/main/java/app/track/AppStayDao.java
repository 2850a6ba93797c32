package app.track;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface AppStayDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(AppStayOnlineEntity entity);

    /**
     * The newest row by id. An empty table fails with EmptyResultSetException.
     */
    @Query("SELECT * FROM table_stay_online_app ORDER BY id DESC LIMIT 1")
    Single<AppStayOnlineEntity> getLatest();

    @Query("DELETE FROM table_stay_online_app WHERE transaction_id != (SELECT transaction_id FROM table_stay_online_app ORDER BY id DESC LIMIT 1)")
    Completable deleteOld();

    @Update
    Completable update(AppStayOnlineEntity entity);
}

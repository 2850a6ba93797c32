/*
 * Room DAO over table_stay_online_page returning RxJava types: read the newest row overall or for
 * one page, prune the table to its newest row, insert replacing conflicts, and update. "Newest"
 * means the highest id.
 */
package app.track;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Single;

@Dao
public interface StayOnlinePageDao {
    /**
     * With no matching row, Room's Single signals an error instead of emitting null.
     */
    @Query("SELECT * FROM table_stay_online_page ORDER BY id DESC LIMIT 1")
    Single<PageStayOnlineEntity> getLatest();

    @Query("SELECT * FROM table_stay_online_page WHERE page = :page ORDER BY id DESC LIMIT 1")
    Single<PageStayOnlineEntity> getLatestByPage(String page);

    /**
     * Deletes every row whose transaction_id differs from the highest-id row; on an empty table
     * the subquery yields NULL, the comparison is never true, and nothing is deleted.
     */
    @Query("DELETE FROM table_stay_online_page WHERE transaction_id != (SELECT transaction_id FROM table_stay_online_page ORDER BY id DESC LIMIT 1)")
    Completable deleteAllExceptLatest();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert3(PageStayOnlineEntity row);

    @Update
    Completable update(PageStayOnlineEntity row);
}

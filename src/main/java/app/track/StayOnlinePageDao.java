package app.track;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import xa.b_2;
import xa.u_2;

@Dao
public interface StayOnlinePageDao {
    @Query("SELECT * FROM table_stay_online_page ORDER BY id DESC LIMIT 1")
    u_2<PageStayOnlineEntity> getLatest();

    @Query("SELECT * FROM table_stay_online_page WHERE page = :page ORDER BY id DESC LIMIT 1")
    u_2<PageStayOnlineEntity> getLatestByPage(String page);

    @Query("DELETE FROM table_stay_online_page WHERE transaction_id != (SELECT transaction_id FROM table_stay_online_page ORDER BY id DESC LIMIT 1)")
    b_2 deleteAllExceptLatest();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    b_2 insert3(PageStayOnlineEntity row);
}

package app.track;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import java.util.List;

import xa.b_2;
import xa.u_2;

@Dao
public interface BehaviorEventDao {
    @Delete
    b_2 delete(List<BehaviorEntity> entities);

    @Query("SELECT * FROM table_behavior ORDER BY time")
    u_2<List<BehaviorEntity>> loadAll();
}

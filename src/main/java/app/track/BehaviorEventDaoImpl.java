/*
 * Implements BehaviorEventDao on Room for table_behavior, mapping each BehaviorEntity field to its
 * column by hand. The constructor prepares three statement helpers on the shared database: an
 * insert-or-replace adapter, a delete-by-transaction_id adapter and a clear-table statement.
 * delete and loadAll wrap their work in callables, so nothing touches the database until an RxJava
 * subscriber arrives. Writes bind fields by position and reads find columns by name, and
 * extraParams passes through the same converter in both directions.
 */
package app.track;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class BehaviorEventDaoImpl implements BehaviorEventDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<BehaviorEntity> __insertionAdapterOfBehaviorEntity;

    /**
     * Turns extraParams into the text stored in extra_param and back; each DAO instance holds its
     * own converter.
     */
    public final MapConverter __converters = new MapConverter();

    public final EntityDeletionOrUpdateAdapter<BehaviorEntity> __deletionAdapterOfBehaviorEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public BehaviorEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Builds an INSERT OR REPLACE over all twelve columns, so a row that clashes on a unique
        // key is replaced rather than failing; bind fills the question marks in the same column
        // order.
        this.__insertionAdapterOfBehaviorEntity = new EntityInsertionAdapter<BehaviorEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_behavior` (`transaction_id`,`sdk_id`,`device_id`,`time`,`page`,`segment`,`action`,`event`,`resource`,`resource_type`,`sdk_ver`,`extra_param`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BehaviorEntity value) {
                // Each nullable string is checked so a null value is stored as SQL NULL; the
                // index, here 1 for transaction_id, must match the column's place in createQuery.
                if (value.transactionId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.transactionId);
                }
                if (value.sdkId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.sdkId);
                }
                if (value.deviceId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.deviceId);
                }
                // time is a primitive long, so it is bound directly with no null check.
                stmt.bindLong(4, value.time);
                if (value.page == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.page);
                }
                if (value.segment == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.segment);
                }
                if (value.action == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.action);
                }
                if (value.event == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.event);
                }
                if (value.resource == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.resource);
                }
                if (value.resourceType == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.resourceType);
                }
                if (value.sdkVersion == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.sdkVersion);
                }
                // extraParams is converted to text first; if the converter yields null, column 12
                // is stored as NULL.
                String _tmp = BehaviorEventDaoImpl.this.__converters.toJson(value.extraParams);
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp);
                }
            }
        };
        // Deletes by transaction_id alone; an entity whose transaction_id is null binds NULL, and
        // since NULL = NULL is not true in SQL, no row is removed.
        this.__deletionAdapterOfBehaviorEntity = new EntityDeletionOrUpdateAdapter<BehaviorEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_behavior` WHERE `transaction_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BehaviorEntity value) {
                if (value.transactionId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.transactionId);
                }
            }
        };
        // Clears the whole table; SharedSQLiteStatement prepares it once and reuses the compiled
        // statement.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_behavior";
            }
        };
    }

    @Override
    public Completable delete(final List<BehaviorEntity> entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                BehaviorEventDaoImpl.this.__db.beginTransaction();
                try {
                    BehaviorEventDaoImpl.this.__deletionAdapterOfBehaviorEntity.handleMultiple(entities);
                    BehaviorEventDaoImpl.this.__db.setTransactionSuccessful();
                    // Callable<Void> must return a value, and null is the only one it has.
                    return null;
                } finally {
                    BehaviorEventDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<BehaviorEntity>> loadAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_behavior ORDER BY time", 0);
        return RxRoom.createSingle(new Callable<List<BehaviorEntity>>() {
            @Override
            public List<BehaviorEntity> call() {
                String str;
                Cursor _cursor = DBUtil.query(BehaviorEventDaoImpl.this.__db, _statement, false, null);
                try {
                    // Column positions are looked up once by name before the loop;
                    // getColumnIndexOrThrow throws if the result lacks a column, such as after a
                    // schema change.
                    int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
                    int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_id");
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    int _cursorIndexOfSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "segment");
                    int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
                    int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
                    int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_type");
                    int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_ver");
                    int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
                    // Presized to the row count, so adding rows never has to grow the list.
                    List<BehaviorEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        BehaviorEntity _item1 = new BehaviorEntity();
                        _item1.transactionId = _cursor.getString(_cursorIndexOfTransactionId);
                        _item1.sdkId = _cursor.getString(_cursorIndexOfSdkId);
                        _item1.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        _item1.time = _cursor.getLong(_cursorIndexOfTime);
                        _item1.page = _cursor.getString(_cursorIndexOfPage);
                        _item1.segment = _cursor.getString(_cursorIndexOfSegment);
                        _item1.action = _cursor.getString(_cursorIndexOfAction);
                        _item1.event = _cursor.getString(_cursorIndexOfEvent);
                        _item1.resource = _cursor.getString(_cursorIndexOfResource);
                        _item1.resourceType = _cursor.getString(_cursorIndexOfResourceType);
                        _item1.sdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                        // The raw extra_param text goes through the converter to build this row's
                        // extraParams.
                        str = _cursor.getString(_cursorIndexOfExtraParams);
                        _item1.extraParams = BehaviorEventDaoImpl.this.__converters.fromJson(str);
                        _result.add(_item1);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the
                    // converter throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Gives the pooled query back when the callable is garbage-collected, not after
                // each run, so repeated subscriptions can share it.
                _statement.release();
            }
        });
    }
}

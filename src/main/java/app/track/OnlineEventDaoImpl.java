/*
 * Room implementation of OnlineEventDao over table_online, converting between OnlineEntity fields
 * and nine columns. The constructor builds the statement helpers once for reuse. insert2 and
 * delete each run inside a transaction when their Completable is subscribed. loadLatest and
 * loadAll take a pooled query and read the cursor only when their Single is subscribed. Numbers
 * map to integer columns, text fields to string columns that may be NULL, and extraParams to text
 * through the converter's toJson and fromJson.
 */
package app.track;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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

public final class OnlineEventDaoImpl implements OnlineEventDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<OnlineEntity> __insertionAdapterOfOnlineEntity;

    /**
     * Converts extraParams to and from the text held in extra_param.
     */
    public final MapConverter __converters = new MapConverter();

    public final EntityDeletionOrUpdateAdapter<OnlineEntity> __deletionAdapterOfOnlineEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public OnlineEventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE over nine columns, used by insert2: writing an entity that clashes on
        // a unique key replaces the stored row instead of failing.
        this.__insertionAdapterOfOnlineEntity = new EntityInsertionAdapter<OnlineEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_online` (`transaction_id`,`sdk_id`,`device_id`,`time`,`page`,`action`,`sdk_ver`,`stay_time`,`extra_param`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OnlineEntity value) {
                // Null strings are stored as SQL NULL; positions 1 to 9 follow the column list in
                // createQuery, so adding a column means changing both places.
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
                stmt.bindLong(4, value.time);
                if (value.page == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.page);
                }
                // action is an int field, widened here for bindLong and read back later with
                // getInt.
                stmt.bindLong(6, value.action);
                if (value.sdkVersion == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.sdkVersion);
                }
                // stayTime and time are primitives, so this adapter never writes NULL for them.
                stmt.bindLong(8, value.stayTime);
                // A null result from the converter stores extra_param as NULL.
                String _tmp = OnlineEventDaoImpl.this.__converters.toJson(value.extraParams);
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
            }
        };
        // Removes rows by transaction_id only; an entity with a null transaction_id matches
        // nothing, because NULL never equals NULL in SQL.
        this.__deletionAdapterOfOnlineEntity = new EntityDeletionOrUpdateAdapter<OnlineEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `table_online` WHERE `transaction_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OnlineEntity value) {
                if (value.transactionId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.transactionId);
                }
            }
        };
        // Clears all of table_online; the compiled statement is prepared once and shared.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_online";
            }
        };
    }

    @Override
    public Completable insert2(final OnlineEntity entity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                OnlineEventDaoImpl.this.__db.beginTransaction();
                try {
                    OnlineEventDaoImpl.this.__insertionAdapterOfOnlineEntity.insert(entity);
                    OnlineEventDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    OnlineEventDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final List<OnlineEntity> entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                OnlineEventDaoImpl.this.__db.beginTransaction();
                try {
                    OnlineEventDaoImpl.this.__deletionAdapterOfOnlineEntity.handleMultiple(entities);
                    OnlineEventDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    OnlineEventDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<OnlineEntity> loadLatest() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_online ORDER BY time DESC LIMIT 1", 0);
        return RxRoom.createSingle(new Callable<OnlineEntity>() {
            @Override
            public OnlineEntity call() {
                OnlineEntity _result = null;
                Cursor _cursor = DBUtil.query(OnlineEventDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
                    int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_id");
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_ver");
                    int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
                    int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
                    // moveToFirst is false on an empty result, which leaves _result null.
                    if (_cursor.moveToFirst()) {
                        String str;
                        _result = new OnlineEntity();
                        _result.transactionId = _cursor.getString(_cursorIndexOfTransactionId);
                        _result.sdkId = _cursor.getString(_cursorIndexOfSdkId);
                        _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        _result.time = _cursor.getLong(_cursorIndexOfTime);
                        _result.page = _cursor.getString(_cursorIndexOfPage);
                        _result.action = _cursor.getInt(_cursorIndexOfAction);
                        _result.sdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                        _result.stayTime = _cursor.getLong(_cursorIndexOfStayTime);
                        str = _cursor.getString(_cursorIndexOfExtraParams);
                        _result.extraParams = OnlineEventDaoImpl.this.__converters.fromJson(str);
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // A Single cannot emit null, so an empty table becomes an error carrying the
                    // SQL, e.g. "Query returned empty result set: SELECT * FROM table_online ORDER
                    // BY time DESC LIMIT 1".
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
                    // Runs on both the return and the throw above, so the cursor is released
                    // either way.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query goes back only when this callable is collected, so
                // re-subscribing reuses it.
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<OnlineEntity>> loadAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_online ORDER BY time", 0);
        return RxRoom.createSingle(new Callable<List<OnlineEntity>>() {
            @Override
            public List<OnlineEntity> call() {
                String str;
                Cursor _cursor = DBUtil.query(OnlineEventDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
                    int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_id");
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_ver");
                    int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
                    int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
                    List<OnlineEntity> _result = new ArrayList<>(_cursor.getCount());
                    // Each row becomes a fresh OnlineEntity: time, action and stayTime are read as
                    // numbers, the other fields as strings, and extra_param goes through the
                    // converter.
                    while (_cursor.moveToNext()) {
                        OnlineEntity _item1 = new OnlineEntity();
                        _item1.transactionId = _cursor.getString(_cursorIndexOfTransactionId);
                        _item1.sdkId = _cursor.getString(_cursorIndexOfSdkId);
                        _item1.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        _item1.time = _cursor.getLong(_cursorIndexOfTime);
                        _item1.page = _cursor.getString(_cursorIndexOfPage);
                        _item1.action = _cursor.getInt(_cursorIndexOfAction);
                        _item1.sdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                        _item1.stayTime = _cursor.getLong(_cursorIndexOfStayTime);
                        str = _cursor.getString(_cursorIndexOfExtraParams);
                        _item1.extraParams = OnlineEventDaoImpl.this.__converters.fromJson(str);
                        _result.add(_item1);
                    }
                    return _result;
                } finally {
                    // Closed even if a column lookup or conversion throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the shared query object back to Room's pool.
                _statement.release();
            }
        });
    }
}

/*
 * Room data access for table_stay_online_app: insert, update by id, read the newest row, and prune
 * each row not sharing the newest row's transaction id. Each write is a lazy Completable that does
 * nothing until subscribed and then runs inside a database transaction; the read is a lazy Single.
 * In each adapter the binding indexes must match the order of placeholders in its SQL. Callers
 * reach it through the AppStayDao interface.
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

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.Single;

public final class StayOnlineDao implements AppStayDao {

    public final RoomDatabase database;
    /**
     * Used by insert, update and read alike, so extraParams is encoded and decoded the same way.
     */
    public final MapConverter typeConverter = new MapConverter();
    public final EntityInsertionAdapter<AppStayOnlineEntity> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<AppStayOnlineEntity> updateAdapter;

    /**
     * One compiled DELETE reused across calls; each acquire must be paired with a release.
     */
    public final SharedSQLiteStatement deleteStatement;

    public StayOnlineDao(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AppStayOnlineEntity>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an autoId of 0 into NULL so SQLite assigns a new id. A
                // nonzero id replaces the row with that id; for example, autoId 7 overwrites row
                // 7.
                return "INSERT OR REPLACE INTO `table_stay_online_app` (`id`,`transaction_id`,`sdk_id`,`device_id`,`time`,`page`,`action`,`sdk_ver`,`stay_time`,`extra_param`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppStayOnlineEntity value) {
                // Index 1 is id and indexes 2 to 10 follow the column list. Null strings are bound
                // as SQL NULL.
                statement.bindLong(1, value.autoId);
                if (value.transactionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.transactionId);
                }
                if (value.sdkId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.sdkId);
                }
                if (value.deviceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.deviceId);
                }
                statement.bindLong(5, value.collectTime);
                if (value.page == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.page);
                }
                statement.bindLong(7, value.action);
                if (value.sdkVersion == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.sdkVersion);
                }
                statement.bindLong(9, value.stayTime);
                // A null JSON result from the converter is stored as SQL NULL.
                final String _tmp = typeConverter.toJson(value.extraParams);
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }

            }
        };
        // UPDATE OR ABORT stops the statement on a constraint violation. If no row has the id,
        // nothing changes and handle does not throw.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppStayOnlineEntity>(database) {
            @Override
            public String createQuery() {
                // The row is found by its id, bound last at index 11.
                return "UPDATE OR ABORT `table_stay_online_app` SET `id` = ?,`transaction_id` = ?,`sdk_id` = ?,`device_id` = ?,`time` = ?,`page` = ?,`action` = ?,`sdk_ver` = ?,`stay_time` = ?,`extra_param` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppStayOnlineEntity value) {
                statement.bindLong(1, value.autoId);
                if (value.transactionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.transactionId);
                }
                if (value.sdkId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.sdkId);
                }
                if (value.deviceId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.deviceId);
                }
                statement.bindLong(5, value.collectTime);
                if (value.page == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.page);
                }
                statement.bindLong(7, value.action);
                if (value.sdkVersion == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.sdkVersion);
                }
                statement.bindLong(9, value.stayTime);
                final String _tmp = typeConverter.toJson(value.extraParams);
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                statement.bindLong(11, value.autoId);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Keeps the newest row (highest id) and any row with the same transaction_id. On
                // an empty table the subquery is NULL and != NULL is never true, so nothing is
                // deleted. Rows whose transaction_id is NULL also survive.
                final String query = "DELETE FROM table_stay_online_app WHERE transaction_id != " +
                        "(SELECT transaction_id FROM table_stay_online_app ORDER BY id DESC LIMIT 1)";
                return query;
            }
        };
    }

    @Override
    public Completable insert(final AppStayOnlineEntity onlineEntity) {
        // fromCallable defers the work until subscription, which runs on whatever scheduler the
        // caller subscribes on.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // endTransaction in finally rolls the insert back if it threw before
                // setTransactionSuccessful.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(onlineEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable update(final AppStayOnlineEntity onlineEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                database.beginTransaction();
                try {
                    // handle matches by id. An entity with autoId 0 matches no row made by insert,
                    // since insert never stores id 0.
                    updateAdapter.handle(onlineEntity);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Single<AppStayOnlineEntity> getLatest() {
        final String _sql = "SELECT * FROM table_stay_online_app ORDER BY id DESC LIMIT 1";
        // Acquired once per getLatest call and released only when the callable is finalized, so
        // the same Single can be subscribed more than once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<AppStayOnlineEntity>() {
            @Override
            public AppStayOnlineEntity call() {
                // getColumnIndexOrThrow fails at once if the table lacks any expected column.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
                    final int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_id");
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    final int _cursorIndexOfCollectTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
                    final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
                    final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_ver");
                    final int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
                    final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
                    final AppStayOnlineEntity _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpPage;
                        _tmpPage = _cursor.getString(_cursorIndexOfPage);
                        // The page constructor also stamps new ids, reads TrackManager and resets
                        // StayOnlineUploader.baseTime to 0. Every field but page is then
                        // overwritten from the cursor, so the baseTime reset is the only effect
                        // that lasts.
                        _result = new AppStayOnlineEntity(_tmpPage);
                        _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
                        _result.transactionId = _cursor.getString(_cursorIndexOfTransactionId);
                        _result.sdkId = _cursor.getString(_cursorIndexOfSdkId);
                        _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                        _result.collectTime = _cursor.getLong(_cursorIndexOfCollectTime);
                        _result.action = _cursor.getInt(_cursorIndexOfAction);
                        _result.sdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                        _result.stayTime = _cursor.getLong(_cursorIndexOfStayTime);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfExtraParams);
                        _result.extraParams = typeConverter.fromJson(_tmp);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // An empty table becomes an EmptyResultSetException error instead of a
                        // null success.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable deleteOld() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The shared statement is released in finally, so the next deleteOld can reuse it
                // even after a failure.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    deleteStatement.release(_stmt);
                }
                return null;
            }
        });
    }
}

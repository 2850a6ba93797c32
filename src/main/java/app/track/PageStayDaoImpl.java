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

/**
 * Room DAO for table_stay_online_page. Writes run in their own transaction inside a Callable;
 * reads go through RxRoom.createSingle and fail with EmptyResultSetException when no row matches.
 */
public final class PageStayDaoImpl implements StayOnlinePageDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<PageStayOnlineEntity> __insertionAdapterOfPageStayOnlineEntity;

    public final MapConverter __converters = new MapConverter();

    public final EntityDeletionOrUpdateAdapter<PageStayOnlineEntity> __updateAdapterOfPageStayOnlineEntity;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAllExceptLatest;

    public PageStayDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPageStayOnlineEntity = new EntityInsertionAdapter<PageStayOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0): an autoId of 0 inserts NULL, so SQLite assigns the next id.
                return "INSERT OR REPLACE INTO `table_stay_online_page` (`id`,`transaction_id`,`sdk_id`,`device_id`,`time`,`page`,`action`,`sdk_ver`,`stay_time`,`extra_param`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PageStayOnlineEntity value) {
                bindColumns(stmt, value);
            }
        };
        this.__updateAdapterOfPageStayOnlineEntity = new EntityDeletionOrUpdateAdapter<PageStayOnlineEntity>(__db) {
            @Override
            public String createQuery() {
                // The row is found by its id, which is bound last (index 11).
                return "UPDATE OR ABORT `table_stay_online_page` SET `id` = ?,`transaction_id` = ?,`sdk_id` = ?,`device_id` = ?,`time` = ?,`page` = ?,`action` = ?,`sdk_ver` = ?,`stay_time` = ?,`extra_param` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PageStayOnlineEntity value) {
                bindColumns(stmt, value);
                stmt.bindLong(11, value.autoId);
            }
        };
        this.__preparedStmtOfDeleteAllExceptLatest = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM table_stay_online_page WHERE transaction_id != (SELECT transaction_id FROM table_stay_online_page ORDER BY id DESC LIMIT 1)";
            }
        };
    }

    /**
     * Binds indexes 1 to 10 in the column order of the insert and update statements. Null strings
     * are bound as SQL NULL.
     */
    private void bindColumns(SupportSQLiteStatement stmt, PageStayOnlineEntity value) {
        stmt.bindLong(1, value.autoId);
        if (value.transactionId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.transactionId);
        }
        if (value.sdkId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.sdkId);
        }
        if (value.deviceId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.deviceId);
        }
        stmt.bindLong(5, value.time);
        if (value.page == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.page);
        }
        stmt.bindLong(7, value.action);
        if (value.sdkVersion == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.sdkVersion);
        }
        stmt.bindLong(9, value.stayTime);
        final String _tmp = __converters.toJson(value.extraParams);
        if (_tmp == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, _tmp);
        }
    }

    @Override
    public Completable insert3(final PageStayOnlineEntity row) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                PageStayDaoImpl.this.__db.beginTransaction();
                try {
                    PageStayDaoImpl.this.__insertionAdapterOfPageStayOnlineEntity.insert(row);
                    PageStayDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    PageStayDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable update(final PageStayOnlineEntity row) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                PageStayDaoImpl.this.__db.beginTransaction();
                try {
                    PageStayDaoImpl.this.__updateAdapterOfPageStayOnlineEntity.handle(row);
                    PageStayDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    PageStayDaoImpl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deleteAllExceptLatest() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                final SupportSQLiteStatement _stmt = PageStayDaoImpl.this.__preparedStmtOfDeleteAllExceptLatest.acquire();
                PageStayDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    PageStayDaoImpl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    PageStayDaoImpl.this.__db.endTransaction();
                    PageStayDaoImpl.this.__preparedStmtOfDeleteAllExceptLatest.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<PageStayOnlineEntity> getLatest() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_stay_online_page ORDER BY id DESC LIMIT 1", 0);
        return RxRoom.createSingle(new Callable<PageStayOnlineEntity>() {
            @Override
            public PageStayOnlineEntity call() {
                return readFirst(_statement);
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<PageStayOnlineEntity> getLatestByPage(final String page) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_stay_online_page WHERE page = ? ORDER BY id DESC LIMIT 1", 1);
        int _argIndex = 1;
        if (page == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, page);
        }
        return RxRoom.createSingle(new Callable<PageStayOnlineEntity>() {
            @Override
            public PageStayOnlineEntity call() {
                return readFirst(_statement);
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Reads the first row of the query; no row throws EmptyResultSetException, since a Single
     * cannot emit null.
     */
    private PageStayOnlineEntity readFirst(RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(PageStayDaoImpl.this.__db, _statement, false, null);
        try {
            final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
            final int _cursorIndexOfSdkId = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_id");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
            final int _cursorIndexOfSdkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk_ver");
            final int _cursorIndexOfStayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stay_time");
            final int _cursorIndexOfExtraParams = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_param");
            final PageStayOnlineEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new PageStayOnlineEntity();
                _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
                _result.transactionId = _cursor.getString(_cursorIndexOfTransactionId);
                _result.sdkId = _cursor.getString(_cursorIndexOfSdkId);
                _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
                _result.time = _cursor.getLong(_cursorIndexOfTime);
                _result.page = _cursor.getString(_cursorIndexOfPage);
                _result.action = _cursor.getInt(_cursorIndexOfAction);
                _result.sdkVersion = _cursor.getString(_cursorIndexOfSdkVersion);
                _result.stayTime = _cursor.getLong(_cursorIndexOfStayTime);
                final String _tmp = _cursor.getString(_cursorIndexOfExtraParams);
                _result.extraParams = __converters.fromJson(_tmp);
            } else {
                _result = null;
            }
            if (_result == null) {
                throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}

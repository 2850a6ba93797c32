package app.media.dao;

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
import com.pelreza.escort.entity.local.NetworkStateEntity;
import io.reactivex.Completable;
import io.reactivex.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import network.NetworkType;
import network.NetworkTypeConverter;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class NetworkStateDao_Impl implements NetworkStateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NetworkStateEntity> __insertionAdapterOfNetworkStateEntity;

  private final NetworkTypeConverter __networkTypeConverter = new NetworkTypeConverter();

  private final EntityDeletionOrUpdateAdapter<NetworkStateEntity> __deletionAdapterOfNetworkStateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInvalidStates;

  public NetworkStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNetworkStateEntity = new EntityInsertionAdapter<NetworkStateEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `network_state` (`id`,`record_time`,`net_state`,`invalid_time`,`first_launch`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkStateEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordTime());
        final int _tmp;
        _tmp = __networkTypeConverter.toInt(value.getState());
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getInvalidTime());
        final int _tmp_1;
        _tmp_1 = value.isFirstLaunch() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfNetworkStateEntity = new EntityDeletionOrUpdateAdapter<NetworkStateEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `network_state` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NetworkStateEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteInvalidStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM network_state WHERE ? > invalid_time";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final NetworkStateEntity state) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfNetworkStateEntity.insert(state);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final List<NetworkStateEntity> states) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfNetworkStateEntity.handleMultiple(states);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteInvalidStates(final long currentDate) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInvalidStates.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, currentDate);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteInvalidStates.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<NetworkStateEntity>> observeAll() {
    final String _sql = "SELECT * FROM network_state ORDER BY record_time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<NetworkStateEntity>>() {
      @Override
      public List<NetworkStateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_time");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "net_state");
          final int _cursorIndexOfInvalidTime = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_time");
          final int _cursorIndexOfIsFirstLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "first_launch");
          final List<NetworkStateEntity> _result = new ArrayList<NetworkStateEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NetworkStateEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpRecordTime;
            _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
            final NetworkType _tmpState;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfState);
            _tmpState = __networkTypeConverter.fromInt(_tmp);
            final long _tmpInvalidTime;
            _tmpInvalidTime = _cursor.getLong(_cursorIndexOfInvalidTime);
            final boolean _tmpIsFirstLaunch;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFirstLaunch);
            _tmpIsFirstLaunch = _tmp_1 != 0;
            _item = new NetworkStateEntity(_tmpId,_tmpRecordTime,_tmpState,_tmpInvalidTime,_tmpIsFirstLaunch);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

/*
 * Stores and queries media file records in a SQLite table named media_file through Room, mapping
 * each row to a MediaEntity with fourteen columns. Writes go through adapters built once in the
 * constructor and run inside a transaction on the database held in __db. Reads acquire a pooled
 * RoomSQLiteQuery, bind parameters by position, run it with DBUtil, and copy each column onto a
 * new MediaEntity by looking the column up by name. Blocking reads run on the calling thread and
 * release cursor and statement in finally blocks, while observePage binds its statement at once
 * but runs the query only when the returned Single is subscribed.
 */
package app.media.dao;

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

import com.pelreza.escort.entity.local.MediaEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MediaDao over one RoomDatabase; all SQL text, argument binding and row-to-entity
 * copying for the media_file table live here, so a schema change means updating every query and
 * mapping block below in step.
 */
public final class MediaFileDaoImpl implements MediaDao {
  /**
   * Database every statement and cursor in this class runs against; the constructor stores it
   * before building the adapters, which need it.
   */
  public final RoomDatabase __db;

  /**
   * Compiled once per DAO and reused for every insert call; its bind order must follow the column
   * list in its INSERT text.
   */
  public final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaFileEntity;

  /**
   * Deletes by file_path only, so the other fields of the entity passed to delete play no part in
   * which row goes.
   */
  public final EntityDeletionOrUpdateAdapter<MediaEntity> __deletionAdapterOfMediaFileEntity;

  /**
   * Holds a DELETE keyed on file_path as a SharedSQLiteStatement, which Room compiles once and
   * hands out to one user at a time through acquire and release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public MediaFileDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapter's insert call acquires the compiled statement, calls bind below with the entity,
    // executes it and releases it; the fourteen placeholders are filled in the same order as the
    // column list.
    this.__insertionAdapterOfMediaFileEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing one on a unique or primary key
        // removes the old row first, so inserting an entity with a path already present overwrites
        // that record instead of failing.
        return "INSERT OR REPLACE INTO `media_file` (`file_path`,`length`,`width`,`height`,`video_rotation`,`video_duration`,`frame_count`,`thumbnail_path`,`record_start_time`,`record_end_time`,`road_info`,`file_lock_status`,`camera_mode`,`file_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaEntity value) {
        // Reference fields are bound as NULL when null, since bindString rejects a null value;
        // primitive fields such as length cannot be null and are bound directly.
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
        // Placeholder 2 is length, bound as a long; the same value is what getMaxLength and
        // sumLengthByPath aggregate.
        stmt.bindLong(2, value.getLength());
        if (value.getWidth() == null) {
          stmt.bindNull(3);
        } else {
          // Width, height, rotation, duration and frame count are all bound as strings, so the
          // stored values are whatever text the entity holds rather than numbers converted here.
          stmt.bindString(3, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeight());
        }
        if (value.getRotation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRotation());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDuration());
        }
        if (value.getFrameCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrameCount());
        }
        if (value.getThumbnailPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbnailPath());
        }
        // Placeholders 9 and 10 carry the record start and end times; the time-based queries below
        // filter and order on these two columns.
        stmt.bindLong(9, value.getStartTimestamp());
        stmt.bindLong(10, value.getEndTimestamp());
        if (value.getRoadInfo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoadInfo());
        }
        // Lock status, camera mode and file type are ints widened to long for binding; file_type 0
        // is the value several queries below filter on.
        stmt.bindLong(12, value.getLockStatus());
        stmt.bindLong(13, value.getCameraMode());
        stmt.bindLong(14, value.getFileType());
      }
    };
    // Room's deletion adapter runs this DELETE once per entity handed to handle and returns how
    // many rows changed.
    this.__deletionAdapterOfMediaFileEntity = new EntityDeletionOrUpdateAdapter<MediaEntity>(__db) {
      @Override
      public String createQuery() {
        // A null file_path binds NULL, and in SQL `file_path = NULL` is never true, so deleting an
        // entity without a path removes nothing.
        return "DELETE FROM `media_file` WHERE `file_path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaEntity value) {
        if (value.getFilePath() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFilePath());
        }
      }
    };
    // Unlike the adapters, this statement takes its argument from whoever acquires it, so a caller
    // must bind placeholder 1 after acquire and release the statement afterwards.
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media_file WHERE file_path = ?";
        return _query;
      }
    };
  }

  // Accessor for the database, used from the query callable.
  public static RoomDatabase getDatabase(MediaFileDaoImpl dao) {
    return dao.__db;
  }

  /**
   * No TypeConverter is needed because every column is read and written as a String, long or int
   * directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MediaEntity mediaFile) {
    // Room's guard that throws if this blocking call is made inside a suspending (coroutine)
    // transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single insert in a transaction lets the REPLACE's implicit delete and the
    // insert commit together.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaFileEntity.insert(mediaFile);
      // Only marks the transaction to commit; if insert throws first, this is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on an exception, so the transaction begun above is always closed and the
      // database is not left locked.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MediaEntity entity) {
    // Same guard, transaction and rollback rules as insert apply to this delete.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's file_path and runs the DELETE; no row matching is not an error
      // and simply changes nothing.
      __deletionAdapterOfMediaFileEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns one page of records, newest first, for keyset paging on record_start_time; for example
   * file_type 0, loke_status 1, timestamp 5000 and limit 20 give at most 20 rows of type 0 with
   * lock status 1 or higher that started before 5000.
   */
  @Override
  public List<MediaEntity> findPage(final int file_type, final int loke_status,
      final long timestamp, final int limit) {
    // The start-time test is strict, so passing the oldest start time of one page as the next
    // timestamp returns the following page, but another row sharing exactly that start time is not
    // returned on either page.
    final String _sql = "SELECT * FROM media_file WHERE file_type = ? AND file_lock_status >= ? AND record_start_time<? ORDER BY record_start_time DESC LIMIT ?";
    // The query object comes from Room's pool keyed by argument count and must be released once,
    // which the finally block does; it must not be touched after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, file_type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, loke_status);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // Same blocking-call guard as in insert; reads do not open their own transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory and null means no cancellation
    // signal, so rows are read live from this cursor until it is closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so the SELECT * column order does not matter, and a missing
      // column makes this throw before any row is read.
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_count");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path");
      final int _cursorIndexOfRecordStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_start_time");
      final int _cursorIndexOfRecordEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_end_time");
      final int _cursorIndexOfRoadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "road_info");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_lock_status");
      final int _cursorIndexOfCameraMode = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_mode");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      // Sized from the row count up front; with no matching rows the loop never runs and an empty
      // list is returned, never null.
      final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
      // Each pass builds a fresh MediaEntity, so entities in the list share no state with each
      // other or with the cursor.
      while(_cursor.moveToNext()) {
        final MediaEntity _item;
        _item = new MediaEntity();
        final String _tmpFilePath;
        // Text columns are checked with isNull first so a NULL in the table becomes a null field
        // rather than going through getString.
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.setFilePath(_tmpFilePath);
        final long _tmpLength;
        // length and the two timestamps are read with getLong and the three int columns with
        // getInt, matching how insert bound them.
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _item.setLength(_tmpLength);
        final String _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        }
        _item.setWidth(_tmpWidth);
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        _item.setHeight(_tmpHeight);
        final String _tmpRotation;
        if (_cursor.isNull(_cursorIndexOfVideoRotation)) {
          _tmpRotation = null;
        } else {
          _tmpRotation = _cursor.getString(_cursorIndexOfVideoRotation);
        }
        _item.setRotation(_tmpRotation);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _item.setDuration(_tmpDuration);
        final String _tmpFrameCount;
        if (_cursor.isNull(_cursorIndexOfFrameCount)) {
          _tmpFrameCount = null;
        } else {
          _tmpFrameCount = _cursor.getString(_cursorIndexOfFrameCount);
        }
        _item.setFrameCount(_tmpFrameCount);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        _item.setThumbnailPath(_tmpThumbnailPath);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfRecordStartTime);
        _item.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfRecordEndTime);
        _item.setEndTimestamp(_tmpEndTimestamp);
        final String _tmpRoadInfo;
        if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
        }
        _item.setRoadInfo(_tmpRoadInfo);
        final int _tmpLockStatus;
        _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        _item.setLockStatus(_tmpLockStatus);
        final int _tmpCameraMode;
        _tmpCameraMode = _cursor.getInt(_cursorIndexOfCameraMode);
        _item.setCameraMode(_tmpCameraMode);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _item.setFileType(_tmpFileType);
        _result.add(_item);
      }
      // The list is complete before the cursor closes, so callers can use it after this method
      // returns.
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both even when a
      // column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxLength() {
    // MAX over an empty table yields a single NULL row; it is read through getLong without an
    // isNull check.
    final String _sql = "SELECT MAX(LENGTH) FROM media_file";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An aggregate query returns one row, so the fallback to 0 covers only a cursor with no row
      // at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the single oldest unlocked record of type 0 whose path matches a LIKE pattern, or null
   * when none matches.
   */
  @Override
  public MediaEntity findOldestByPath(final String path) {
    // path is used as a LIKE pattern, so the caller supplies any % or _ wildcards, e.g. a
    // directory prefix followed by %; LIMIT 0,1 means skip none and take one, and ordering by
    // record_start_time ascending picks the earliest start.
    final String _sql = "SELECT * FROM media_file WHERE file_type = 0 AND file_lock_status = 0 AND file_path LIKE ? ORDER BY record_start_time LIMIT 0,1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pattern binds NULL, and LIKE NULL matches no row, so this returns null in that case.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_count");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path");
      final int _cursorIndexOfRecordStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_start_time");
      final int _cursorIndexOfRecordEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_end_time");
      final int _cursorIndexOfRoadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "road_info");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_lock_status");
      final int _cursorIndexOfCameraMode = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_mode");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final MediaEntity _result;
      // Only the first row is mapped, which the LIMIT makes the only row; an empty result falls to
      // the else branch and returns null.
      if(_cursor.moveToFirst()) {
        _result = new MediaEntity();
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        }
        _result.setWidth(_tmpWidth);
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        _result.setHeight(_tmpHeight);
        final String _tmpRotation;
        if (_cursor.isNull(_cursorIndexOfVideoRotation)) {
          _tmpRotation = null;
        } else {
          _tmpRotation = _cursor.getString(_cursorIndexOfVideoRotation);
        }
        _result.setRotation(_tmpRotation);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpFrameCount;
        if (_cursor.isNull(_cursorIndexOfFrameCount)) {
          _tmpFrameCount = null;
        } else {
          _tmpFrameCount = _cursor.getString(_cursorIndexOfFrameCount);
        }
        _result.setFrameCount(_tmpFrameCount);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        _result.setThumbnailPath(_tmpThumbnailPath);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfRecordStartTime);
        _result.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfRecordEndTime);
        _result.setEndTimestamp(_tmpEndTimestamp);
        final String _tmpRoadInfo;
        if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
        }
        _result.setRoadInfo(_tmpRoadInfo);
        final int _tmpLockStatus;
        _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        _result.setLockStatus(_tmpLockStatus);
        final int _tmpCameraMode;
        _tmpCameraMode = _cursor.getInt(_cursorIndexOfCameraMode);
        _result.setCameraMode(_tmpCameraMode);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
      } else {
        // Callers must check for null, because no matching record gives null rather than an empty
        // entity.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long sumLengthByPath(final String starPath) {
    // Totals length over every row whose path matches the LIKE pattern, with no filter on file
    // type or lock status, unlike findOldestByPath.
    final String _sql = "SELECT SUM(LENGTH) FROM media_file WHERE file_path LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (starPath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, starPath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // With no matching rows SUM yields one NULL row, which is read through getLong here without
      // an isNull check.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the record of the given type that started most recently before timestamp, skipping rows
   * whose width or height equals 0, or returns null.
   */
  @Override
  public MediaEntity findPreviousByTime(final long timestamp, final int type) {
    // The comparison is strict, so a record starting exactly at timestamp is not its own
    // predecessor; descending order with LIMIT 1 keeps the nearest earlier one.
    final String _sql = "SELECT * FROM media_file WHERE file_type = ? AND width != 0 AND height != 0 AND record_start_time < ? ORDER BY record_start_time DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    // Argument order follows the placeholders in the SQL: type first, then timestamp, which is the
    // reverse of the method's parameter order.
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_count");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path");
      final int _cursorIndexOfRecordStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_start_time");
      final int _cursorIndexOfRecordEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_end_time");
      final int _cursorIndexOfRoadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "road_info");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_lock_status");
      final int _cursorIndexOfCameraMode = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_mode");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final MediaEntity _result;
      // An empty result gives null; otherwise the single row is copied field by field in the same
      // way as in findPage.
      if(_cursor.moveToFirst()) {
        _result = new MediaEntity();
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        }
        _result.setWidth(_tmpWidth);
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        _result.setHeight(_tmpHeight);
        final String _tmpRotation;
        if (_cursor.isNull(_cursorIndexOfVideoRotation)) {
          _tmpRotation = null;
        } else {
          _tmpRotation = _cursor.getString(_cursorIndexOfVideoRotation);
        }
        _result.setRotation(_tmpRotation);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpFrameCount;
        if (_cursor.isNull(_cursorIndexOfFrameCount)) {
          _tmpFrameCount = null;
        } else {
          _tmpFrameCount = _cursor.getString(_cursorIndexOfFrameCount);
        }
        _result.setFrameCount(_tmpFrameCount);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        _result.setThumbnailPath(_tmpThumbnailPath);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfRecordStartTime);
        _result.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfRecordEndTime);
        _result.setEndTimestamp(_tmpEndTimestamp);
        final String _tmpRoadInfo;
        if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
        }
        _result.setRoadInfo(_tmpRoadInfo);
        final int _tmpLockStatus;
        _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        _result.setLockStatus(_tmpLockStatus);
        final int _tmpCameraMode;
        _tmpCameraMode = _cursor.getInt(_cursorIndexOfCameraMode);
        _result.setCameraMode(_tmpCameraMode);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Mirror of findPreviousByTime: the earliest record of the given type starting strictly after
   * timestamp, with the same width and height filter, or null.
   */
  @Override
  public MediaEntity findNextByTime(final long timestamp, final int type) {
    // Ascending order with LIMIT 1 keeps the nearest later start; for starts 100, 200 and 300 and
    // timestamp 200, the row starting at 300 is returned.
    final String _sql = "SELECT * FROM media_file WHERE file_type = ? AND width != 0 AND height != 0 AND record_start_time > ? ORDER BY record_start_time ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Bound as type then timestamp to match the placeholder order, as in findPreviousByTime.
    _statement.bindLong(_argIndex, type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_count");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path");
      final int _cursorIndexOfRecordStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_start_time");
      final int _cursorIndexOfRecordEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_end_time");
      final int _cursorIndexOfRoadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "road_info");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_lock_status");
      final int _cursorIndexOfCameraMode = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_mode");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final MediaEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new MediaEntity();
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        }
        _result.setWidth(_tmpWidth);
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        _result.setHeight(_tmpHeight);
        final String _tmpRotation;
        if (_cursor.isNull(_cursorIndexOfVideoRotation)) {
          _tmpRotation = null;
        } else {
          _tmpRotation = _cursor.getString(_cursorIndexOfVideoRotation);
        }
        _result.setRotation(_tmpRotation);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpFrameCount;
        if (_cursor.isNull(_cursorIndexOfFrameCount)) {
          _tmpFrameCount = null;
        } else {
          _tmpFrameCount = _cursor.getString(_cursorIndexOfFrameCount);
        }
        _result.setFrameCount(_tmpFrameCount);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        _result.setThumbnailPath(_tmpThumbnailPath);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfRecordStartTime);
        _result.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfRecordEndTime);
        _result.setEndTimestamp(_tmpEndTimestamp);
        final String _tmpRoadInfo;
        if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
        }
        _result.setRoadInfo(_tmpRoadInfo);
        final int _tmpLockStatus;
        _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        _result.setLockStatus(_tmpLockStatus);
        final int _tmpCameraMode;
        _tmpCameraMode = _cursor.getInt(_cursorIndexOfCameraMode);
        _result.setCameraMode(_tmpCameraMode);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long sumVideoDuration() {
    // Adds up video_duration over type 0 rows only; insert stores that column from a String, so
    // the sum depends on SQLite turning the stored text into numbers.
    final String _sql = "SELECT SUM(video_duration) FROM media_file WHERE file_type = 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // An empty set of type 0 rows gives a NULL sum, read through getLong here as in the other
      // aggregates.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same page query as findPage, but deferred: the statement is bound now and the cursor work runs
   * only when the returned Single is subscribed, on whatever scheduler the subscriber uses.
   */
  @Override
  public Single<List<MediaEntity>> observePage(final int file_type, final int loke_status,
      final long timestamp, final int limit) {
    // Keep this SQL and its binding in line with findPage; the two methods are meant to return the
    // same rows for the same arguments.
    final String _sql = "SELECT * FROM media_file WHERE file_type = ? AND file_lock_status >= ? AND record_start_time<? ORDER BY record_start_time DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, file_type);
    _argIndex = 2;
    _statement.bindLong(_argIndex, loke_status);
    _argIndex = 3;
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 4;
    _statement.bindLong(_argIndex, limit);
    // RxRoom wraps the callable in a Single that runs call on subscription and emits its list;
    // each subscription runs the query again against the same bound statement.
    return RxRoom.createSingle(new Callable<List<MediaEntity>>() {
      @Override
      public List<MediaEntity> call() throws Exception {
        // The database is reached through the static accessor instead of the field; there is no
        // assertNotSuspendingTransaction check on this path.
        final Cursor _cursor = DBUtil.query(MediaFileDaoImpl.getDatabase(MediaFileDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
          final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
          final int _cursorIndexOfFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_count");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path");
          final int _cursorIndexOfRecordStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_start_time");
          final int _cursorIndexOfRecordEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_end_time");
          final int _cursorIndexOfRoadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "road_info");
          final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_lock_status");
          final int _cursorIndexOfCameraMode = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_mode");
          final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
          // As in findPage, no matching rows yield an empty list, so the Single emits a value
          // rather than failing on an empty result.
          final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaEntity _item;
            _item = new MediaEntity();
            final String _tmpFilePath;
            if (_cursor.isNull(_cursorIndexOfFilePath)) {
              _tmpFilePath = null;
            } else {
              _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
            }
            _item.setFilePath(_tmpFilePath);
            final long _tmpLength;
            _tmpLength = _cursor.getLong(_cursorIndexOfLength);
            _item.setLength(_tmpLength);
            final String _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
            }
            _item.setWidth(_tmpWidth);
            final String _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            }
            _item.setHeight(_tmpHeight);
            final String _tmpRotation;
            if (_cursor.isNull(_cursorIndexOfVideoRotation)) {
              _tmpRotation = null;
            } else {
              _tmpRotation = _cursor.getString(_cursorIndexOfVideoRotation);
            }
            _item.setRotation(_tmpRotation);
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfVideoDuration);
            }
            _item.setDuration(_tmpDuration);
            final String _tmpFrameCount;
            if (_cursor.isNull(_cursorIndexOfFrameCount)) {
              _tmpFrameCount = null;
            } else {
              _tmpFrameCount = _cursor.getString(_cursorIndexOfFrameCount);
            }
            _item.setFrameCount(_tmpFrameCount);
            final String _tmpThumbnailPath;
            if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
              _tmpThumbnailPath = null;
            } else {
              _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
            }
            _item.setThumbnailPath(_tmpThumbnailPath);
            final long _tmpStartTimestamp;
            _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfRecordStartTime);
            _item.setStartTimestamp(_tmpStartTimestamp);
            final long _tmpEndTimestamp;
            _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfRecordEndTime);
            _item.setEndTimestamp(_tmpEndTimestamp);
            final String _tmpRoadInfo;
            if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
              _tmpRoadInfo = null;
            } else {
              _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
            }
            _item.setRoadInfo(_tmpRoadInfo);
            final int _tmpLockStatus;
            _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
            _item.setLockStatus(_tmpLockStatus);
            final int _tmpCameraMode;
            _tmpCameraMode = _cursor.getInt(_cursorIndexOfCameraMode);
            _item.setCameraMode(_tmpCameraMode);
            final int _tmpFileType;
            _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
            _item.setFileType(_tmpFileType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per call; the statement stays acquired so later
          // subscriptions can run it again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement when the callable object is finalized, so its release
        // depends on garbage collection rather than on the Single finishing.
        _statement.release();
      }
    });
  }

  /**
   * Finds a type 0 record whose recording interval contains timestamp, or null when none covers
   * it.
   */
  @Override
  public MediaEntity findByTime(final long timestamp) {
    // Both bounds are inclusive: a record with start 100 and end 160 matches timestamps 100
    // through 160, including 160. There is no ORDER BY or LIMIT, so if several records cover the
    // timestamp, which one comes first is left to SQLite.
    final String _sql = "SELECT * FROM media_file WHERE record_start_time <= ? AND record_end_time >= ? AND file_type = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same timestamp fills both placeholders, one for the start bound and one for the end
    // bound.
    _statement.bindLong(_argIndex, timestamp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfVideoRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "video_rotation");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "video_duration");
      final int _cursorIndexOfFrameCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frame_count");
      final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path");
      final int _cursorIndexOfRecordStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_start_time");
      final int _cursorIndexOfRecordEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "record_end_time");
      final int _cursorIndexOfRoadInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "road_info");
      final int _cursorIndexOfLockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "file_lock_status");
      final int _cursorIndexOfCameraMode = CursorUtil.getColumnIndexOrThrow(_cursor, "camera_mode");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final MediaEntity _result;
      // Only the first row the cursor yields is mapped; any further covering rows are ignored.
      if(_cursor.moveToFirst()) {
        _result = new MediaEntity();
        final String _tmpFilePath;
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _tmpFilePath = null;
        } else {
          _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.setFilePath(_tmpFilePath);
        final long _tmpLength;
        _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        _result.setLength(_tmpLength);
        final String _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        }
        _result.setWidth(_tmpWidth);
        final String _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        }
        _result.setHeight(_tmpHeight);
        final String _tmpRotation;
        if (_cursor.isNull(_cursorIndexOfVideoRotation)) {
          _tmpRotation = null;
        } else {
          _tmpRotation = _cursor.getString(_cursorIndexOfVideoRotation);
        }
        _result.setRotation(_tmpRotation);
        final String _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _result.setDuration(_tmpDuration);
        final String _tmpFrameCount;
        if (_cursor.isNull(_cursorIndexOfFrameCount)) {
          _tmpFrameCount = null;
        } else {
          _tmpFrameCount = _cursor.getString(_cursorIndexOfFrameCount);
        }
        _result.setFrameCount(_tmpFrameCount);
        final String _tmpThumbnailPath;
        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
          _tmpThumbnailPath = null;
        } else {
          _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
        }
        _result.setThumbnailPath(_tmpThumbnailPath);
        final long _tmpStartTimestamp;
        _tmpStartTimestamp = _cursor.getLong(_cursorIndexOfRecordStartTime);
        _result.setStartTimestamp(_tmpStartTimestamp);
        final long _tmpEndTimestamp;
        _tmpEndTimestamp = _cursor.getLong(_cursorIndexOfRecordEndTime);
        _result.setEndTimestamp(_tmpEndTimestamp);
        final String _tmpRoadInfo;
        if (_cursor.isNull(_cursorIndexOfRoadInfo)) {
          _tmpRoadInfo = null;
        } else {
          _tmpRoadInfo = _cursor.getString(_cursorIndexOfRoadInfo);
        }
        _result.setRoadInfo(_tmpRoadInfo);
        final int _tmpLockStatus;
        _tmpLockStatus = _cursor.getInt(_cursorIndexOfLockStatus);
        _result.setLockStatus(_tmpLockStatus);
        final int _tmpCameraMode;
        _tmpCameraMode = _cursor.getInt(_cursorIndexOfCameraMode);
        _result.setCameraMode(_tmpCameraMode);
        final int _tmpFileType;
        _tmpFileType = _cursor.getInt(_cursorIndexOfFileType);
        _result.setFileType(_tmpFileType);
      } else {
        // No record covering the timestamp leaves the result null, which callers must handle.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}

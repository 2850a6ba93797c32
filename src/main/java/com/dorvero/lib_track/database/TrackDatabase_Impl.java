/*
 * Supplies the concrete Room database behind TrackDatabase. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops and checks the schema of the four tracking tables,
 * then installs it as the callback of the SQLite helper made by the configured factory.
 * createInvalidationTracker names the same four tables so observers learn of writes to them, and
 * clearAllTables empties them in one transaction. The DAO getters lazily build one implementation
 * each and cache it in a volatile field that all threads share.
 */
package com.dorvero.lib_track.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.track.AppStayDao;
import app.track.BehaviorEventDao;
import app.track.BehaviorEventDaoImpl;
import app.track.OnlineEventDao;
import app.track.OnlineEventDaoImpl;
import app.track.PageStayDaoImpl;
import app.track.StayOnlineDao;
import app.track.StayOnlinePageDao;

/**
 * Room.databaseBuilder finds this class by appending _Impl to the TrackDatabase name, so the class
 * name and package must stay in step with it.
 */
public final class TrackDatabase_Impl extends TrackDatabase {
    /**
     * Each DAO field starts null and is set at most once by its getter while that getter holds the
     * database lock; volatile lets the getter's unlocked first check see a fully built instance.
     */
    public volatile OnlineEventDao onlineDao;//名称和抽象方法返回一致
    public volatile StayOnlinePageDao pageStayOnlineDao;
    public volatile AppStayDao appStayOnlineDao;
    public volatile BehaviorEventDao behaviorDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1. new RoomOpenHelper  -- > 该类继承自 SupportSQLiteOpenHelper ,创建一个被RoomDatabase包装过的 SupportSQLiteOpenHelper 实例
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            // Runs when the file is first created, and again after a destructive migration has
            // dropped the tables; column types and NOT NULL flags here must match onValidateSchema
            // exactly, or the next open fails validation.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // transaction_id is the text primary key, so a second row with the same id
                // conflicts instead of being added; time is stored as INTEGER and may not be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_behavior` (`transaction_id` TEXT NOT NULL, `sdk_id` TEXT, "
                        + "`device_id` TEXT, `time` INTEGER NOT NULL, `page` TEXT, `segment` TEXT, `action` TEXT, "
                        + "`event` TEXT, `resource` TEXT, `resource_type` TEXT, `sdk_ver` TEXT, `extra_param` TEXT, "
                        + "PRIMARY KEY(`transaction_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_online` (`transaction_id` TEXT NOT NULL, `sdk_id` TEXT, "
                        + "`device_id` TEXT, `time` INTEGER NOT NULL, `page` TEXT, `action` INTEGER NOT NULL, "
                        + "`sdk_ver` TEXT, `stay_time` INTEGER NOT NULL, `extra_param` TEXT, PRIMARY KEY(`transaction_id`))");
                // The two stay tables use an auto-incremented integer id as key instead, so
                // transaction_id there may repeat or be null; apart from id, their columns are the
                // same as table_online's.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_stay_online_page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `transaction_id` TEXT, `sdk_id` TEXT, `device_id` TEXT, `time` INTEGER NOT NULL, `page` TEXT, " +
                        "`action` INTEGER NOT NULL, `sdk_ver` TEXT, `stay_time` INTEGER NOT NULL, `extra_param` TEXT)");
                // Same layout as table_stay_online_page; only the table name tells the two apart.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_stay_online_app` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " `transaction_id` TEXT, `sdk_id` TEXT, `device_id` TEXT, `time` INTEGER NOT NULL, `page` TEXT, " +
                        "`action` INTEGER NOT NULL, `sdk_ver` TEXT, `stay_time` INTEGER NOT NULL, `extra_param` TEXT)");
                // room_master_table keeps the schema hash; on later opens RoomOpenHelper compares
                // the stored value with the first hash string passed to its constructor, so a
                // schema change without a version bump is caught rather than used.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                        + "identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under the fixed id, so recreating the
                // tables overwrites the hash instead of failing on the existing key.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, "
                        + "'ad9319dbfed0f70b9a4d4165b951607a')");
            }

            // Used by destructive migration: the four data tables are dropped, then each
            // registered callback's onDestructiveMigration runs with the same handle; mCallbacks
            // may be null when the builder got no callbacks, hence the check.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `table_behavior`");
                _db.execSQL("DROP TABLE IF EXISTS `table_online`");
                _db.execSQL("DROP TABLE IF EXISTS `table_stay_online_page`");
                _db.execSQL("DROP TABLE IF EXISTS `table_stay_online_app`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards the creation event to callbacks; by this point createAllTables has
            // already built the tables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // mDatabase is stored first so RoomDatabase queries and the invalidation tracker use
            // this connection; the tracker is initialised on it next, and only then are callbacks
            // told the database is open, so a callback can already run queries.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Removes FTS sync triggers before migration steps run; none of the four tables here
            // is an FTS table.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: these plain tables need no work after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares each live table with the expected description and stops at the first
            // mismatch, returning false with an Expected/Found text, which Room reports by
            // throwing during open; for example, if stay_time in table_online were nullable in the
            // file, its column would read back with notNull false, equals would fail, and
            // table_behavior having passed would not help.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Capacity 12 equals the column count. Each Column gives name, type affinity,
                // notNull, position in the primary key (1 for the single key column, 0 otherwise)
                // and no default value.
                final HashMap<String, TableInfo.Column> _columnsBehaviorEntity = new HashMap<String, TableInfo.Column>(12);
                // notNull true and key position 1 mirror TEXT NOT NULL PRIMARY KEY in
                // createAllTables.
                _columnsBehaviorEntity.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("sdk_id", new TableInfo.Column("sdk_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // time is the only other required column of this table, matching INTEGER NOT NULL.
                _columnsBehaviorEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("segment", new TableInfo.Column("segment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("resource", new TableInfo.Column("resource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("resource_type", new TableInfo.Column("resource_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("sdk_ver", new TableInfo.Column("sdk_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBehaviorEntity.put("extra_param", new TableInfo.Column("extra_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Both sets are empty because the CREATE statements declare no foreign keys or
                // indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBehaviorEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesBehaviorEntity = new HashSet<>(0);
                final TableInfo _infoBehaviorEntity = new TableInfo("table_behavior", _columnsBehaviorEntity, _foreignKeysBehaviorEntity, _indicesBehaviorEntity);
                final TableInfo _existingBehaviorEntity = TableInfo.read(_db, "table_behavior");
                if (!_infoBehaviorEntity.equals(_existingBehaviorEntity)) {
                    // The message names the table and an entity class, then prints both
                    // descriptions, so a failed open shows which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "table_behavior(com.dorvero.lib_track.database.entity.BehaviorEntity).\n"
                            + " Expected:\n" + _infoBehaviorEntity + "\n"
                            + " Found:\n" + _existingBehaviorEntity);
                }
                // table_online has 9 columns; unlike table_behavior, its action is INTEGER NOT
                // NULL and stay_time is required as well.
                final HashMap<String, TableInfo.Column> _columnsOnlineEntity = new HashMap<String, TableInfo.Column>(9);
                _columnsOnlineEntity.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("sdk_id", new TableInfo.Column("sdk_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("sdk_ver", new TableInfo.Column("sdk_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("stay_time", new TableInfo.Column("stay_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOnlineEntity.put("extra_param", new TableInfo.Column("extra_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOnlineEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesOnlineEntity = new HashSet<>(0);
                final TableInfo _infoOnlineEntity = new TableInfo("table_online", _columnsOnlineEntity, _foreignKeysOnlineEntity, _indicesOnlineEntity);
                final TableInfo _existingOnlineEntity = TableInfo.read(_db, "table_online");
                if (!_infoOnlineEntity.equals(_existingOnlineEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_online(com.dorvero.lib_track.database.entity.OnlineEntity).\n"
                            + " Expected:\n" + _infoOnlineEntity + "\n"
                            + " Found:\n" + _existingOnlineEntity);
                }
                // Here id is the INTEGER key at position 1 and transaction_id becomes nullable at
                // position 0, mirroring the AUTOINCREMENT layout created above.
                final HashMap<String, TableInfo.Column> _columnsPageStayOnlineEntity = new HashMap<String, TableInfo.Column>(10);
                _columnsPageStayOnlineEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("sdk_id", new TableInfo.Column("sdk_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("sdk_ver", new TableInfo.Column("sdk_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("stay_time", new TableInfo.Column("stay_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPageStayOnlineEntity.put("extra_param", new TableInfo.Column("extra_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPageStayOnlineEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesPageStayOnlineEntity = new HashSet<>(0);
                final TableInfo _infoPageStayOnlineEntity = new TableInfo("table_stay_online_page", _columnsPageStayOnlineEntity, _foreignKeysPageStayOnlineEntity, _indicesPageStayOnlineEntity);
                final TableInfo _existingPageStayOnlineEntity = TableInfo.read(_db, "table_stay_online_page");
                if (!_infoPageStayOnlineEntity.equals(_existingPageStayOnlineEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_stay_online_page(com.dorvero.lib_track.database.entity.PageStayOnlineEntity).\n"
                            + " Expected:\n" + _infoPageStayOnlineEntity + "\n"
                            + " Found:\n" + _existingPageStayOnlineEntity);
                }
                // Same expectation as the page table; the two stay tables differ only in name, so
                // each is checked against its own name.
                final HashMap<String, TableInfo.Column> _columnsAppStayOnlineEntity = new HashMap<String, TableInfo.Column>(10);
                _columnsAppStayOnlineEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("sdk_id", new TableInfo.Column("sdk_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("page", new TableInfo.Column("page", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("sdk_ver", new TableInfo.Column("sdk_ver", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("stay_time", new TableInfo.Column("stay_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAppStayOnlineEntity.put("extra_param", new TableInfo.Column("extra_param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAppStayOnlineEntity = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesAppStayOnlineEntity = new HashSet<>(0);
                final TableInfo _infoAppStayOnlineEntity = new TableInfo("table_stay_online_app", _columnsAppStayOnlineEntity, _foreignKeysAppStayOnlineEntity, _indicesAppStayOnlineEntity);
                final TableInfo _existingAppStayOnlineEntity = TableInfo.read(_db, "table_stay_online_app");
                if (!_infoAppStayOnlineEntity.equals(_existingAppStayOnlineEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_stay_online_app(com.dorvero.lib_track.database.entity.AppStayOnlineEntity).\n"
                            + " Expected:\n" + _infoAppStayOnlineEntity + "\n"
                            + " Found:\n" + _existingAppStayOnlineEntity);
                }
                // Reached only when all four tables matched their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ad9319dbfed0f70b9a4d4165b951607a","2f842992cfa0a77db851bedf1431077a");

        // openHelper acts as the SQLite open callback, so events from the helper built by the
        // factory reach the delegate; the name comes from the builder, and a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(openHelper).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The four names must equal the CREATE TABLE names, since the tracker watches writes to
     * exactly these tables to notify observers; both maps are empty because there are no FTS
     * shadow tables and no views.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_behavior", "table_online", "table_stay_online_page", "table_stay_online_app");
    }


    /**
     * assertNotMainThread throws on the main thread unless the builder allowed main-thread
     * queries.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction: if any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_behavior`");
            _db.execSQL("DELETE FROM `table_online`");
            _db.execSQL("DELETE FROM `table_stay_online_page`");
            _db.execSQL("DELETE FROM `table_stay_online_app`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed delete. The full checkpoint moves WAL content into the main
            // file so VACUUM can shrink it; VACUUM is skipped while a caller's outer transaction
            // is still open, since SQLite rejects it inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the unlocked read serves the cached DAO, and only first callers take
     * the lock on this object, where the second check stops two concurrent first calls from
     * building two instances.
     */
    @Override
    public OnlineEventDao getOnlineDao() {
        if (onlineDao != null) {
            return onlineDao;
        } else {
            synchronized (this) {
                if (onlineDao == null) {
                    onlineDao = new OnlineEventDaoImpl(this);
                }
                return onlineDao;
            }
        }
    }
    /**
     * Same lazy pattern; all four getters share the lock on this object, so creating one DAO
     * briefly blocks first calls to the others.
     */
    @Override
    public BehaviorEventDao getBehaviorDao() {
        if (behaviorDao != null) {
            return behaviorDao;
        } else {
            synchronized (this) {
                if (behaviorDao == null) {
                    behaviorDao = new BehaviorEventDaoImpl(this);
                }
                return behaviorDao;
            }
        }
    }
    /**
     * The cached instance is a PageStayDaoImpl, created once as in getOnlineDao.
     */
    @Override
    public StayOnlinePageDao getPageStayOnlineDao() {
        if (pageStayOnlineDao != null) {
            return pageStayOnlineDao;
        } else {
            synchronized (this) {
                if (pageStayOnlineDao == null) {
                    pageStayOnlineDao = new PageStayDaoImpl(this);
                }
                return pageStayOnlineDao;
            }
        }
    }
    /**
     * A StayOnlineDao is what backs the AppStayDao type here, created once under the same lock as
     * the other getters.
     */
    @Override
    public AppStayDao getAppStayOnlineDao() {
        if (appStayOnlineDao != null) {
            return appStayOnlineDao;
        } else {
            synchronized (this) {
                if (appStayOnlineDao == null) {
                    appStayOnlineDao = new StayOnlineDao(this);
                }
                return appStayOnlineDao;
            }
        }
    }
}

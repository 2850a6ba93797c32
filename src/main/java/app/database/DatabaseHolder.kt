/*
 * Holds one lazily built Room AppDatabase named db_escort, together with the two schema migrations
 * it registers. The first getDatabase call builds the database with the 1→2 and 2→3 migrations, so
 * an install at version 1 runs both in sequence. Queries are allowed on the main thread.
 */
package app.database

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.context.AppContextHolder
import com.pelreza.escort.common.database.AppDatabase

/**
 * 数据库管理工具
 *
 */
object DatabaseHolder {

    /**
     * 获取数据库实例，首次调用时创建
     */
    fun getDatabase(): AppDatabase {
        return database.value
    }

    /**
     * 数据库迁移
     */
    @JvmStatic
    fun getMigration1To2(): Migration {
        return MIGRATION_1_2
    }

    /**
     * 数据库迁移
     */
    @JvmStatic
    fun getMigration2To3(): Migration {
        return MIGRATION_2_3
    }

    /**
     * 客户端的数据库版本2=》数据库版本3
     */
    class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 新建网络状态表
            database.execSQL("CREATE TABLE IF NOT EXISTS 'network_state' ('id' INTEGER NOT NULL, 'record_time' INTEGER NOT NULL, 'net_state' INTEGER NOT NULL, 'invalid_time' INTEGER NOT NULL, 'first_launch' INTEGER NOT NULL, PRIMARY KEY ('id'))")
        }
    }

    /**
     * 客户端的数据库版本1=》数据库版本2
     */
    class Migration1To2 : Migration(1, 2) {
        /**
         * NOT NULL needs the non-null default here, and that default also gives every existing row
         * camera_mode 1.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            // 媒体文件表新增 camera_mode 列，默认值为1
            database.execSQL(
                "ALTER TABLE media_file ADD COLUMN camera_mode INTEGER NOT NULL DEFAULT 1"
            )
        }
    }

    /**
     * The builder runs only on first access. By then the object's initializers below have set the
     * migration fields, so the getters never hand Room an unset value.
     */
    private val database: Lazy<AppDatabase> = lazy {
        Room.databaseBuilder(
            AppContextHolder.getAppContext(),
            AppDatabase::class.java,
            "db_escort"
        ).addMigrations(getMigration1To2())
            .addMigrations(getMigration2To3())
            .allowMainThreadQueries().build()
    }

    private val MIGRATION_1_2 = Migration1To2()
    private val MIGRATION_2_3 = Migration2To3()
}

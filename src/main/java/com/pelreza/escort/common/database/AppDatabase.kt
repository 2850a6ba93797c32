/*
 * Room database with three entity tables and one abstract DAO accessor per table, which Room
 * implements at build time; exportSchema = false stops Room writing the version 3 schema to a
 * file.
 */
package com.pelreza.escort.common.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pelreza.escort.entity.local.AccountEntity
import com.pelreza.escort.entity.local.MediaEntity
import com.pelreza.escort.entity.local.NetworkStateEntity
import app.media.dao.AccountDao
import app.media.dao.MediaDao
import app.media.dao.NetworkStateDao

@Database(
    entities = [
        MediaEntity::class,
        AccountEntity::class,
        NetworkStateEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {

    abstract fun mediaDao(): MediaDao

    abstract fun accountDao(): AccountDao

    abstract fun networkStateDao(): NetworkStateDao
}

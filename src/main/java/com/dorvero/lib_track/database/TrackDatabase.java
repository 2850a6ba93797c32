/*
 * Declares the tracking library's Room database: four entity classes become its tables at schema
 * version 1, map-typed fields pass through MapConverter, and each abstract DAO getter is
 * implemented by TrackDatabase_Impl.
 */
package com.dorvero.lib_track.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.track.AppStayDao;
import app.track.BehaviorEventDao;
import app.track.BehaviorEntity;
import app.track.MapConverter;
import app.track.AppStayOnlineEntity;
import app.track.OnlineEntity;
import app.track.OnlineEventDao;
import app.track.PageStayOnlineEntity;
import app.track.StayOnlinePageDao;

/*
数据库配置: 数据库注解 @Database 中，配置在数据库中包含的数据表和数据库版本号。

建表:在新增数据表时，Entity表需在下面的@Database注解处添加数据表，并修改版本号version。

 */
@Database(entities = {BehaviorEntity.class, OnlineEntity.class,PageStayOnlineEntity.class, AppStayOnlineEntity.class}, exportSchema = false, version = 1)
@TypeConverters(MapConverter.class)
public abstract class TrackDatabase extends RoomDatabase {

    // Callers reach the DAOs only through these getters, and each one returns a single cached
    // instance per database object.
    public abstract BehaviorEventDao getBehaviorDao();
    public abstract OnlineEventDao getOnlineDao();
    public abstract StayOnlinePageDao getPageStayOnlineDao();
    public abstract AppStayDao getAppStayOnlineDao();
}

package app.track;

import androidx.room.Room;

import com.dorvero.lib_track.TrackManager;
import com.dorvero.lib_track.database.TrackDatabase;

/**
 * The one TrackDatabase of the process, built on first use from the application that TrackManager
 * holds (SDKInitializeException before that).
 */
public final class TrackDatabaseHolder {

    public static final String DATABASE_NAME = "lib_track.db";

    public static volatile TrackDatabase database;

    public static TrackDatabase getDatabase() {
        if (database == null) {
            synchronized (TrackDatabaseHolder.class) {
                if (database == null) {
                    database = Room.databaseBuilder(TrackManager.getInstance().getApplication(), TrackDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return database;
    }
}

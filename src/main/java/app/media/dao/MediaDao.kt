/*
 * Room queries over the media_file table for paging, storage totals and time lookups. Paging is
 * keyset style: the caller passes the record_start_time of the last item it has and gets up to
 * pageSize rows that are strictly older, newest first. observePage wraps that query in an RxJava
 * Single, and findPage runs it synchronously. The other queries total sizes or durations, pick the
 * oldest matching row under a path, and find the row that covers a given moment.
 */
package app.media.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelreza.escort.entity.local.MediaEntity
import io.reactivex.Single

@Dao
interface MediaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MediaEntity)

    @Delete
    fun delete(entity: MediaEntity)

    /**
     * Rows with file_lock_status at or above locked are kept. A lastItemTime above every stored
     * time returns the newest page.
     */
    @Query("SELECT * FROM media_file WHERE file_type = :mediaType AND file_lock_status >= :locked AND record_start_time<:lastItemTime" +
            " ORDER BY record_start_time DESC LIMIT :pageSize")
    fun observePage(mediaType: Int, locked: Int, lastItemTime: Long, pageSize: Int): Single<List<MediaEntity>>

    @Query("SELECT * FROM media_file WHERE file_type = :mediaType AND file_lock_status >= :locked AND record_start_time<:lastItemTime" +
            " ORDER BY record_start_time DESC LIMIT :pageSize")
    fun findPage(mediaType: Int, locked: Int, lastItemTime: Long, pageSize: Int): List<MediaEntity>

    /**
     * rootPath is used as a LIKE pattern, so any wildcard must be part of the argument.
     */
    @Query("SELECT SUM(LENGTH) FROM media_file WHERE file_path LIKE :rootPath")
    fun sumLengthByPath(rootPath: String): Long

    @Query("SELECT SUM(video_duration) FROM media_file WHERE file_type = 0 ")
    fun sumVideoDuration(): Long

    /**
     * Only file_type 0 rows with lock status 0 under the path qualify. Ascending start time with
     * LIMIT 0,1 picks the earliest one, or null when none match.
     */
    @Query("SELECT * FROM media_file WHERE file_type = 0 AND file_lock_status = 0 AND file_path LIKE :rootPath ORDER BY record_start_time LIMIT 0,1")
    fun findOldestByPath(rootPath: String): MediaEntity?

    @Query("SELECT MAX(LENGTH) FROM media_file")
    fun getMaxLength(): Long

    /**
     * Both bounds are inclusive. If two spans overlap at time, the query does not fix which row is
     * returned.
     */
    @Query("SELECT * FROM media_file WHERE record_start_time <= :time AND record_end_time >= :time AND file_type = 0")
    fun findByTime(time: Long): MediaEntity?

    @Query("SELECT * FROM media_file WHERE file_type = :mediaType AND width != 0 AND height != 0 AND record_start_time < :timestamp ORDER BY record_start_time DESC LIMIT 1")
    fun findPreviousByTime(timestamp: Long, mediaType: Int): MediaEntity?

    @Query("SELECT * FROM media_file WHERE file_type = :mediaType AND width != 0 AND height != 0 AND record_start_time > :timestamp ORDER BY record_start_time ASC LIMIT 1")
    fun findNextByTime(timestamp: Long, mediaType: Int): MediaEntity?
}

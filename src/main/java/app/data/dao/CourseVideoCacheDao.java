/*
 * Reads and writes cached player HTML for each video in course_videos_cache. Inserts and updates
 * go through CourseVideoCacheTask, which calls this DAO's insertAdapter or updateAdapter inside a
 * transaction. getByVideoId reads one row back and rebuilds a VideoPlayerCache, converting
 * cached_at with DateConverters. CourseVideoCacheAdapter reads this DAO's converter field when it
 * binds timestamps.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import content.VideoPlayerCache;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

public final class CourseVideoCacheDao extends ResourceUtils implements CourseVideoCacheQueries {

    //region Converters

    public final DateConverters converter = new DateConverters();

    //endregion

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final CourseVideoCacheAdapter updateAdapter;

    public CourseVideoCacheDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 15);
        new CourseVideoCacheAdapter(this, appDatabase, 0);
        this.updateAdapter = new CourseVideoCacheAdapter(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        VideoPlayerCache playerCache = (VideoPlayerCache) obj;
        // Kind 0 inserts the entity and yields its row id.
        CourseVideoCacheTask task = new CourseVideoCacheTask(this, playerCache, 0);
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        VideoPlayerCache playerCache = (VideoPlayerCache) obj;
        // Kind 1 runs the update statement instead of an insert.
        CourseVideoCacheTask task = new CourseVideoCacheTask(this, playerCache, 1);
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object getByVideoId(String videoId, Continuation<? super VideoPlayerCache> continuation) {
        // The second argument is the count of bind arguments: 1, for the video_id placeholder.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM course_videos_cache WHERE video_id = ?", 1);
        query.bindString(1, videoId);
        // Passing false runs the read outside a transaction. The CancellationSignal lets a
        // cancelled coroutine cancel the running query.
        return androidx.room.CoroutinesRoom.execute(database, false, new android.os.CancellationSignal(), () -> {
            android.database.Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
            try {
                // When no row matches, the result is null rather than an exception.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // cached_at is checked for NULL before getLong, so a missing timestamp reaches the
                // converter as null rather than as a number.
                int cachedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cached_at");
                return new VideoPlayerCache(
                        cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "video_id")),
                        cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "playerHtml")),
                        DateConverters.toLocalDateTime(cursor.isNull(cachedAt) ? null : cursor.getLong(cachedAt)));
            } finally {
                // Closing the cursor and releasing the query in finally covers both the empty case
                // and the found case, and returns the pooled query for reuse.
                cursor.close();
                query.release();
            }
        }, continuation);
    }
}

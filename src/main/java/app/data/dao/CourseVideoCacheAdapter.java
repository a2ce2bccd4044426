/*
 * Binds VideoPlayerCache rows of course_videos_cache into Room delete or update statements keyed
 * by video_id. The kind set at construction picks both the SQL and the matching bind layout. The
 * update path uses the owning DAO's DateConverters to turn cachedAt into a Long timestamp for the
 * cached_at column.
 */
package app.data.dao;

import app.serialization2.DateConverters;
import content.VideoPlayerCache;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseVideoCacheAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    // 0 deletes the row, any other value updates it
    private final int kind;

    private final CourseVideoCacheDao owner;

    public CourseVideoCacheAdapter(CourseVideoCacheDao owner, AppDatabase appDatabase, final int kind) {
        super(appDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    public final void bindEntity(SupportSQLiteStatement statement, VideoPlayerCache entity) {
        switch (this.kind) {
            case 0:
                // A delete needs only the key, at position 1.
                statement.bindString(1, entity.getVideoId());
                return;
            default:
                statement.bindString(1, entity.getVideoId());
                statement.bindString(2, entity.getPlayerHtml());
                CourseVideoCacheDao courseVideoCacheDao = this.owner;
                courseVideoCacheDao.converter.getClass();
                // A null timestamp is bound as SQL NULL, so cached_at may be empty; otherwise the
                // long value is stored.
                Long timestamp = DateConverters.toTimestamp(entity.getCachedAt());
                if (timestamp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp);
                }
                // Position 4 is the WHERE key and repeats the video id bound at position 1. Rows
                // are therefore always located by the entity's current video id.
                statement.bindString(4, entity.getVideoId());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (VideoPlayerCache) obj);
                return;
            default:
                bindEntity(statement, (VideoPlayerCache) obj);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `course_videos_cache` WHERE `video_id` = ?";
            default:
                // The SET column order must match bindEntity positions 1 to 3: video id, HTML,
                // then timestamp.
                return "UPDATE OR ABORT `course_videos_cache` SET `video_id` = ?,`playerHtml` = ?,`cached_at` = ? WHERE `video_id` = ?";
        }
    }
}

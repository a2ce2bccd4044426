package app.data.dao;

import app.serialization2.DateConverters;
import content.VideoPlayerCache;
import r2.j_2;
import tech.torravel.mia.data.database.AppDatabase;
import w2.i_2;

public final class CourseVideoCacheAdapter extends j_2 {

    // 0 deletes the row, any other value updates it
    private final int kind;

    private final CourseVideoCacheDao owner;

    public CourseVideoCacheAdapter(CourseVideoCacheDao owner, AppDatabase appDatabase, final int kind) {
        super(appDatabase, 0);
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Binding positions must match d(): delete binds only video_id, while update binds three SET
     * values and then the key.
     */
    public final void bindEntity(i_2 statement, VideoPlayerCache entity) {
        switch (this.kind) {
            case 0:
                statement.v(1, entity.videoId);
                return;
            default:
                statement.v(1, entity.videoId);
                // The SQL spells this column `playerHtml`, unlike the snake_case columns around
                // it. It must match the table as written.
                statement.v(2, entity.playerHtml);
                CourseVideoCacheDao courseVideoCacheDao = this.owner;
                courseVideoCacheDao.converter.getClass();
                Long timestamp = DateConverters.toTimestamp(entity.cachedAt);
                if (timestamp == null) {
                    statement.J(3);
                } else {
                    statement.h0(3, timestamp);
                }
                // The WHERE key repeats videoId from position 1, so an update rewrites the row in
                // place and cannot move it to another video_id.
                statement.v(4, entity.videoId);
                return;
        }
    }

    @Override
    public final void m(i_2 statement, Object obj) {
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
    public final String d() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `course_videos_cache` WHERE `video_id` = ?";
            default:
                return "UPDATE OR ABORT `course_videos_cache` SET `video_id` = ?,`playerHtml` = ?,`cached_at` = ? WHERE `video_id` = ?";
        }
    }
}

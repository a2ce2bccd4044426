/*
 * Binds a ProgressRecord into either a delete-by-id statement (kind 0) or an update of all three
 * columns of the row with that id (other kinds). Room's adapter base calls createQuery for the SQL
 * and bind for its placeholders, and the updatedAt date is converted through DateConverters before
 * binding.
 */
package app.data.dao;

import app.serialization2.DateConverters;
import content.ProgressRecord;
import tech.torravel.mia.data.database.AppDatabase;

public final class VideoProgressEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    public final int kind;
    public final VideoProgressDao dao;

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        int kind = this.kind;
        ProgressRecord courses_videos_progress = (ProgressRecord) obj;
        switch (kind) {
            case 0:
                bindEntity(statement, courses_videos_progress);
                return;
            default:
                bindEntity(statement, courses_videos_progress);
                return;
        }
    }

    /**
     * Kind 0 binds one placeholder; other kinds bind four, the last being the id for the WHERE
     * clause.
     */
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, ProgressRecord params) {
        int n = this.kind;
        ProgressRecord record = params;
        switch (n) {
            case 0:
                statement.bindString(1, record.getId());
                return;
            default:
                statement.bindString(1, record.getId());
                // A null score becomes SQL NULL; otherwise it is widened to long, so a score of 42
                // binds 42 in last_timestamp_seconds.
                Integer num = record.getScore();
                if (num == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, num.intValue());
                }
                // Only reads the DAO's converters; toTimestamp is called statically on the class.
                this.dao.converters.getClass();
                Long l = DateConverters.toTimestamp(record.getUpdatedAt());
                // A null timestamp is bound as SQL NULL in last_watched_at.
                if (l == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, l);
                }
                // The second id fills the WHERE clause, so only the row with that id changes.
                statement.bindString(4, record.getId());
                return;
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return "DELETE FROM `courses_videos_progress` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `courses_videos_progress` SET `id` = ?,`last_timestamp_seconds` = ?,`last_watched_at` = ? WHERE `id` = ?";
        }
    }

    public VideoProgressEntityAdapter(VideoProgressDao videoProgressDao, AppDatabase appDatabase, int n) {
        super(appDatabase);
        this.kind = n;
        this.dao = videoProgressDao;
    }
}

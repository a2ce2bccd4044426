/*
 * Binds HighlightLastWatched rows into Room's delete or update statement for
 * highlight_watched_status, chosen by kind. Room calls createQuery for the SQL and bind for each
 * entity; bind forwards to bindEntity, which fills placeholders in the order the query lists them.
 */
package app.data.dao;

import app.data.model.HighlightLastWatched;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class HighlightWatchedStatusAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    // 0 binds the delete statement, any other value the update statement
    public final int kind;

    public final HighlightWatchedStatusDao dao;

    public HighlightWatchedStatusAdapter(HighlightWatchedStatusDao highlightWatchedStatusDao, AppDatabase appDatabase, int i) {
        super(appDatabase);
        this.kind = i;
        this.dao = highlightWatchedStatusDao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `highlight_watched_status` WHERE `highlight_id` = ?";
            default:
                // OR ABORT makes a constraint violation fail this statement and roll back its own
                // changes.
                return "UPDATE OR ABORT `highlight_watched_status` SET `highlight_id` = ?,`last_watched_date` = ? WHERE `highlight_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        switch (this.kind) {
            case 0:
            default:
                bindEntity(sqliteStatement, (HighlightLastWatched) obj);
                return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement sqliteStatement, HighlightLastWatched highlightLastWatched) {
        switch (this.kind) {
            case 0:
                sqliteStatement.bindString(1, highlightLastWatched.getHighlightId());
                return;
            default:
                sqliteStatement.bindString(1, highlightLastWatched.getHighlightId());
                DateConverters dateConverters = this.dao.converter;
                dateConverters.getClass();
                // The date is stored as the Long the DAO's DateConverters produce; when that is
                // null, last_watched_date becomes SQL NULL.
                Long timestamp = DateConverters.dateToTimestamp(highlightLastWatched.getLastWatchedDate());
                if (timestamp == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, timestamp.longValue());
                }
                // Placeholder 3 is the WHERE key and gets the same id as placeholder 1, so the
                // update keeps highlight_id unchanged and only rewrites the date.
                sqliteStatement.bindString(3, highlightLastWatched.getHighlightId());
                return;
        }
    }
}

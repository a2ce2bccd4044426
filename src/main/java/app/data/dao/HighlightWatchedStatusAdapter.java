package app.data.dao;

import app.data.model.HighlightLastWatched;
import app.serialization2.DateConverters;
import r2.j_2;
import tech.torravel.mia.data.database.AppDatabase;
import w2.i_2;

/**
 * Supplies the SQL and parameter binding for the highlight_watched_status table. The kind set at
 * construction decides which statement it handles.
 */
public final class HighlightWatchedStatusAdapter extends j_2 {

    // 0 binds the delete statement, any other value the update statement
    public final int kind;

    public final HighlightWatchedStatusDao dao;

    public HighlightWatchedStatusAdapter(HighlightWatchedStatusDao highlightWatchedStatusDao, AppDatabase appDatabase, int i) {
        this.kind = i;
        this.dao = highlightWatchedStatusDao;
        super(appDatabase, 0);
    }

    @Override
    public final String d() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `highlight_watched_status` WHERE `highlight_id` = ?";
            default:
                // With UPDATE OR ABORT, a constraint violation aborts only this statement and
                // undoes its changes. Earlier work in the same transaction stays.
                return "UPDATE OR ABORT `highlight_watched_status` SET `highlight_id` = ?,`last_watched_date` = ? WHERE `highlight_id` = ?";
        }
    }

    @Override
    public final void m(i_2 sqliteStatement, Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // The cast throws ClassCastException for anything but a HighlightLastWatched. The
                // kind switch happens inside bindEntity.
                bindEntity(sqliteStatement, (HighlightLastWatched) obj);
                return;
        }
    }

    public final void bindEntity(i_2 sqliteStatement, HighlightLastWatched highlightLastWatched) {
        switch (this.kind) {
            case 0:
                // The delete statement has a single placeholder, so only index 1 is bound.
                sqliteStatement.v(1, highlightLastWatched.highlightId);
                return;
            default:
                sqliteStatement.v(1, highlightLastWatched.highlightId);
                DateConverters dateConverters = this.dao.converter;
                dateConverters.getClass();
                Long timestamp = DateConverters.dateToTimestamp(highlightLastWatched.lastWatchedDate);
                // dateToTimestamp can return null, so slot 2 needs a separate path from the long
                // binding.
                if (timestamp == null) {
                    sqliteStatement.J(2);
                } else {
                    sqliteStatement.h0(2, timestamp.longValue());
                }
                // Index 3 is the WHERE placeholder and gets the same id as index 1, so the update
                // never changes the key. For example, id "h1" goes into both 1 and 3.
                sqliteStatement.v(3, highlightLastWatched.highlightId);
                return;
        }
    }
}

/*
 * Room shared statements for tracker_logs: kind 0 deletes the rows for a tracker type and date,
 * and any other kind sets status and is_synced on them. Callers bind parameters in the order the
 * placeholders appear.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import tech.torravel.mia.data.database.AppDatabase;

public final class TrackerLogStatement extends SharedSQLiteStatement {

    public final int kind;

    public TrackerLogStatement(AppDatabase appdatabase, int i) {
        super(appdatabase);
        kind = i;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM tracker_logs WHERE tracker_type = ? AND date = ?";
            default:
                return "UPDATE tracker_logs SET status=?, is_synced=? WHERE tracker_type=? AND date=?";
        }
    }
}

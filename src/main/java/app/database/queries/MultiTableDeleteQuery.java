/*
 * Supplies the fixed SQL for one of seven reusable delete statements, chosen by variant; a shared
 * Room statement compiles that string and binds any ? parameters at each use.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MultiTableDeleteQuery extends SharedSQLiteStatement {
    public final int variant;
    public final Object owner;

    public MultiTableDeleteQuery(Object owner, RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final String createQuery() {
        // Variants 0, 1 and 4 take parameters, 2, 3 and 5 clear whole tables, and any other value
        // clears notification_events.
        switch (this.variant) {
            case 0:
                return "DELETE FROM worktag WHERE work_spec_id=?";
            case 1:
                return "DELETE FROM courses_to_documents_join WHERE course_id=?";
            case 2:
                return "DELETE FROM highlights";
            case 3:
                return "DELETE FROM menstruation";
            case 4:
                return "DELETE FROM symptoms_logs WHERE symptom_id = ? AND date = ?";
            case 5:
                return "DELETE FROM user_sessions";
            default:
                return "DELETE FROM notification_events";
        }
    }
}

/*
 * Supplies the delete SQL for SystemIdInfo rows to a shared Room statement, chosen by variant.
 */
package app.database.queries;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SystemIdInfoDeleteQuery extends SharedSQLiteStatement {
    public final int variant;

    public SystemIdInfoDeleteQuery(RoomDatabase roomDatabase, int variant) {
        super(roomDatabase);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // Variant 0 binds the id and then the generation; any other value deletes every generation
        // for the id.
        switch (this.variant) {
            case 0:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            default:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
        }
    }
}

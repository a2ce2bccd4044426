/*
 * Room shared statements on the users table with no WHERE clause: kind 0 sets is_paid to the bound
 * value on every row, and any other kind deletes every row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import tech.torravel.mia.data.database.AppDatabase;

public final class UserPaidStatement extends SharedSQLiteStatement {

    public final int kind;

    public UserPaidStatement(AppDatabase appdatabase, int i) {
        super(appdatabase);
        kind = i;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "UPDATE users SET is_paid = ?";
            default:
                return "DELETE FROM users";
        }
    }
}

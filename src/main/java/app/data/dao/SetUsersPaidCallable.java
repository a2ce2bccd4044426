/*
 * Sets the paid flag through the dao's shared statement inside a transaction and returns Unit. The
 * statement is first acquired and bound, then run, and released in a finally block.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SetUsersPaidCallable implements Callable {

    public final UserQueryDao dao;
    public final boolean paid;

    public SetUsersPaidCallable(UserQueryDao userQueryDao, boolean z) {
        dao = userQueryDao;
        paid = z;
    }

    @Override
    public final Object call() {
        SupportSQLiteStatement userPaidStatementAcquiredStatement = this.dao.setPaidStatement.acquire();
        // The boolean becomes 1 or 0 for parameter 1.
        userPaidStatementAcquiredStatement.bindLong(1, paid ? 1 : 0);
        RoomDatabase usersRoomDatabase = this.dao.database;
        try {
            usersRoomDatabase.beginTransaction();
            try {
                userPaidStatementAcquiredStatement.executeUpdateDelete();
                usersRoomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                usersRoomDatabase.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement goes back to the dao even when
            // beginTransaction or the update throws.
            this.dao.setPaidStatement.release(userPaidStatementAcquiredStatement);
        }
    }
}

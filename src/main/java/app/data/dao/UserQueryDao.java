package app.data.dao;

import app.database.queries.InsertAdapter;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Holds the database that UserQueryCallable queries through parent.database.
 */
public final class UserQueryDao {
    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final UserPaidStatement setPaidStatement;

    public UserQueryDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 27);
        this.setPaidStatement = new UserPaidStatement(appDatabase, 0);
        new UserPaidStatement(appDatabase, 1);
    }
}

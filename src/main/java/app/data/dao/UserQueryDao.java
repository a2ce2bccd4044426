package app.data.dao;

import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Holds the database that UserQueryCallable queries through parent.database.
 */
public final class UserQueryDao {
    public final RoomDatabase database;

    public final P2.b_2 insertAdapter;

    public final UserPaidStatement deleteAdapter;

    public UserQueryDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new P2.b_2(this, appDatabase, 27);
        this.deleteAdapter = new UserPaidStatement(appDatabase, 0);
        new UserPaidStatement(appDatabase, 1);
    }
}

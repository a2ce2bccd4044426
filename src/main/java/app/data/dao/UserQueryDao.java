/*
 * Reads the single stored user and inserts users through Room. getUser and observeUser run the
 * same first-row query through UserQueryCallable. They differ only in whether the query is
 * released after one read or kept alive for a Flow that queries again when users changes.
 * insertUser passes the user to the insert adapter inside a write transaction.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import app.data.model.UserEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class UserQueryDao implements UserQueries {
    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final UserPaidStatement setPaidStatement;

    public UserQueryDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 27);
        this.setPaidStatement = new UserPaidStatement(appDatabase, 0);
        new UserPaidStatement(appDatabase, 1);
    }

    @Override
    public final Object getUser(Continuation<? super UserEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users LIMIT 1", 0);
        // Kind 1 releases the query right after this single read; false keeps the read outside a
        // transaction.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new UserQueryCallable(this, query, 1), continuation);
    }

    @Override
    public final Flow<UserEntity> observeUser() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users LIMIT 1", 0);
        // The table list tells Room which changes re-run the callable. Kind 0 keeps the query
        // usable across those runs.
        return CoroutinesRoom.createFlow(database, false, new String[]{"users"}, new UserQueryCallable(this, query, 0));
    }

    @Override
    public final Object insertUser(UserEntity user, Continuation<? super Unit> continuation) {
        // The user is wrapped in a one-element list so the adapter's list-based transactional
        // insert can take it.
        return CoroutinesRoom.execute(database, true, insertAdapter.insertInTransaction(java.util.Collections.singletonList(user)), continuation);
    }
}

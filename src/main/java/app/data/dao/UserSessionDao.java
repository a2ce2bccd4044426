/*
 * Stores user session records. Inserts and updates go through UserSessionTask inside a
 * transaction, and getCount reports how many sessions exist using a blocking query. The tasks read
 * this DAO's database and adapters, and UserSessionAdapter reads its converter, so all of them are
 * set before any call.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.data.model.TimestampedIdEntity;
import app.database.queries.MultiTableDeleteQuery;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

public final class UserSessionDao extends ResourceUtils implements UserSessionQueries {

    //region Converters

    public final DateConverters converter = new DateConverters();

    //endregion

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final UserSessionAdapter updateAdapter;

    public final MultiTableDeleteQuery deleteQuery;

    public UserSessionDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 28);
        new UserSessionAdapter(this, appDatabase, 0);
        this.updateAdapter = new UserSessionAdapter(this, appDatabase, 1);
        this.deleteQuery = new MultiTableDeleteQuery(this, appDatabase, 5);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        TimestampedIdEntity session = (TimestampedIdEntity) obj;
        // Kind 0 inserts and yields the new row id; flushChunk uses kind 1 to update.
        UserSessionTask task = new UserSessionTask(this, session, 0);
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        TimestampedIdEntity session = (TimestampedIdEntity) obj;
        UserSessionTask task = new UserSessionTask(this, session, 1);
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }


    @Override
    public final Integer getCount() {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_sessions", 0);
        // Room throws here if the calling thread is inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
        try {
            // COUNT(*) yields a single row, so this returns the number of sessions, for example 3
            // when three rows exist. Null comes back only if the cursor has no first row or the
            // value is NULL.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            // Releasing in finally returns the pooled query even if reading the cursor throws.
            query.release();
        }
    }
}

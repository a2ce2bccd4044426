/*
 * Serves the dradario table with blocking and Flow-based reads filtered by sync flag or status,
 * suspending and blocking bulk inserts, and two single-entity operations that hand a
 * DradarioWriteTask of kind 0 or 1 to Room. Reads build a bound RoomSQLiteQuery and pass it to a
 * DradarioQuery, and inserts go through the InsertAdapter, all on the one database field. The
 * suspending methods run through CoroutinesRoom.execute with a transaction requested, and Room
 * resumes the continuation with the result.
 */
package app.data.dao;

import app.data.model.DradarioEntity;
import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Holds one insertion adapter and two DradarioWriter instances, all built on the same
 * database.
 */
public final class SymptomLogDao extends ResourceUtils implements DradarioQueries {
    public final InsertAdapter insertionAdapter;
    public final RoomDatabase database;
    public final DradarioWriter deletionAdapter;
    public final DradarioWriter updateAdapter;
    public final DateConverters dateConverter;
    public final DateConverters dateTimeConverter;

    public SymptomLogDao(AppDatabase appDatabase) {
        this.dateConverter = new DateConverters();
        this.dateTimeConverter = new DateConverters();
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 10);
        this.deletionAdapter = new DradarioWriter(this, appDatabase, 0);
        this.updateAdapter = new DradarioWriter(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object symptomEntity, Continuation continuation) {
        // Casts to DradarioEntity, so any other argument type fails with ClassCastException.
        // Task kind 0 here and kind 1 in flushChunk are the only difference between the two
        // methods.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DradarioWriteTask(this, (DradarioEntity) symptomEntity, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object symptomEntity, Continuation continuation) {
        // The true argument asks Room to run the task inside a transaction, and the task's result
        // is what this call resumes with.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DradarioWriteTask(this, (DradarioEntity) symptomEntity, 1), continuation);
    }

    @Override
    public final List<DradarioEntity> getBySynced(boolean synced) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dradario WHERE is_synced=?", 1);
        // The flag is stored as an integer, so true matches is_synced=1 and false matches 0.
        query.bindLong(1, synced ? 1 : 0);
        // Throws when called from inside a suspending transaction, because the query then runs
        // directly on the calling thread.
        database.assertNotSuspendingTransaction();
        // Kind 0 reads the list; its statement is released in finalize.
        return (List<DradarioEntity>) new DradarioQuery(this, query, 0).call();
    }

    @Override
    public final Flow<List<DradarioEntity>> observeByStatus(String status) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dradario WHERE status=?", 1);
        query.bindString(1, status);
        // Observing the dradario table makes the Flow run the query again after each change to
        // that table, and the false argument runs it outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"dradario"}, new DradarioQuery(this, query, 0));
    }

    @Override
    public final Object insertAll(List<DradarioEntity> items, Continuation<? super Unit> continuation) {
        // Passing true makes Room run the whole batch in one transaction, so a failure part way
        // through stores none of the items.
        return CoroutinesRoom.execute(database, true, insertionAdapter.insertInTransaction(items), continuation);
    }

    @Override
    public final void insertAllSync(List<DradarioEntity> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(items);
            // Reached only if every insert succeeded; if one throws, endTransaction rolls the
            // whole batch back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

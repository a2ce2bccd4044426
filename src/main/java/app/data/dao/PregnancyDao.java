/*
 * Room data access for the pregnancies table. Writes wrap the entity in a PregnancyWriteTask that
 * runs in a transaction. One-shot reads bind their argument into a pooled RoomSQLiteQuery and run
 * a PregnancyQuery through CoroutinesRoom.execute. observeByStatus instead wraps a PregnancyQuery
 * in a Flow that reruns it whenever the table changes. The variant number given to each
 * PregnancyQuery decides both the row mapping (single entity or list) and whether the query is
 * released after one run.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import app.database.queries.InsertAdapter;
import app.util3.ResourceUtils;
import app.serialization2.DateConverters;
import pregnancy.PregnancyEntity;
import tech.torravel.mia.data.database.AppDatabase;

public final class PregnancyDao extends ResourceUtils implements PregnancyQueries {
    public final DateConverters dateConverter = new DateConverters();
    public final androidx.room.RoomDatabase database;
    public final PregnancyStatement deleteStatement;
    public final InsertAdapter insertionAdapter;
    public final PregnancyStatement updateStatement;

    public PregnancyDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 23);
        // Variant 0 compiles the DELETE by id and binds only the id. Variant 1 compiles the full
        // UPDATE used by flushChunk.
        this.deleteStatement = new PregnancyStatement(this, appDatabase, 0);
        this.updateStatement = new PregnancyStatement(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        PregnancyEntity pregnancyEntity = (PregnancyEntity) obj;
        // Variant 0 inserts and resumes the caller with the new row id. A non-PregnancyEntity
        // argument fails at the cast.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new PregnancyWriteTask(this, pregnancyEntity, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        PregnancyEntity pregnancyEntity = (PregnancyEntity) obj;
        // Variant 1 runs updateStatement, which finds the stored row by the entity's id.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new PregnancyWriteTask(this, pregnancyEntity, 1), continuation);
    }

    @Override
    public final Object getById(int id, Continuation<? super PregnancyEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pregnancies WHERE id=?", 1);
        query.bindLong(1, id);
        // Variant 4 is not named anywhere in PregnancyQuery. call sends it to loadPregnancy, whose
        // default branch returns the first row or null and then releases the query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PregnancyQuery(this, query, 4), continuation);
    }

    @Override
    public final Object getAll(Continuation<? super List<PregnancyEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pregnancies", 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PregnancyQuery(this, query, 0), continuation);
    }

    @Override
    public final Object getBySynced(boolean synced, Continuation<? super List<PregnancyEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pregnancies WHERE is_synced=?", 1);
        // The boolean is stored as 1 or 0, the same encoding PregnancyQuery decodes with getInt !=
        // 0.
        query.bindLong(1, synced ? 1 : 0);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new PregnancyQuery(this, query, 1), continuation);
    }

    @Override
    public final Flow<List<PregnancyEntity>> observeByStatus(String status) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pregnancies WHERE status=?", 1);
        query.bindString(1, status);
        // The Flow reruns the callable each time the pregnancies table is invalidated. For that
        // reason variant 2 keeps the query alive across runs and only releases it in finalize.
        return CoroutinesRoom.createFlow(database, false, new String[]{"pregnancies"}, new PregnancyQuery(this, query, 2));
    }

    @Override
    public final Object insertAll(List<PregnancyEntity> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, insertionAdapter.insertInTransaction(items), continuation);
    }
}

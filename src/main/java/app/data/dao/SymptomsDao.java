/*
 * Reads and writes symptoms_logs rows through Room. One-shot reads build a RoomSQLiteQuery and
 * hand it, wrapped in a SymptomLogQuery, to CoroutinesRoom.execute, which suspends the caller.
 * observeBySymptomIdAndStatus wraps the same kind of query in a Flow. insertAll and the two
 * ResourceUtils hooks write inside transactions. InsertAdapter variant 25 takes its insert SQL and
 * bindings from deletionAdapter's update query, so both adapters work from one column list.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import kotlin.coroutines.Continuation;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import symptoms.SymptomEntity;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * DAO for the symptoms_logs table: insert and update each run a SymptomLogWriteCallable (kind 0
 * or 1) in a transaction.
 */
public final class SymptomsDao extends ResourceUtils implements SymptomLogQueries {
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final SymptomLogEntityAdapter deletionAdapter;
    public final DateConverters dateConverter = new DateConverters();
    public final DateConverters dateTimeConverter = new DateConverters();

    public SymptomsDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // The adapter reads deletionAdapter only when it first builds or binds a statement; by
        // then the next line has set it.
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 25);
        this.deletionAdapter = new SymptomLogEntityAdapter(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SymptomLogWriteCallable(this, (SymptomEntity) obj, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SymptomLogWriteCallable(this, (SymptomEntity) obj, 1), continuation);
    }

    @Override
    public final Object getLatest(Continuation<? super SymptomEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM symptoms_logs ORDER BY updated_at DESC LIMIT 1", 0);
        // false runs the read outside a transaction; the CancellationSignal lets a cancelled
        // coroutine stop the query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new SymptomLogQuery(this, query, 4), continuation);
    }

    @Override
    public final Object getBySymptomIdsAndStatus(List<Integer> ids, String status, Continuation<? super List<SymptomEntity>> continuation) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM symptoms_logs WHERE symptom_id IN (");
        // One placeholder per id, plus one argument for status. For example, ids [3, 7] give IN
        // (?,?) AND status=? with three arguments: the ids are bound at 1 and 2, and status at 3.
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(") AND status=?");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), ids.size() + 1);
        int index = 1;
        for (Integer id : ids) {
            // Each Integer unboxes to a long, so a null element throws NullPointerException.
            query.bindLong(index++, id);
        }
        query.bindString(index, status);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new SymptomLogQuery(this, query, 3), continuation);
    }

    @Override
    public final Flow<List<SymptomEntity>> observeBySymptomIdAndStatus(int symptomId, String status) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM symptoms_logs WHERE symptom_id=? AND status=?", 2);
        query.bindLong(1, symptomId);
        query.bindString(2, status);
        // While the flow is collected, Room runs the query again and emits whenever symptoms_logs
        // is written.
        return CoroutinesRoom.createFlow(database, false, new String[]{"symptoms_logs"}, new SymptomLogQuery(this, query, 0));
    }

    @Override
    public final Object insertAll(List<SymptomEntity> items, Continuation<? super Unit> continuation) {
        // Unlike the single-row hooks, a key already present is replaced rather than ignored, and
        // the list commits as one transaction.
        return CoroutinesRoom.execute(database, true, insertionAdapter.insertInTransaction(items), continuation);
    }
}

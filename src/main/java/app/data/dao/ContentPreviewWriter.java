/*
 * Reads and writes date-status rows of the menstruation table through Room. Single-entity writes
 * wrap a WriteTask in CoroutinesRoom.execute: kind 0 inserts, and kind 1 goes to deleteAdapter.
 * Batch inserts use insertAdapter, and observeDatesByStatus returns a Flow. deleteByDates runs on
 * the caller's thread inside its own transaction.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import tech.torravel.mia.data.database.AppDatabase;
import app.data.model.DateStatusEntity;
import app.serialization2.DateConverters;
import app.database.queries.MultiTableDeleteQuery;
import app.util3.ResourceUtils;
import androidx.room.RoomDatabase;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.LocalDate;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ContentPreviewWriter extends ResourceUtils implements MenstruationQueries {
    public final RoomDatabase database;
    public final DateConverters keyMapper = new DateConverters();
    public final MenstruationDeleteUpdateAdapter deleteAdapter;
    public final InsertAdapter insertAdapter;

    public ContentPreviewWriter(AppDatabase database) {
        this.database = database;
        // Only insertAdapter and deleteAdapter are kept in fields, and WriteTask reads both
        // through this instance.
        this.insertAdapter = new InsertAdapter(this, database, 22);
        new MenstruationDeleteUpdateAdapter(this, database, 0);
        this.deleteAdapter = new MenstruationDeleteUpdateAdapter(this, database, 1);
        new MultiTableDeleteQuery(this, database, 3);
    }

    @Override
    public final Object flushChunk(Object entity, kotlin.coroutines.Continuation continuation) {
        // With kind 1, WriteTask passes the entity to deleteAdapter inside a transaction and
        // returns Unit.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new WriteTask(this, (DateStatusEntity) entity, 1), continuation);
    }

    @Override
    public final Object loadChunk(Object entity, kotlin.coroutines.Continuation continuation) {
        // With kind 0, WriteTask inserts the entity and returns the new row id as a Long.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new WriteTask(this, (DateStatusEntity) entity, 0), continuation);
    }

    @Override
    public final Flow<List<LocalDate>> observeDatesByStatus(String status) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT date FROM menstruation WHERE status=?", 1);
        query.bindString(1, status);
        // The Flow re-runs the query whenever Room reports a change to the menstruation table. The
        // false argument means it does not run in a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"menstruation"}, new MenstruationDatesQuery(this, query, 1));
    }

    @Override
    public final Object insertAll(List<DateStatusEntity> items, Continuation<? super Unit> continuation) {
        // insertInTransaction is called here, on the caller's thread, and its result is the
        // callable that execute runs.
        return CoroutinesRoom.execute(database, true, insertAdapter.insertInTransaction(items), continuation);
    }

    @Override
    public final void deleteByDates(List<LocalDate> dates) {
        // Throws if called from inside a suspending Room transaction, because this blocking method
        // opens its own transaction.
        database.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM menstruation WHERE date IN (");
        StringUtil.appendPlaceholders(sql, dates.size());
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        int index = 1;
        for (LocalDate date : dates) {
            // Dates are bound as longs, and a date the converter maps to null is bound as NULL.
            // For two dates the SQL ends with IN (?,?), bound at indexes 1 and 2.
            Long value = DateConverters.fromLocalDate(date);
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, value);
            }
            index++;
        }
        // The statement is compiled before the transaction begins. endTransaction in the finally
        // rolls back unless setTransactionSuccessful was reached.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

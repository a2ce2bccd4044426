/*
 * Room data access for tracker_logs rows keyed by tracker type and date. Single writes run through
 * TrackerLogWriteCallable, which uses this object's insert adapter for loadChunk and its update
 * adapter for flushChunk. insertAll hands a list to the insert adapter, and getTrackerLog reads at
 * most one row for a given type, date and status. The two shared statements are kept here for
 * callables such as UpdateTrackerLogCallable, which uses updateStatusStatement, and
 * TrackerLogWriter reads the two converters.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import app.data.model.TrackerRecordEntity;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.database.queries.InsertAdapter;
import androidx.room.RoomDatabase;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import tech.torravel.mia.data.database.AppDatabase;

public final class TrackerLogDao extends ResourceUtils implements TrackerLogQueries {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final TrackerLogWriter updateAdapter;
    /**
     * Shared DELETE by tracker type and date, kind 0 of TrackerLogStatement.
     */
    public final TrackerLogStatement deleteLogStatement;
    /**
     * Shared UPDATE of status and is_synced by type and date. Its parameter order is status,
     * is_synced, tracker_type, date.
     */
    public final TrackerLogStatement updateStatusStatement;
    public final DateConverters dateTimeConverter = new DateConverters();
    /**
     * Used for the LocalDate key column, while dateTimeConverter above is used for the created and
     * updated timestamps.
     */
    public final DateConverters dateConverter = new DateConverters();

    public TrackerLogDao(AppDatabase appdb) {
        this.database = appdb;
        this.insertAdapter = new InsertAdapter(this, appdb, 26);
        new TrackerLogWriter(this, appdb, 0);
        this.updateAdapter = new TrackerLogWriter(this, appdb, 1);
        this.deleteLogStatement = new TrackerLogStatement(appdb, 0);
        this.updateStatusStatement = new TrackerLogStatement(appdb, 1);
    }

    @Override
    public final Object flushChunk(Object obj, kotlin.coroutines.Continuation repositoryContinuation) {
        // Updates the entity through TrackerLogWriteCallable kind 1 and resolves with Unit.
        return CoroutinesRoom.execute(this.database, true, new TrackerLogWriteCallable(this, (TrackerRecordEntity) obj, 1), repositoryContinuation);
    }

    @Override
    public final Object loadChunk(Object obj, kotlin.coroutines.Continuation repositoryContinuation) {
        // Inserts the entity through TrackerLogWriteCallable kind 0 and resolves with its row id.
        return CoroutinesRoom.execute(this.database, true, new TrackerLogWriteCallable(this, (TrackerRecordEntity) obj, 0), repositoryContinuation);
    }

    @Override
    public final Object insertAll(List<TrackerRecordEntity> items, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, insertAdapter.insertInTransaction(items), continuation);
    }

    @Override
    public final Object getTrackerLog(String trackerType, java.time.LocalDate date, String status, Continuation<? super TrackerRecordEntity> continuation) {
        // The date is stored as a number, so it is converted before being bound to parameter 2.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM tracker_logs WHERE tracker_type = ? AND date = ? AND status = ?", 3);
        query.bindString(1, trackerType);
        query.bindLong(2, DateConverters.fromLocalDate(date));
        query.bindString(3, status);
        return CoroutinesRoom.execute(database, false, new android.os.CancellationSignal(), () -> {
            android.database.Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
            try {
                // If no row matches, the call resolves with null. When several rows match, only
                // the first is read.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                // Nullable timestamp columns are checked with isNull and passed on as null.
                // is_synced is true for any non-zero value.
                int createdAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                int updatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                return new TrackerRecordEntity(
                        cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tracker_type")),
                        DateConverters.toLocalDate(cursor.getLong(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date"))),
                        cursor.getFloat(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value")),
                        cursor.getString(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status")),
                        cursor.getInt(androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced")) != 0,
                        DateConverters.toLocalDateTime(cursor.isNull(createdAt) ? null : cursor.getLong(createdAt)),
                        DateConverters.toLocalDateTime(cursor.isNull(updatedAt) ? null : cursor.getLong(updatedAt)));
            } finally {
                cursor.close();
                // The query is released in the finally block, so each call's query is used only
                // once.
                query.release();
            }
        }, continuation);
    }
}

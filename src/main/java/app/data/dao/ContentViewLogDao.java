/*
 * Runs reads and writes on the content_view_logs_v2 table through Room's coroutine helpers.
 * Single-entity writes are wrapped in ContentViewLogWriteTask, which uses the insertion adapter or
 * the update writer built here. Reads hand a pooled, bound query to ViewedContentQuery, and the
 * bulk sync flag update builds its SQL at call time. Each call hands its suspend result back
 * through the given continuation.
 */
package app.data.dao;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import java.util.List;
import kotlin.coroutines.Continuation;
import app.data.model.ContentViewEntity;
import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;

import tech.torravel.mia.data.database.AppDatabase;

public final class ContentViewLogDao extends ResourceUtils implements ContentViewLogQueries {
    public final DateConverters converter;
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final ContentViewLogWriter updateAdapter;

    /**
     * Tasks read the converter, database and adapters straight from these public fields, so all of
     * them are set here before any call can run.
     */
    public ContentViewLogDao(AppDatabase appDatabase) {
        this.converter = new DateConverters();
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 9);
        new ContentViewLogWriter(this, appDatabase, 0);
        this.updateAdapter = new ContentViewLogWriter(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new ContentViewLogWriteTask(this, (ContentViewEntity) item, 1), continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new ContentViewLogWriteTask(this, (ContentViewEntity) item, 0), continuation);
    }

    @Override
    public final Object getBySynced(boolean synced, Continuation<? super List<ContentViewEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_view_logs_v2 WHERE synced=?", 1);
        query.bindLong(1, synced ? 1 : 0);
        // Runs outside a transaction; the cancellation signal lets Room stop the query if the
        // coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new ViewedContentQuery(this, query, 1), continuation);
    }

    /** Marks the view logs of these content ids as sent (synced) or not. */
    @Override
    public final Object setSynced(List<String> contentIds, boolean synced, Continuation<? super kotlin.Unit> continuation) {
        // Passing true asks Room to run this block inside a transaction.
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder sql = new StringBuilder("UPDATE content_view_logs_v2 SET synced=? WHERE content_id IN (");
            // One placeholder per id, so ids ["a","b"] give "IN (?,?)", with the flag at index 1,
            // "a" at 2 and "b" at 3.
            androidx.room.util.StringUtil.appendPlaceholders(sql, contentIds.size());
            sql.append(")");
            androidx.sqlite.db.SupportSQLiteStatement statement = database.compileStatement(sql.toString());
            statement.bindLong(1, synced ? 1 : 0);
            // Ids start at index 2 because index 1 holds the synced flag.
            int index = 2;
            for (String id : contentIds) {
                statement.bindString(index++, id);
            }
            statement.executeUpdateDelete();
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }
}

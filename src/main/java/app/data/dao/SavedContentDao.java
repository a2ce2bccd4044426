/*
 * Reads and writes saved_content rows, held as LikeEntity values, through Room. Single-entity
 * insert and update go through SavedContentWriteTask with the DAO's insertion adapter and update
 * writer. Reads hand a pooled, bound query to the list form of SavedContentQuery, either once or
 * as a Flow. Sync flag changes and deletes for many ids build their IN list at call time, and
 * every method except deleteByIds suspends.
 */
package app.data.dao;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.data.model.LikeEntity;
import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;

import tech.torravel.mia.data.database.AppDatabase;

public final class SavedContentDao extends ResourceUtils implements SavedContentQueries {
    public final DateConverters converter;
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final SavedContentWriter updateAdapter;

    /**
     * Tasks reach these fields directly, so all of them are set before any call can run.
     */
    public SavedContentDao(AppDatabase appDatabase) {
        this.converter = new DateConverters();
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 24);
        new SavedContentWriter(this, appDatabase, 0);
        this.updateAdapter = new SavedContentWriter(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object item, kotlin.coroutines.Continuation continuation) {
        // Updates one LikeEntity by id in a transaction and yields Unit; an item that is not a
        // LikeEntity fails the cast.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SavedContentWriteTask(this, (LikeEntity) item, 1), continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object item, kotlin.coroutines.Continuation continuation) {
        // Inserts one LikeEntity in a transaction and yields its row id.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SavedContentWriteTask(this, (LikeEntity) item, 0), continuation);
    }

    @Override
    public final Flow<List<LikeEntity>> observeByStatus(String status) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_content WHERE status=?", 1);
        query.bindString(1, status);
        // The Flow reruns the query whenever saved_content changes, because that is the table
        // named for invalidation; kind 1 maps every row into a list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"saved_content"}, new SavedContentQuery(this, query, 1));
    }

    @Override
    public final Object getBySyncStatus(boolean synced, Continuation<? super List<LikeEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM saved_content WHERE is_synced=?", 1);
        query.bindLong(1, synced ? 1 : 0);
        // Runs once outside a transaction; the CancellationSignal lets a cancelled coroutine stop
        // the query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new SavedContentQuery(this, query, 1), continuation);
    }

    @Override
    public final Object setSynced(List<String> ids, boolean synced, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            StringBuilder sql = StringUtil.newStringBuilder();
            sql.append("UPDATE saved_content SET is_synced=? WHERE id IN (");
            // One placeholder per id, so ["x","y","z"] gives "IN (?,?,?)", with the flag at index
            // 1 and the ids at 2 to 4.
            StringUtil.appendPlaceholders(sql, ids.size());
            sql.append(")");
            SupportSQLiteStatement statement = database.compileStatement(sql.toString());
            statement.bindLong(1, synced ? 1 : 0);
            int index = 2;
            for (String id : ids) {
                statement.bindString(index++, id);
            }
            // This explicit transaction sits inside the one Room opens because of the true flag.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public final void deleteByIds(List<String> ids) {
        // Room throws here when this blocking method is called from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("DELETE FROM saved_content WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        SupportSQLiteStatement statement = database.compileStatement(sql.toString());
        // Ids start at index 1 because this statement has no flag parameter.
        int index = 1;
        for (String id : ids) {
            statement.bindString(index++, id);
        }
        database.beginTransaction();
        try {
            // The deletion commits only if executeUpdateDelete returns; otherwise endTransaction
            // rolls it back.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Writes single HighlightLastWatched rows through Room: loadChunk inserts and resolves to the new
 * row id, flushChunk updates and resolves to Unit. Both wrap the entity in a
 * HighlightWatchedStatusTask and run it in a transaction with CoroutinesRoom.execute; the task
 * uses this DAO's insertAdapter and updateAdapter.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import kotlin.coroutines.Continuation;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import app.data.model.HighlightLastWatched;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

public final class HighlightWatchedStatusDao extends ResourceUtils {

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final HighlightWatchedStatusAdapter updateAdapter;

    /**
     * Read by the update adapter through its dao reference to turn the last-watched date into a
     * timestamp.
     */
    public final DateConverters converter = new DateConverters();

    public HighlightWatchedStatusDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 20);
        // the delete adapter is created but not kept
        new HighlightWatchedStatusAdapter(this, appDatabase, 0);
        this.updateAdapter = new HighlightWatchedStatusAdapter(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, Continuation continuation) {
        HighlightWatchedStatusTask highlightWatchedStatusTask = new HighlightWatchedStatusTask(this, (HighlightLastWatched) obj, 0);
        return androidx.room.CoroutinesRoom.execute(this.database, true, highlightWatchedStatusTask, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, Continuation continuation) {
        // Kind 1 selects the update branch of the task.
        HighlightWatchedStatusTask highlightWatchedStatusTask = new HighlightWatchedStatusTask(this, (HighlightLastWatched) obj, 1);
        return androidx.room.CoroutinesRoom.execute(this.database, true, highlightWatchedStatusTask, continuation);
    }
}

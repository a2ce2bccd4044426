package app.data.dao;

import Jd.a_2;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import app.data.model.HighlightLastWatched;
import r2.C_2;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Writes HighlightLastWatched rows. loadChunk inserts and flushChunk updates.
 */
public final class HighlightWatchedStatusDao extends ResourceUtils {

    public final C_2 database;

    public final P2.b_2 insertAdapter;

    public final HighlightWatchedStatusAdapter updateAdapter;

    /**
     * The update adapter reads this converter at bind time to turn lastWatchedDate into a
     * timestamp. The field initializer sets it before the constructor body builds the adapters.
     */
    public final DateConverters converter = new DateConverters();

    public HighlightWatchedStatusDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new P2.b_2(this, appDatabase, 20);
        // the delete adapter is created but not kept
        new HighlightWatchedStatusAdapter(this, appDatabase, 0);
        this.updateAdapter = new HighlightWatchedStatusAdapter(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, a_2 continuation) {
        // Kind 0 inserts and yields the row id. Kind 1 below updates.
        HighlightWatchedStatusTask highlightWatchedStatusTask = new HighlightWatchedStatusTask(this, (HighlightLastWatched) obj, 0);
        return P3.b_2.m(this.database, highlightWatchedStatusTask, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, a_2 continuation) {
        HighlightWatchedStatusTask highlightWatchedStatusTask = new HighlightWatchedStatusTask(this, (HighlightLastWatched) obj, 1);
        return P3.b_2.m(this.database, highlightWatchedStatusTask, continuation);
    }
}

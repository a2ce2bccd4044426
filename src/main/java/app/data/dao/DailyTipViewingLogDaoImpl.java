/*
 * Provides Room data access for daily_tip_viewing_log. Each entry point casts its argument to
 * HighlightViewParams and runs a DailyTipViewingLogTransaction through CoroutinesRoom: kind 0
 * inserts the entry and kind 1 updates it.
 */
package app.data.dao;

import kotlin.coroutines.Continuation;
import app.database.queries.InsertAdapter;
import app.util3.ResourceUtils;
import app.serialization2.DateConverters;
import app.data.model.HighlightViewParams;
import tech.torravel.mia.data.database.AppDatabase;

public final class DailyTipViewingLogDaoImpl extends ResourceUtils {

    public final androidx.room.RoomDatabase database;

    public final DailyTipViewingLogDeleteUpdateAdapter updateAdapter;

    public final InsertAdapter insertionAdapter;
    public final DateConverters dateConverters = new DateConverters();

    public DailyTipViewingLogDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 18);
        new DailyTipViewingLogDeleteUpdateAdapter(this, appDatabase, 0);
        this.updateAdapter = new DailyTipViewingLogDeleteUpdateAdapter(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        HighlightViewParams highlightViewParams = (HighlightViewParams) obj;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DailyTipViewingLogTransaction(this, highlightViewParams, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        HighlightViewParams highlightViewParams = (HighlightViewParams) obj;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DailyTipViewingLogTransaction(this, highlightViewParams, 1), continuation);
    }
}

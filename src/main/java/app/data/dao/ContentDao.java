package app.data.dao;

import Jd.a_2;
import app.serialization2.LogListCodec;
import app.util3.ResourceUtils;
import chat.ChatEntity;
import r2.C_2;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Writes ChatEntity rows. loadChunk inserts and flushChunk updates, each wrapped in a
 * ContentSectionTask.
 */
public final class ContentDao extends ResourceUtils {

    public final C_2 database;

    public final P2.b_2 insertAdapter;

    public final TipStateCollector updateAdapter;

    public final LogListCodec converter = new LogListCodec();

    public ContentDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new P2.b_2(this, appDatabase, 7);
        // the delete adapter is created but not kept
        new TipStateCollector(this, appDatabase, 0);
        this.updateAdapter = new TipStateCollector(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, a_2 continuation) {
        // Kind 0 takes the insertAdapter path, so the task's result is the Long row id. The cast
        // throws ClassCastException for any other type.
        ContentSectionTask contentSectionTask = new ContentSectionTask(this, (ChatEntity) obj, 0);
        return P3.b_2.m(this.database, contentSectionTask, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, a_2 continuation) {
        // Kind 1 takes the updateAdapter path and yields Unit.a.
        ContentSectionTask contentSectionTask = new ContentSectionTask(this, (ChatEntity) obj, 1);
        return P3.b_2.m(this.database, contentSectionTask, continuation);
    }
}

package app.data.dao;

import app.data.model.ContentViewEntity;
import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;

import tech.torravel.mia.data.database.AppDatabase;

/**
 * Each write runs as a ContentViewLogWriteTask passed to P3.b_2.m with the caller's continuation.
 */
public final class ContentViewLogDao extends ResourceUtils {
    public final DateConverters converter;
    public final r2.C_2 database;
    public final InsertAdapter insertionAdapter;
    public final ContentViewLogWriter updateAdapter;

    public ContentViewLogDao(AppDatabase appDatabase) {
        this.converter = new DateConverters();
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 9);
        new ContentViewLogWriter(this, appDatabase, 0);
        this.updateAdapter = new ContentViewLogWriter(this, appDatabase, 1);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object item, a_2 continuation) {
        return P3.b_2.m(this.database, new ContentViewLogWriteTask(this, (ContentViewEntity) item, 1), continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object item, a_2 continuation) {
        return P3.b_2.m(this.database, new ContentViewLogWriteTask(this, (ContentViewEntity) item, 0), continuation);
    }
}

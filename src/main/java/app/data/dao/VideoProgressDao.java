/*
 * Stores video progress records through Room and exposes two suspending operations from
 * ResourceUtils. loadChunk inserts a record; flushChunk passes it to the kind 1 adapter, which
 * issues an UPDATE keyed by id. Each wraps a VideoProgressTask and hands it to
 * CoroutinesRoom.execute with inTransaction set to true.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import app.util3.ResourceUtils;
import content.ProgressRecord;
import tech.torravel.mia.data.database.AppDatabase;

public final class VideoProgressDao extends ResourceUtils {

    public final DateConverters converters;
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final VideoProgressEntityAdapter deleteAdapter;

    @Override // app.util3.ResourceUtils
    public final Object loadChunk(Object obj, kotlin.coroutines.Continuation continuation) {
        ProgressRecord params = (ProgressRecord) obj;
        VideoProgressTask task = new VideoProgressTask(this, params, 0);
        // The result, the inserted row id as a Long, is delivered through the continuation.
        return androidx.room.CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    @Override // app.util3.ResourceUtils
    public final Object flushChunk(Object obj, kotlin.coroutines.Continuation continuation) {
        ProgressRecord params = (ProgressRecord) obj;
        VideoProgressTask task = new VideoProgressTask(this, params, 1);
        return androidx.room.CoroutinesRoom.execute(this.database, true, task, continuation);
    }

    public VideoProgressDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // VideoProgressEntityAdapter reads these converters when it binds the timestamp column.
        this.converters = new DateConverters();
        this.insertAdapter = new InsertAdapter(this, appDatabase, 16);
        new VideoProgressEntityAdapter(this, appDatabase, 0);
        this.deleteAdapter = new VideoProgressEntityAdapter(this, appDatabase, 1);
    }
}

package app.data.dao;

import app.data.model.LikeEntity;
import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import base.BaseDao;

import tech.torravel.mia.data.database.AppDatabase;

/**
 * Each write runs as a SavedContentWriteTask passed to P3.b_2.m with the caller's continuation.
 */
public final class SavedContentDao extends BaseDao {
    public final DateConverters converter;
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final SavedContentWriter updateAdapter;

    public SavedContentDao(AppDatabase appDatabase) {
        this.converter = new DateConverters();
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 24);
        new SavedContentWriter(this, appDatabase, 0);
        this.updateAdapter = new SavedContentWriter(this, appDatabase, 1);
    }

    @Override // base.BaseDao
    public final Object update(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SavedContentWriteTask(this, (LikeEntity) item, 1), continuation);
    }

    @Override // base.BaseDao
    public final Object insert(Object item, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SavedContentWriteTask(this, (LikeEntity) item, 0), continuation);
    }
}

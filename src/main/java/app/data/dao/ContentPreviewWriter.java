package app.data.dao;

import app.database.queries.InsertAdapter;
import tech.torravel.mia.data.database.AppDatabase;
import app.data.model.DateStatusEntity;
import app.serialization2.DateConverters;
import app.database.queries.MultiTableDeleteQuery;
import base.BaseDao;
import androidx.room.RoomDatabase;

public final class ContentPreviewWriter extends BaseDao {
    public final RoomDatabase database;
    public final DateConverters keyMapper = new DateConverters();
    public final MenstruationDeleteUpdateAdapter deleteAdapter;
    public final InsertAdapter insertAdapter;

    public ContentPreviewWriter(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(this, database, 22);
        new MenstruationDeleteUpdateAdapter(this, database, 0);
        this.deleteAdapter = new MenstruationDeleteUpdateAdapter(this, database, 1);
        new MultiTableDeleteQuery(this, database, 3);
    }

    @Override
    public final Object update(Object entity, kotlin.coroutines.Continuation continuation) {
        // The entity must be a DateStatusEntity, or the cast throws ClassCastException.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new WriteTask(this, (DateStatusEntity) entity, 1), continuation);
    }

    @Override
    public final Object insert(Object entity, kotlin.coroutines.Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new WriteTask(this, (DateStatusEntity) entity, 0), continuation);
    }
}

package app.data.dao;

import app.data.model.DradarioEntity;
import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import base.BaseDao;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Holds one insertion adapter and two DradarioWriter instances, all built on the same
 * database.
 */
public final class SymptomLogDao extends BaseDao {
    public final InsertAdapter insertionAdapter;
    public final RoomDatabase database;
    public final DradarioWriter deletionAdapter;
    public final DradarioWriter updateAdapter;
    public final DateConverters dateConverter;
    public final DateConverters dateTimeConverter;

    public SymptomLogDao(AppDatabase appDatabase) {
        this.dateConverter = new DateConverters();
        this.dateTimeConverter = new DateConverters();
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 10);
        this.deletionAdapter = new DradarioWriter(this, appDatabase, 0);
        this.updateAdapter = new DradarioWriter(this, appDatabase, 1);
    }

    @Override
    public final Object insert(Object symptomEntity, Continuation continuation) {
        // Casts to DradarioEntity, so any other argument type fails with ClassCastException.
        // Task kind 0 here and kind 1 in flushChunk are the only difference between the two
        // methods.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DradarioWriteTask(this, (DradarioEntity) symptomEntity, 0), continuation);
    }

    @Override
    public final Object update(Object symptomEntity, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new DradarioWriteTask(this, (DradarioEntity) symptomEntity, 1), continuation);
    }
}

package app.data.dao;

import kotlin.coroutines.Continuation;
import app.database.queries.InsertAdapter;
import base.BaseDao;
import app.serialization2.DateConverters;
import pregnancy.PregnancyEntity;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * DAO for the pregnancies table. Both PregnancyStatement fields share one class: variant 0 is the
 * delete by id and variant 1 is the full update by id.
 */
public final class PregnancyDao extends BaseDao {
    public final DateConverters dateConverter = new DateConverters();
    public final androidx.room.RoomDatabase database;
    public final PregnancyStatement deleteStatement;
    public final InsertAdapter insertionAdapter;
    public final PregnancyStatement updateStatement;

    public PregnancyDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 23);
        this.deleteStatement = new PregnancyStatement(this, appDatabase, 0);
        this.updateStatement = new PregnancyStatement(this, appDatabase, 1);
    }

    @Override
    public final Object insert(Object obj, Continuation continuation) {
        PregnancyEntity pregnancyEntity = (PregnancyEntity) obj;
        // insert and update both pass a PregnancyWriteTask to P3.b_2.m. Variant 0 inserts, and
        // variant 1 updates through updateStatement.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new PregnancyWriteTask(this, pregnancyEntity, 0), continuation);
    }

    @Override
    public final Object update(Object obj, Continuation continuation) {
        PregnancyEntity pregnancyEntity = (PregnancyEntity) obj;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new PregnancyWriteTask(this, pregnancyEntity, 1), continuation);
    }
}

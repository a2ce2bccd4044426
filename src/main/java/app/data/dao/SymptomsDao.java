package app.data.dao;

import app.database.queries.InsertAdapter;
import app.serialization2.DateConverters;
import base.BaseDao;
import kotlin.coroutines.Continuation;
import symptoms.SymptomEntity;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * DAO for the symptoms_logs table: insert and update each run a SymptomLogWriteCallable (kind 0
 * or 1) in a transaction.
 */
public final class SymptomsDao extends BaseDao {
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final SymptomLogEntityAdapter deletionAdapter;
    public final DateConverters dateConverter = new DateConverters();
    public final DateConverters dateTimeConverter = new DateConverters();

    public SymptomsDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 25);
        this.deletionAdapter = new SymptomLogEntityAdapter(this, appDatabase, 1);
    }

    @Override
    public final Object insert(Object obj, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SymptomLogWriteCallable(this, (SymptomEntity) obj, 0), continuation);
    }

    @Override
    public final Object update(Object obj, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new SymptomLogWriteCallable(this, (SymptomEntity) obj, 1), continuation);
    }
}

/*
 * Runs one write for a SymptomsDao inside a transaction on that dao's database. Kind 0 inserts the
 * entity and returns the new row id, and any other kind passes it to the dao's deletionAdapter and
 * returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import symptoms.SymptomEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SymptomLogWriteCallable implements Callable {
    public final int kind;

    public final SymptomsDao owner;

    public final SymptomEntity entity;

    public SymptomLogWriteCallable(SymptomsDao symptomsDao, SymptomEntity symptomEntity, int kind) {
        this.kind = kind;
        this.owner = symptomsDao;
        this.entity = symptomEntity;
    }

    @Override
    public final Object call() {
        Object rowId;
        int kind = this.kind;
        SymptomEntity symptomEntity = this.entity;
        SymptomsDao symptomsDao = this.owner;
        switch (kind) {
            case 0: {
                RoomDatabase database = symptomsDao.database;
                database.beginTransaction();
                try {
                    rowId = symptomsDao.insertionAdapter.insertAndReturnId(symptomEntity);
                    // Set only after the insert returns, so a throw from it makes endTransaction
                    // roll the transaction back.
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = symptomsDao.database;
                database.beginTransaction();
                try {
                    // Whatever handle returns is dropped, and the caller gets Unit either way.
                    symptomsDao.deletionAdapter.handle(symptomEntity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}

/*
 * Callable that performs one PregnancyEntity write inside its own transaction on the DAO's
 * database. classId 0 inserts and returns the new row id as a Long. Any other value runs the DAO's
 * UPDATE statement and returns Unit.
 */
package app.data.dao;

import pregnancy.PregnancyEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class PregnancyWriteTask implements Callable {
    /**
     * 0 selects the insert branch; every other value falls to the update branch.
     */
    public final int classId;
    public final PregnancyDao dao;
    public final PregnancyEntity pregnancy;

    public PregnancyWriteTask(PregnancyDao pregnancyDao, PregnancyEntity pregnancyEntity, int i2) {
        this.classId = i2;
        this.dao = pregnancyDao;
        this.pregnancy = pregnancyEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i2 = this.classId;
        PregnancyEntity pregnancyEntity = this.pregnancy;
        PregnancyDao pregnancyDao = this.dao;
        switch (i2) {
            case 0:
                androidx.room.RoomDatabase roomDatabase = pregnancyDao.database;
                // setTransactionSuccessful is skipped if insertAndReturnId throws. endTransaction
                // in finally then rolls the insert back instead of committing it.
                roomDatabase.beginTransaction();
                Long lR;
                try {
                    lR = pregnancyDao.insertionAdapter.insertAndReturnId(pregnancyEntity);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return lR;
            default:
                androidx.room.RoomDatabase roomDatabase2 = pregnancyDao.database;
                roomDatabase2.beginTransaction();
                try {
                    // updateStatement is the variant-1 PregnancyStatement, which matches the
                    // stored row by id. An entity with a null id therefore updates nothing.
                    pregnancyDao.updateStatement.handle(pregnancyEntity);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}

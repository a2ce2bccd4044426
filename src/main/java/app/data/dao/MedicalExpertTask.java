/*
 * Performs one write of a MedicalExpertEntity as a Room Callable run by MedicalExpertDao. call
 * handles kind 0 itself, an insert that returns the row id, and sends every other kind to execute,
 * which returns Unit after a plain insert for kind 1 or an update for the rest. Each branch
 * commits only if setTransactionSuccessful runs before endTransaction in finally.
 */
package app.data.dao;

import app.data.model.MedicalExpertEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class MedicalExpertTask implements Callable {

    // 0 inserts and returns the row id, 1 inserts, any other value updates
    public final int kind;

    public final MedicalExpertDao dao;

    public final MedicalExpertEntity entity;

    public MedicalExpertTask(MedicalExpertDao medicalExpertDao, MedicalExpertEntity medicalExpertEntity, int i) {
        this.kind = i;
        this.dao = medicalExpertDao;
        this.entity = medicalExpertEntity;
    }

    /**
     * Called with kind 0 directly, this would fall to the update branch, since kind 0 is handled
     * only in call.
     */
    public final Unit execute() {
        Unit unit;
        int i = this.kind;
        MedicalExpertEntity medicalExpertEntity = this.entity;
        MedicalExpertDao medicalExpertDao = this.dao;
        switch (i) {
            case 1: {
                RoomDatabase roomDatabase = medicalExpertDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Unlike kind 0, this insert goes through insert() and its result is dropped, so
                    // only Unit.INSTANCE comes back.
                    medicalExpertDao.insertAdapter.insert(medicalExpertEntity);
                    roomDatabase.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // MedicalExpertDao.flushChunk reaches this branch with kind 2.
            default: {
                RoomDatabase roomDatabase = medicalExpertDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Rewrites every column of the row whose expert_id matches the entity's id.
                    medicalExpertDao.updateAdapter.handle(medicalExpertEntity);
                    roomDatabase.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                MedicalExpertDao medicalExpertDao = this.dao;
                RoomDatabase roomDatabase = medicalExpertDao.database;
                roomDatabase.beginTransaction();
                try {
                    // This Long row id is what MedicalExpertDao.loadChunk resolves to.
                    Long rowId = medicalExpertDao.insertAdapter.insertAndReturnId(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    // Ends the transaction on success or exception; a throwing insert is rolled
                    // back.
                    roomDatabase.endTransaction();
                }
            case 1:
                return execute();
            default:
                return execute();
        }
    }
}

/*
 * Writes one TrackerRecordEntity through a TrackerLogDao's adapters inside a transaction: kind 0
 * inserts and returns the row id as a Long, and any other kind updates and returns Unit.
 */
package app.data.dao;

import app.data.model.TrackerRecordEntity;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TrackerLogWriteCallable implements Callable {
    public final TrackerLogDao dao;
    public final TrackerRecordEntity log;
    public final int kind;

    public TrackerLogWriteCallable(TrackerLogDao trackerDao, TrackerRecordEntity trackerRecordEntity, int i) {
        kind = i;
        this.dao = trackerDao;
        this.log = trackerRecordEntity;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                RoomDatabase trackerLogsRoomDatabase = this.dao.database;
                trackerLogsRoomDatabase.beginTransaction();
                try {
                    // An exception here skips setTransactionSuccessful, so endTransaction rolls
                    // the insert back.
                    Long rowId = this.dao.insertAdapter.insertAndReturnId(this.log);
                    trackerLogsRoomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    trackerLogsRoomDatabase.endTransaction();
                }
            default:
                RoomDatabase trackerLogsRoomDatabase2 = this.dao.database;
                trackerLogsRoomDatabase2.beginTransaction();
                try {
                    // The update adapter binds the entity's own type and date as the WHERE key, so
                    // it updates the row with the entity's own key.
                    this.dao.updateAdapter.handle(this.log);
                    trackerLogsRoomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    trackerLogsRoomDatabase2.endTransaction();
                }
        }
    }
}

/*
 * Sets status and is_synced on the tracker_logs rows for one tracker type and date, using the
 * TrackerLogDao's shared update statement, and returns Unit. The statement is acquired and all
 * four parameters are bound before the transaction starts, and it is released in the outer finally
 * block.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import app.serialization2.DateConverters;

import java.time.LocalDate;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UpdateTrackerLogCallable implements Callable {
    public final TrackerLogDao dao;
    public final LocalDate date;
    /**
     * The only constructor sets this to false, so every run writes is_synced as 0.
     */
    public final boolean synced;
    public final String status;
    public final String trackerType;

    public UpdateTrackerLogCallable(TrackerLogDao dao, String status, String trackerType, LocalDate date) {
        this.dao = dao;
        this.status = status;
        this.synced = false;
        this.trackerType = trackerType;
        this.date = date;
    }

    @Override
    public final Object call() {
        TrackerLogDao tracker = this.dao;
        SharedSQLiteStatement trackerLogStatement = tracker.updateStatusStatement;
        RoomDatabase roomDatabase = tracker.database;
        SupportSQLiteStatement trackerLogStatementAcquiredStatement = trackerLogStatement.acquire();
        // The binding order follows the UPDATE text of TrackerLogStatement kind 1: status,
        // is_synced, tracker_type, date.
        trackerLogStatementAcquiredStatement.bindString(1, this.status);
        trackerLogStatementAcquiredStatement.bindLong(2, synced ? 1 : 0);
        trackerLogStatementAcquiredStatement.bindString(3, this.trackerType);
        this.dao.dateConverter.getClass();
        Long l2 = DateConverters.fromLocalDate(this.date);
        // A null conversion binds NULL, and date=NULL matches no row, so nothing is updated.
        if (l2 == null) {
            trackerLogStatementAcquiredStatement.bindNull(4);
        } else {
            trackerLogStatementAcquiredStatement.bindLong(4, l2);
        }
        try {
            roomDatabase.beginTransaction();
            try {
                trackerLogStatementAcquiredStatement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            trackerLogStatement.release(trackerLogStatementAcquiredStatement);
        }
    }
}

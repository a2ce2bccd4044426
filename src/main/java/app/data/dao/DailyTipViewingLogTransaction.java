/*
 * Performs one write of a daily_tip_viewing_log entry inside an explicit transaction, chosen by
 * kind. The write is either an insert through the DAO's insert adapter, returning the new row id,
 * or an update through its update adapter, returning Unit. setTransactionSuccessful is reached
 * only after the write returns, and endTransaction runs in finally, so a write that throws is
 * rolled back and its exception propagates.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.data.model.HighlightViewParams;

public final class DailyTipViewingLogTransaction implements Callable {

    public final HighlightViewParams entity;

    // 0: insert, otherwise: update
    public final int kind;

    public final DailyTipViewingLogDaoImpl dao;

    public DailyTipViewingLogTransaction(DailyTipViewingLogDaoImpl dailyTipViewingLogDaoImpl, HighlightViewParams highlightViewParams, int i2) {
        this.kind = i2;
        this.dao = dailyTipViewingLogDaoImpl;
        this.entity = highlightViewParams;
    }

    @Override
    public final Object call() {
        int i2 = this.kind;
        HighlightViewParams highlightViewParams = this.entity;
        DailyTipViewingLogDaoImpl dailyTipViewingLogDaoImpl = this.dao;
        switch (i2) {
            case 0:
                androidx.room.RoomDatabase roomDatabase = dailyTipViewingLogDaoImpl.database;
                roomDatabase.beginTransaction();
                try {
                    Long rowId = dailyTipViewingLogDaoImpl.insertionAdapter.insertAndReturnId(highlightViewParams);
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                androidx.room.RoomDatabase roomDatabase2 = dailyTipViewingLogDaoImpl.database;
                roomDatabase2.beginTransaction();
                try {
                    // handle returns the number of rows affected, which is dropped here; the
                    // caller only gets Unit.
                    dailyTipViewingLogDaoImpl.updateAdapter.handle(highlightViewParams);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}

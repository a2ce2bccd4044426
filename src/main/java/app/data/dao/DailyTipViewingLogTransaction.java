package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.data.model.HighlightViewParams;

/**
 * Runs one insert or update of a HighlightViewParams between the database's c() and l() calls.
 */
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
                r2.C_2 roomDatabase = dailyTipViewingLogDaoImpl.database;
                roomDatabase.c();
                try {
                    Long rowId = dailyTipViewingLogDaoImpl.insertionAdapter.r(highlightViewParams);
                    // q() is reached only if the write returns without throwing. l() in finally
                    // runs on every path.
                    roomDatabase.q();
                    // An insert returns the adapter's Long result, and an update returns Unit.
                    return rowId;
                } finally {
                    roomDatabase.l();
                }
            default:
                r2.C_2 roomDatabase2 = dailyTipViewingLogDaoImpl.database;
                roomDatabase2.c();
                try {
                    dailyTipViewingLogDaoImpl.updateAdapter.n(highlightViewParams);
                    roomDatabase2.q();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.l();
                }
        }
    }
}

/*
 * Builds and binds the delete and update statements for daily_tip_viewing_log rows, choosing
 * between them by the kind given at construction. Both statements identify a row by all five
 * columns together: user_goal, cycle_phase_key, phase_day, advice_index and viewed_at.
 */
package app.data.dao;

import java.time.LocalDate;

import app.serialization2.DateConverters;
import app.data.model.HighlightViewParams;
import tech.torravel.mia.data.database.AppDatabase;

public final class DailyTipViewingLogDeleteUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    // 0: delete statement, otherwise: update statement
    public final int kind;

    public final DailyTipViewingLogDaoImpl dao;

    public DailyTipViewingLogDeleteUpdateAdapter(DailyTipViewingLogDaoImpl dailyTipViewingLogDaoImpl, AppDatabase appDatabase, int i2) {
        super(appDatabase);
        this.kind = i2;
        this.dao = dailyTipViewingLogDaoImpl;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `daily_tip_viewing_log` WHERE `user_goal` = ? AND `cycle_phase_key` = ? AND `phase_day` = ? AND `advice_index` = ? AND `viewed_at` = ?";
            default:
                return "UPDATE OR ABORT `daily_tip_viewing_log` SET `user_goal` = ?,`cycle_phase_key` = ?,`phase_day` = ?,`advice_index` = ?,`viewed_at` = ? WHERE `user_goal` = ? AND `cycle_phase_key` = ? AND `phase_day` = ? AND `advice_index` = ? AND `viewed_at` = ?";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (HighlightViewParams) obj);
                return;
            default:
                bindEntity(statement, (HighlightViewParams) obj);
                return;
        }
    }

    /**
     * The order of getters sets the column mapping: getCycleDay fills phase_day and getCycleNumber
     * fills advice_index. The viewed_at LocalDate is stored as the Long from toTimestamp, or bound
     * as NULL when that returns null.
     */
    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement sqliteStatement, HighlightViewParams highlightViewParams) {
        switch (this.kind) {
            case 0:
                sqliteStatement.bindString(1, highlightViewParams.getUserGoal());
                sqliteStatement.bindString(2, highlightViewParams.getCyclePhaseKey());
                sqliteStatement.bindLong(3, highlightViewParams.getCycleDay());
                sqliteStatement.bindLong(4, highlightViewParams.getCycleNumber());
                this.dao.dateConverters.getClass();
                Long timestamp = DateConverters.toTimestamp(highlightViewParams.getViewedAt());
                if (timestamp == null) {
                    sqliteStatement.bindNull(5);
                    return;
                } else {
                    sqliteStatement.bindLong(5, timestamp.longValue());
                    return;
                }
            default:
                sqliteStatement.bindString(1, highlightViewParams.getUserGoal());
                // Each value is read once into a local and bound twice, at indices 1 to 5 for SET
                // and 6 to 10 for WHERE, so both halves carry identical values.
                String str = highlightViewParams.getCyclePhaseKey();
                sqliteStatement.bindString(2, str);
                long j2 = highlightViewParams.getCycleDay();
                sqliteStatement.bindLong(3, j2);
                long j3 = highlightViewParams.getCycleNumber();
                sqliteStatement.bindLong(4, j3);
                DailyTipViewingLogDaoImpl dailyTipViewingLogDaoImpl = this.dao;
                dailyTipViewingLogDaoImpl.dateConverters.getClass();
                LocalDate localDate = highlightViewParams.getViewedAt();
                Long timestamp2 = DateConverters.toTimestamp(localDate);
                if (timestamp2 == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, timestamp2.longValue());
                }
                sqliteStatement.bindString(6, highlightViewParams.getUserGoal());
                sqliteStatement.bindString(7, str);
                sqliteStatement.bindLong(8, j2);
                sqliteStatement.bindLong(9, j3);
                dailyTipViewingLogDaoImpl.dateConverters.getClass();
                // Converts the same LocalDate again, so index 10 gets the same value as index 5.
                Long timestamp3 = DateConverters.toTimestamp(localDate);
                if (timestamp3 == null) {
                    sqliteStatement.bindNull(10);
                    return;
                } else {
                    sqliteStatement.bindLong(10, timestamp3.longValue());
                    return;
                }
        }
    }
}

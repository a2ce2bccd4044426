/*
 * Binds TrackerRecordEntity objects to a delete or an update of tracker_logs for Room's
 * EntityDeletionOrUpdateAdapter, which compiles createQuery, calls bind for each entity and runs
 * the statement. Rows are keyed by tracker type and date, and dates and timestamps go through the
 * owning TrackerLogDao's converters before binding.
 */
package app.data.dao;

import java.time.LocalDate;

import app.data.model.TrackerRecordEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;

public final class TrackerLogWriter extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final TrackerLogDao dao;

    public TrackerLogWriter(TrackerLogDao trackerDao, AppDatabase database, int i2) {
        super(database);
        this.kind = i2;
        this.dao = trackerDao;
    }

    // Kind 0 binds the key of a delete; other kinds bind all columns of an update followed by the key
    public final void bindEntity(SupportSQLiteStatement statement, TrackerRecordEntity entity) {
        TrackerLogDao tracker = this.dao;
        switch (kind) {
            case 0: {
                // The delete binds only the key, with the type at 1 and the date at 2.
                statement.bindString(1, entity.getTrackerType());
                LocalDate date = entity.getDate();
                tracker.dateConverter.getClass();
                Long l2 = DateConverters.fromLocalDate(date);
                // A null converted date is bound as NULL. In SQL, date = NULL is never true, so
                // such a delete or update matches no row.
                if (l2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l2);
                }
                return;
            }
            default: {
                statement.bindString(1, entity.getTrackerType());
                LocalDate localDate = entity.getDate();
                tracker.dateConverter.getClass();
                Long l2 = DateConverters.fromLocalDate(localDate);
                if (l2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l2);
                }
                statement.bindDouble(3, entity.getValue());
                statement.bindString(4, entity.getStatus());
                // getFlag is stored in is_synced as 1 or 0.
                statement.bindLong(5, entity.getFlag() ? 1 : 0);
                tracker.dateTimeConverter.getClass();
                // Timestamps go through fromLocalDateTime, and a null result leaves the column
                // NULL.
                Long lH = DateConverters.fromLocalDateTime(entity.getCreatedAt());
                if (lH == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, lH);
                }
                Long lH2 = DateConverters.fromLocalDateTime(entity.getUpdatedAt());
                if (lH2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, lH2);
                }
                // Parameters 8 and 9 repeat the type and date for the WHERE clause. They come from
                // the same entity as parameters 1 and 2, so the update cannot change a row's key.
                statement.bindString(8, entity.getTrackerType());
                tracker.dateConverter.getClass();
                Long l3 = DateConverters.fromLocalDate(localDate);
                if (l3 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, l3);
                }
                return;
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        TrackerRecordEntity trackerRecordEntity = (TrackerRecordEntity) obj;
        switch (kind) {
            case 0:
                bindEntity(sqliteStatement, trackerRecordEntity);
                return;
            default:
                bindEntity(sqliteStatement, trackerRecordEntity);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `tracker_logs` WHERE `tracker_type` = ? AND `date` = ?";
            default:
                // Nine placeholders: seven SET values and the two key columns, in the order bound
                // above.
                return "UPDATE OR ABORT `tracker_logs` SET `tracker_type` = ?,`date` = ?,`value` = ?,`status` = ?,`is_synced` = ?,`created_at` = ?,`updated_at` = ? WHERE `tracker_type` = ? AND `date` = ?";
        }
    }
}

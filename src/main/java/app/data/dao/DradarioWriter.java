/*
 * Binding follows createQuery's placeholder order, so a column added to one switch has to be added
 * to the other at the same position. Dates pass through the DAO's converters to longs, and a null
 * result binds SQL NULL.
 */
package app.data.dao;

import app.data.model.DradarioEntity;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Supplies SQL and bindings for `dradario`, whose rows are keyed by start_date and
 * dradario_type together. Kind fixes the statement.
 */
public final class DradarioWriter extends androidx.room.EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int kind;

    public final SymptomLogDao dao;

    public DradarioWriter(SymptomLogDao dao, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The delete matches on both key columns, so two rows with the same start date but
                // different types stay separate.
                return "DELETE FROM `dradario` WHERE `start_date` = ? AND `dradario_type` = ?";
            default:
                // Positions 1 to 8 set every column, and 9 and 10 repeat the key for the WHERE;
                // UPDATE OR ABORT undoes this statement on a constraint conflict.
                return "UPDATE OR ABORT `dradario` SET `start_date` = ?,`dradario_type` = ?,`end_date` = ?,`created_at` = ?,`updated_at` = ?,`config` = ?,`status` = ?,`is_synced` = ? WHERE `start_date` = ? AND `dradario_type` = ?";
        }
    }

    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, DradarioEntity dradarioEntity) {
        switch (this.kind) {
            case 0:
                this.dao.dateConverter.getClass();
                // A null conversion binds NULL, and since = NULL is never true in SQL, nothing is
                // deleted in that case.
                Long deleteStartDate = DateConverters.fromLocalDate(dradarioEntity.getStartDate());
                if (deleteStartDate == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, deleteStartDate.longValue());
                }
                // Position 2 is the type half of the key.
                statement.bindString(2, dradarioEntity.getDradarioType());
                return;
            default:
                this.dao.dateConverter.getClass();
                Long startDateValue = DateConverters.fromLocalDate(dradarioEntity.getStartDate());
                if (startDateValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, startDateValue.longValue());
                }
                statement.bindString(2, dradarioEntity.getDradarioType());
                this.dao.dateConverter.getClass();
                // end_date may be null, which binds NULL at position 3.
                Long endDateValue = DateConverters.fromLocalDate(dradarioEntity.getEndDate());
                if (endDateValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, endDateValue.longValue());
                }
                // Both timestamps use the date-time conversion rather than the date-only one used
                // for start and end dates.
                this.dao.dateTimeConverter.getClass();
                Long createdAtValue = DateConverters.fromLocalDateTime(dradarioEntity.getCreatedAt());
                if (createdAtValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, createdAtValue.longValue());
                }
                // updated_at goes to position 5 under the same null rule as created_at.
                Long updatedAtValue = DateConverters.fromLocalDateTime(dradarioEntity.getUpdatedAt());
                if (updatedAtValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, updatedAtValue.longValue());
                }
                statement.bindString(6, dradarioEntity.getConfig());
                statement.bindString(7, dradarioEntity.getStatus());
                // is_synced takes 1 when isActive() is true, else 0.
                statement.bindLong(8, dradarioEntity.isActive() ? 1 : 0);
                // The WHERE key is converted again from the same start date, so it equals position
                // 1 and the update cannot move a row to a new key.
                Long whereStartDate = DateConverters.fromLocalDate(dradarioEntity.getStartDate());
                if (whereStartDate == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, whereStartDate.longValue());
                }
                statement.bindString(10, dradarioEntity.getDradarioType());
                return;
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Both kinds hand off to bindEntity, which switches on kind itself.
        switch (this.kind) {
            case 0:
                bindEntity(statement, (DradarioEntity) entity);
                return;
            default:
                bindEntity(statement, (DradarioEntity) entity);
                return;
        }
    }
}

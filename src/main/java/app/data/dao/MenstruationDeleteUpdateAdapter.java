/*
 * Binds date-status rows to Room's delete and update statements on the menstruation table, where
 * the date column selects the row. kind picks the SQL in createQuery and the binding in
 * bindEntity, so both switches must agree: 0 deletes by date, any other value rewrites date,
 * status and sync flag. Dates go through the writer's converters, the same ones
 * MenstruationDatesQuery uses to read them.
 */
package app.data.dao;

import java.time.LocalDate;

import app.data.model.DateStatusEntity;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MenstruationDeleteUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final ContentPreviewWriter writer;

    public MenstruationDeleteUpdateAdapter(ContentPreviewWriter writer, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.writer = writer;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `menstruation` WHERE `date` = ?";
            default:
                // OR ABORT makes a constraint conflict abort this statement with an error, while
                // earlier statements in the transaction keep their changes.
                return "UPDATE OR ABORT `menstruation` SET `date` = ?,`status` = ?,`is_synced` = ? WHERE `date` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Both branches cast to DateStatusEntity and delegate; bindEntity switches on kind again
        // to pick the placeholders.
        switch (kind) {
            case 0:
                bindEntity(statement, (DateStatusEntity) entity);
                return;
            default:
                bindEntity(statement, (DateStatusEntity) entity);
                return;
        }
    }

    public final void bindEntity(SupportSQLiteStatement statement, DateStatusEntity entity) {
        switch (kind) {
            case 0:
                {
                    // The delete statement has one placeholder, the date that selects the row.
                    DateConverters dateConverters = writer.keyMapper;
                    LocalDate localDate = entity.getDate();
                    dateConverters.getClass();
                    Long date = DateConverters.fromLocalDate(localDate);
                    // A null converted date binds NULL, and since date = NULL is never true in
                    // SQL, no row then matches.
                    if (date == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, date);
                    }
                    return;
                }
            default:
                {
                    DateConverters dateConverters = writer.keyMapper;
                    LocalDate localDate = entity.getDate();
                    dateConverters.getClass();
                    // Because parameter 4 binds the same converted date, the update keeps each row
                    // under its existing date and changes only status and flag.
                    Long date = DateConverters.fromLocalDate(localDate);
                    if (date == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindLong(1, date);
                    }
                    statement.bindString(2, entity.getStatus());
                    // is_synced is stored as 1 for a true flag and 0 for false.
                    statement.bindLong(3, (long) (entity.getFlag() ? 1 : 0));
                    writer.keyMapper.getClass();
                    // The WHERE clause matches the row by the same date.
                    Long whereDate = DateConverters.fromLocalDate(entity.getDate());
                    if (whereDate == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindLong(4, whereDate);
                    }
                    return;
                }
        }
    }
}

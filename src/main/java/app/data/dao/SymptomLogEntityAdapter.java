/*
 * Supplies Room's delete-or-update adapter with SQL and bindings for symptoms_logs rows keyed by
 * symptom_id and date. Kind 0 deletes the row with that key, and any other kind rewrites its six
 * columns. Dates and timestamps become longs through static DateConverters calls guarded by the
 * owning SymptomsDao's converter fields, and a null result binds SQL NULL. Both bind overloads
 * switch on the same kind, so they must agree on which value means delete.
 */
package app.data.dao;

import app.serialization2.DateConverters;
import symptoms.SymptomEntity;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.LocalDate;

public final class SymptomLogEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Set once in the constructor; 0 selects delete, and every other value selects update.
     */
    public final int kind;

    public final SymptomsDao owner;

    public SymptomLogEntityAdapter(SymptomsDao symptomsDao, AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
        this.owner = symptomsDao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `symptoms_logs` WHERE `symptom_id` = ? AND `date` = ?";
            default:
                return "UPDATE OR ABORT `symptoms_logs` SET `symptom_id` = ?,`date` = ?,`status` = ?,`is_synced` = ?,`created_at` = ?,`updated_at` = ? WHERE `symptom_id` = ? AND `date` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        SymptomEntity symptomEntity = (SymptomEntity) entity;
        switch (this.kind) {
            case 0:
                bind(sqliteStatement, symptomEntity);
                return;
            default:
                bind(sqliteStatement, symptomEntity);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement sqliteStatement, SymptomEntity symptomEntity) {
        int kind = this.kind;
        SymptomsDao symptomsDao = this.owner;
        switch (kind) {
            case 0: {
                // The delete statement has two placeholders: the id, and the date as a long.
                sqliteStatement.bindLong(1, symptomEntity.id);
                // getClass() throws NullPointerException if the owner's converter field is null
                // and otherwise does nothing; the conversion itself is a static call.
                symptomsDao.dateConverter.getClass();
                Long dateValue = DateConverters.fromLocalDate(symptomEntity.date);
                if (dateValue == null) {
                    sqliteStatement.bindNull(2);
                    return;
                } else {
                    sqliteStatement.bindLong(2, dateValue.longValue());
                    return;
                }
            }
            default: {
                sqliteStatement.bindLong(1, symptomEntity.id);
                symptomsDao.dateConverter.getClass();
                // The date is read once and converted again below for the WHERE key, so positions
                // 2 and 8 get the same converted value.
                LocalDate localDate = symptomEntity.date;
                Long dateValue = DateConverters.fromLocalDate(localDate);
                if (dateValue == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindLong(2, dateValue.longValue());
                }
                sqliteStatement.bindString(3, symptomEntity.status);
                // isSynced is stored as 1 for true and 0 for false.
                sqliteStatement.bindLong(4, symptomEntity.isSynced ? 1 : 0);
                symptomsDao.dateTimeConverter.getClass();
                Long createdAtValue = DateConverters.fromLocalDateTime(symptomEntity.createdAt);
                if (createdAtValue == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindLong(5, createdAtValue.longValue());
                }
                // updatedAt goes through the same static converter as createdAt, and the
                // dateTimeConverter check above covers both.
                Long updatedAtValue = DateConverters.fromLocalDateTime(symptomEntity.updatedAt);
                if (updatedAtValue == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindLong(6, updatedAtValue.longValue());
                }
                // Placeholders 7 and 8 repeat the id and date, so the update rewrites the row it
                // addresses without moving it to another key.
                sqliteStatement.bindLong(7, symptomEntity.id);
                symptomsDao.dateConverter.getClass();
                Long keyDateValue = DateConverters.fromLocalDate(localDate);
                if (keyDateValue == null) {
                    sqliteStatement.bindNull(8);
                    return;
                } else {
                    sqliteStatement.bindLong(8, keyDateValue.longValue());
                    return;
                }
            }
        }
    }
}

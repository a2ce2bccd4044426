/*
 * Supplies Room's delete/update adapter for the pregnancies table. Room compiles createQuery into
 * a statement and calls bind with each entity before executing it. classId 0 yields the DELETE by
 * id and any other value the full UPDATE. bind fills exactly the placeholders that the chosen SQL
 * declares.
 */
package app.data.dao;

import app.serialization2.DateConverters;
import pregnancy.PregnancyEntity;
import tech.torravel.mia.data.database.AppDatabase;

public final class PregnancyStatement extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final int classId;
    public final PregnancyDao dao;

    public PregnancyStatement(PregnancyDao pregnancyDao, AppDatabase appDatabase, int i2) {
        super(appDatabase);
        this.classId = i2;
        this.dao = pregnancyDao;
    }

    @Override
    public final String createQuery() {
        int i2 = this.classId;
        if (i2 != 0) {
            // UPDATE OR ABORT means a constraint violation stops this statement and undoes its
            // changes. The ten placeholders are the nine SET columns followed by the id for WHERE.
            return "UPDATE OR ABORT `pregnancies` SET `id` = ?,`remote_id` = ?,`start_date` = ?,`end_date` = ?,`created_at` = ?,`updated_at` = ?,`pregnancy_status` = ?,`status` = ?,`is_synced` = ? WHERE `id` = ?";
        }
        return "DELETE FROM `pregnancies` WHERE `id` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        int i2 = this.classId;
        PregnancyEntity pregnancyEntity2 = (PregnancyEntity) obj;
        switch (i2) {
            case 0:
                bind(statement, pregnancyEntity2);
                break;
            default:
                bind(statement, pregnancyEntity2);
                break;
        }
    }

    /**
     * Placeholder numbers here must stay in step with createQuery. Variant 0 binds only index 1;
     * variant 1 binds indexes 1 through 10.
     */
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, PregnancyEntity entity) {
        switch (this.classId) {
            case 0:
                Integer num = entity.id;
                // A null id binds NULL, and `id` = NULL is never true in SQL, so the statement
                // matches no row.
                if (num == null) {
                    statement.bindNull(1);
                    break;
                } else {
                    statement.bindLong(1, (long) num.intValue());
                    break;
                }
            default:
                Integer num2 = entity.id;
                if (num2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, (long) num2.intValue());
                }
                if (entity.remoteId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) entity.remoteId.intValue());
                }
                // Dates go through DateConverters.toTimestamp, and NULL is written when it returns
                // null. PregnancyQuery throws when it reads a NULL start_date, created_at or
                // updated_at back.
                Long l4 = DateConverters.toTimestamp(entity.startDate);
                if (l4 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, l4.longValue());
                }
                Long lH4 = DateConverters.toTimestamp(entity.endDate);
                if (lH4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, lH4.longValue());
                }
                Long lValueOf = DateConverters.toTimestamp(entity.createdAt);
                if (lValueOf == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, lValueOf.longValue());
                }
                Long lValueOf2 = DateConverters.toTimestamp(entity.updatedAt);
                if (lValueOf2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, lValueOf2.longValue());
                }
                statement.bindString(7, entity.pregnancyStatus);
                statement.bindString(8, entity.status);
                // Stored as 1 or 0, matching the getInt != 0 decoding on read.
                statement.bindLong(9, entity.isSynced ? 1L : 0L);
                // The id is bound a second time for WHERE. The row is matched by its current id,
                // and SET `id` writes that same value back.
                Integer num3 = entity.id;
                if (num3 == null) {
                    statement.bindNull(10);
                    break;
                } else {
                    statement.bindLong(10, (long) num3.intValue());
                    break;
                }
        }
    }
}

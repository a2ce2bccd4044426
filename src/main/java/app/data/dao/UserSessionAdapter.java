/*
 * Binds TimestampedIdEntity rows of user_sessions into Room delete or update statements keyed by
 * the integer id. The kind set at construction picks the SQL in createQuery and the parameter
 * layout in bindEntity. The update path converts the created and updated times through the owning
 * UserSessionDao's converter field. That field is already set when the DAO's constructor creates
 * this adapter, because field initializers run before the constructor body.
 */
package app.data.dao;

import app.data.model.TimestampedIdEntity;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserSessionAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    // 0 deletes the row, any other value updates it
    private final int kind;

    private final UserSessionDao owner;

    public UserSessionAdapter(UserSessionDao owner, AppDatabase appDatabase, final int kind) {
        super(appDatabase);
        this.kind = kind;
        this.owner = owner;
    }

    public final void bindEntity(SupportSQLiteStatement statement, TimestampedIdEntity entity) {
        switch (this.kind) {
            case 0:
                // A null id binds SQL NULL. Since `id = NULL` is never true in SQL, deleting an
                // entity without an id affects no row.
                Integer num = entity.getId();
                if (num == null) {
                    statement.bindNull(1);
                    return;
                } else {
                    // The Integer is widened to long for bindLong; for example, id 42 binds 42.
                    statement.bindLong(1, num.intValue());
                    return;
                }
            default:
                Integer num2 = entity.getId();
                if (num2 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, num2.intValue());
                }
                UserSessionDao userSessionDao = this.owner;
                userSessionDao.converter.getClass();
                // Each timestamp is converted on its own, and a null result leaves that column
                // NULL instead of failing.
                Long timestamp = DateConverters.toTimestamp(entity.getCreatedAt());
                if (timestamp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timestamp);
                }
                userSessionDao.converter.getClass();
                Long timestamp2 = DateConverters.toTimestamp(entity.getUpdatedAt());
                if (timestamp2 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, timestamp2);
                }
                // Position 4 is the WHERE id, read again from the entity, so SET id and WHERE id
                // always carry the same value. For example, id 7 binds 7 at position 1 and 7 at
                // position 4.
                Integer num3 = entity.getId();
                if (num3 == null) {
                    statement.bindNull(4);
                    return;
                } else {
                    statement.bindLong(4, num3.intValue());
                    return;
                }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (TimestampedIdEntity) obj);
                return;
            default:
                bindEntity(statement, (TimestampedIdEntity) obj);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `user_sessions` WHERE `id` = ?";
            default:
                // OR ABORT turns a constraint conflict into an error that undoes this statement,
                // rather than replacing another row.
                return "UPDATE OR ABORT `user_sessions` SET `id` = ?,`created_at` = ?,`updated_at` = ? WHERE `id` = ?";
        }
    }
}

/*
 * Gives Room's delete-or-update adapter the SQL and bindings for saved_content rows keyed by id.
 * createQuery and bindEntity switch on the same kind, so their placeholder orders must match.
 */
package app.data.dao;

import app.data.model.LikeEntity;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;

public final class SavedContentWriter extends androidx.room.EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int kind;

    public final SavedContentDao dao;

    public SavedContentWriter(SavedContentDao dao, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `saved_content` WHERE `id` = ?";
            default:
                // Seven placeholders: the first six set the columns, and the seventh is the id for
                // the WHERE; UPDATE OR ABORT undoes the statement on a constraint conflict.
                return "UPDATE OR ABORT `saved_content` SET `id` = ?,`type` = ?,`liked_at` = ?,`parameters` = ?,`status` = ?,`is_synced` = ? WHERE `id` = ?";
        }
    }

    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, LikeEntity likeEntity) {
        switch (this.kind) {
            case 0:
                // The delete binds only the id.
                statement.bindString(1, likeEntity.getId());
                return;
            default:
                statement.bindString(1, likeEntity.getId());
                statement.bindString(2, likeEntity.getType());
                this.dao.converter.getClass();
                // A null conversion binds NULL into liked_at.
                Long likedAtValue = DateConverters.fromLocalDateTime(likeEntity.getLikedAt());
                if (likedAtValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, likedAtValue.longValue());
                }
                statement.bindString(4, likeEntity.getParameters());
                statement.bindString(5, likeEntity.getStatus());
                // getFlag() fills is_synced as 1 or 0.
                statement.bindLong(6, likeEntity.getFlag() ? 1 : 0);
                // The WHERE id equals the id set at position 1, so an update cannot rename a row's
                // key.
                statement.bindString(7, likeEntity.getId());
                return;
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Both kinds defer to bindEntity, which switches on kind itself.
        switch (this.kind) {
            case 0:
                bindEntity(statement, (LikeEntity) entity);
                return;
            default:
                bindEntity(statement, (LikeEntity) entity);
                return;
        }
    }
}

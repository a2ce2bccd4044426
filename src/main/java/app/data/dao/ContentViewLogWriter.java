/*
 * Supplies the SQL and parameter bindings that Room's delete-or-update adapter uses for
 * content_view_logs_v2 rows keyed by content_id. Kind fixes the statement in createQuery, and
 * bindEntity fills it in the same order, so the two switches must agree.
 */
package app.data.dao;

import app.data.model.ContentViewEntity;
import app.serialization2.DateConverters;
import tech.torravel.mia.data.database.AppDatabase;

public final class ContentViewLogWriter extends androidx.room.EntityDeletionOrUpdateAdapter {
    // 0 binds the delete statement, any other value the update statement
    public final int kind;

    public final ContentViewLogDao dao;

    public ContentViewLogWriter(ContentViewLogDao dao, AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `content_view_logs_v2` WHERE `content_id` = ?";
            default:
                // UPDATE OR ABORT stops the statement and undoes its changes on a constraint
                // conflict.
                return "UPDATE OR ABORT `content_view_logs_v2` SET `content_id` = ?,`content_type` = ?,`viewed_at` = ?,`synced` = ? WHERE `content_id` = ?";
        }
    }

    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, ContentViewEntity contentViewEntity) {
        switch (this.kind) {
            case 0:
                // The single placeholder is the content_id key.
                statement.bindString(1, contentViewEntity.getContentId());
                return;
            default:
                statement.bindString(1, contentViewEntity.getContentId());
                statement.bindString(2, contentViewEntity.getContentType());
                this.dao.converter.getClass();
                // A null from the converter binds SQL NULL into viewed_at instead of a number.
                Long viewedAtValue = DateConverters.fromLocalDateTime(contentViewEntity.getViewedAt());
                if (viewedAtValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, viewedAtValue.longValue());
                }
                // The synced column takes 1 when isCompleted() is true, else 0.
                statement.bindLong(4, contentViewEntity.isCompleted() ? 1 : 0);
                // The WHERE key reuses the content_id bound at position 1, so this update cannot
                // change a row's key; it only matches the row that already holds it.
                statement.bindString(5, contentViewEntity.getContentId());
                return;
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // Both kinds delegate to bindEntity, which does the kind switch itself.
        switch (this.kind) {
            case 0:
                bindEntity(statement, (ContentViewEntity) entity);
                return;
            default:
                bindEntity(statement, (ContentViewEntity) entity);
                return;
        }
    }
}

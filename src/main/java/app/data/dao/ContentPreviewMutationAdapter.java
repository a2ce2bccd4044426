/*
 * Turns a ContentPreview into either a delete or an update of its content_previews row, chosen by
 * kind: 0 deletes by content_id, and any other value rewrites all three columns. Room's
 * deletion-or-update adapter calls createQuery for the SQL and bind once for each entity.
 */
package app.data.dao;

import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.data.model.ContentPreview;

public final class ContentPreviewMutationAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public final int kind;

    public ContentPreviewMutationAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `content_previews` WHERE `content_id` = ?";
            default:
                // OR ABORT stops the statement on a constraint conflict. The fourth placeholder
                // repeats the id so that the row is found by its current id.
                return "UPDATE OR ABORT `content_previews` SET `content_id` = ?,`type` = ?,`parameters` = ? WHERE `content_id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                // Both branches cast the entity and delegate to the overload below, which decides
                // from kind what to bind.
                bind(statement, (ContentPreview) entity);
                return;
            default:
                bind(statement, (ContentPreview) entity);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement s, ContentPreview v) {
        switch (kind) {
            case 0: {
                s.bindString(1, v.getId());
                return;
            }
            default: {
                s.bindString(1, v.getId());
                s.bindString(2, v.getType());
                s.bindString(3, v.getParameters());
                s.bindString(4, v.getId());
                return;
            }
        }
    }
}

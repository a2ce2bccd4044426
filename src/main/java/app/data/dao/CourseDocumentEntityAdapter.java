/*
 * Supplies Room's delete-or-update adapter with SQL and bindings for courses_documents: kind 0
 * deletes the row with a given id, and any other kind overwrites all seven columns of the row with
 * that id. Room compiles createQuery once, then calls bind for each entity before running the
 * statement. Both bind overloads switch on the same kind, so they must agree on which value means
 * delete.
 */
package app.data.dao;

import content.DocumentItem;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseDocumentEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * Set once in the constructor; 0 selects delete, and every other value selects update.
     */
    public final int kind;

    public CourseDocumentEntityAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `courses_documents` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `courses_documents` SET `id` = ?,`title` = ?,`internal_title` = ?,`image_url` = ?,`description` = ?,`file_url` = ?,`is_paid` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object entity) {
        // Any other entity type fails here with ClassCastException before anything is bound.
        DocumentItem documentItem = (DocumentItem) entity;
        switch (this.kind) {
            case 0:
                bind(sqliteStatement, documentItem);
                return;
            default:
                bind(sqliteStatement, documentItem);
                return;
        }
    }

    public final void bind(SupportSQLiteStatement sqliteStatement, DocumentItem documentItem) {
        switch (this.kind) {
            case 0:
                sqliteStatement.bindString(1, documentItem.getId());
                return;
            default:
                sqliteStatement.bindString(1, documentItem.getId());
                sqliteStatement.bindString(2, documentItem.getTitle());
                String description = documentItem.getDescription();
                // Description, thumbnail URL and type bind SQL NULL when absent, while id, title
                // and file URL are bound with no null check.
                if (description == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, description);
                }
                String thumbnailUrl = documentItem.getThumbnailUrl();
                if (thumbnailUrl == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, thumbnailUrl);
                }
                String type = documentItem.getType();
                if (type == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, type);
                }
                sqliteStatement.bindString(6, documentItem.getFileUrl());
                sqliteStatement.bindLong(7, documentItem.isFree() ? 1 : 0);
                // The id fills both the new value and the WHERE key, so the row keeps its id.
                sqliteStatement.bindString(8, documentItem.getId());
                return;
        }
    }
}

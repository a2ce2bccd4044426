package app.data.dao;

import content.DocumentItem;
import r2.j_2;
import tech.torravel.mia.data.database.AppDatabase;
import w2.i_2;

/**
 * Deletes (kind 0) or updates (any other kind) one courses_documents row, keyed by id.
 */
public final class CourseDocumentEntityAdapter extends j_2 {
    public final int kind;

    public CourseDocumentEntityAdapter(AppDatabase appDatabase, int kind) {
        super(appDatabase, 0);
        this.kind = kind;
    }

    @Override
    public final String d() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `courses_documents` WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `courses_documents` SET `id` = ?,`title` = ?,`internal_title` = ?,`image_url` = ?,`description` = ?,`file_url` = ?,`is_paid` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void m(i_2 sqliteStatement, Object entity) {
        // Both branches call bind(), which switches on kind again.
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

    /**
     * Slots are positional: 1–7 follow the SET list in d() and 8 is the WHERE id. Reordering a
     * column in the SQL must be mirrored here.
     */
    public final void bind(i_2 sqliteStatement, DocumentItem documentItem) {
        switch (this.kind) {
            case 0:
                sqliteStatement.v(1, documentItem.id);
                return;
            default:
                sqliteStatement.v(1, documentItem.id);
                sqliteStatement.v(2, documentItem.title);
                String description = documentItem.description;
                if (description == null) {
                    sqliteStatement.J(3);
                } else {
                    sqliteStatement.v(3, description);
                }
                String thumbnailUrl = documentItem.thumbnailUrl;
                if (thumbnailUrl == null) {
                    sqliteStatement.J(4);
                } else {
                    sqliteStatement.v(4, thumbnailUrl);
                }
                String type = documentItem.type;
                if (type == null) {
                    sqliteStatement.J(5);
                } else {
                    sqliteStatement.v(5, type);
                }
                sqliteStatement.v(6, documentItem.fileUrl);
                // Stored as 1 or 0.
                sqliteStatement.h0(7, documentItem.isFree ? 1 : 0);
                // Same id as slot 1, so the row is matched by the entity's current id, and an
                // update cannot change a row's id.
                sqliteStatement.v(8, documentItem.id);
                return;
        }
    }
}

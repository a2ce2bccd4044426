/*
 * Builds and binds Room delete or update statements for rows of courses_to_documents_join, where a
 * row is identified by its course id and document id together. The kind chosen at construction
 * fixes both the SQL that createQuery returns and the parameter layout that bindEntity fills. The
 * two must stay in step, because placeholders are numbered from 1 in the order they appear in the
 * SQL.
 */
package app.data.dao;

import content.CourseDocumentRef;
import tech.torravel.mia.data.database.AppDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CourseDocumentJoinAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    // 0 deletes the row, any other value updates it
    private final int kind;

    public CourseDocumentJoinAdapter(AppDatabase appDatabase, final int kind) {
        super(appDatabase);
        this.kind = kind;
    }

    /**
     * The delete form fills only the two WHERE placeholders. The update form fills SET and then
     * WHERE with the same two ids, so the row is found by its current key and its key columns are
     * written back unchanged. For example, course "c1" and document "d9" bind c1, d9, c1, d9.
     */
    public final void bindEntity(SupportSQLiteStatement statement, CourseDocumentRef entity) {
        switch (this.kind) {
            case 0:
                statement.bindString(1, entity.getCourseId());
                statement.bindString(2, entity.getDocumentId());
                return;
            default:
                statement.bindString(1, entity.getCourseId());
                statement.bindString(2, entity.getDocumentId());
                statement.bindString(3, entity.getCourseId());
                statement.bindString(4, entity.getDocumentId());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                bindEntity(statement, (CourseDocumentRef) obj);
                return;
            default:
                bindEntity(statement, (CourseDocumentRef) obj);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `courses_to_documents_join` WHERE `course_id` = ? AND `document_id` = ?";
            default:
                // OR ABORT makes a constraint conflict abort this statement and raise an error
                // rather than replace or skip rows.
                return "UPDATE OR ABORT `courses_to_documents_join` SET `course_id` = ?,`document_id` = ? WHERE `course_id` = ? AND `document_id` = ?";
        }
    }
}

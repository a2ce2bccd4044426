/*
 * Binds a CourseDetails row into one of two Room statements chosen by kind: kind 0 deletes a
 * course by id, and any other kind updates every column of the course with the same id.
 * createQuery supplies the SQL and bind fills its placeholders; Room's
 * EntityDeletionOrUpdateAdapter calls both when handle is used. List-valued fields are turned into
 * strings through the DAO's logListCodec, so the DAO must be fully built before the first bind.
 */
package app.data.dao;

import content.CourseDetails;
import java.util.List;
import tech.torravel.mia.data.database.AppDatabase;

public final class CourseEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {

    /**
     * Fixed at construction, it picks both the SQL text and how many placeholders bindEntity
     * fills.
     */
    public final int kind;
    public final CourseContentDaoImpl dao;

    /**
     * Both branches delegate the same way; the cast means an entity that is not a CourseDetails
     * throws ClassCastException.
     */
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entityObj) {

        switch (this.kind) {
            case 0:
                bindEntity(statement, (CourseDetails) entityObj);
                break;
            default:
                bindEntity(statement, (CourseDetails) entityObj);
                break;
        }

    }

    public final void bindEntity(androidx.sqlite.db.SupportSQLiteStatement statement, CourseDetails entity) {
        String outcomes = null;

        // Placeholder counts must match createQuery: kind 0 binds one value, while the update
        // binds 21, the last of them being the WHERE id.
        switch (this.kind) {
            case 0:
                statement.bindString(1, entity.getId());
                break;
            default:
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                // Nullable getters go through bindNull because bindString rejects null; the string
                // fields bound directly below must therefore be non-null.
                if (entity.getSubtitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getSubtitle());
                }
                statement.bindString(4, entity.getImageUrl());
                if (entity.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDescription());
                }
                if (entity.getTags() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getTags());
                }
                statement.bindString(7, entity.getMedicalExpertId());
                if (entity.getLanguage() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLanguage());
                }
                if (entity.getLevel() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLevel());
                }


                // A null authors list is bound as SQL NULL at index 10 rather than encoded;
                // reviews, lesson ids and document ids below are always encoded and must be
                // non-null.
                List outcome = entity.getAuthors();
                if (outcome == null) {
                    outcomes = null;
                } else {
                    outcomes = this.dao.logListCodec.encodeList(outcome);
                }
                if (outcomes == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, outcomes);
                }

                statement.bindString(11, this.dao.logListCodec.encodeList(entity.getReviews()));
                // Booleans are stored as 1 or 0; for example, a published course binds 1 at index
                // 12.
                statement.bindLong(12, entity.isPublished() ? 1L : 0L);
                statement.bindLong(13, entity.isFavorite() ? 1L : 0L);
                statement.bindLong(14, entity.isEnrolled() ? 1L : 0L);
                statement.bindString(15, entity.getType());
                statement.bindString(16, entity.getPreviewTitle());
                statement.bindString(17, entity.getPreviewImageUrl());
                statement.bindLong(18, entity.getPosition());
                statement.bindString(19, this.dao.logListCodec.encodeList(entity.getSortingLessonsIds()));
                statement.bindString(20, this.dao.logListCodec.encodeList(entity.getSortingDocumentsIds()));
                // Binding the id a second time fills the WHERE clause, so the matching row is
                // updated and its id column is set to the same value.
                statement.bindString(21, entity.getId());
                break;
        }
    }

    @Override
    public final String createQuery() {
        // Built on every call, but only kinds other than 0 return it.
        String sqlUpsert =
                "UPDATE OR ABORT `courses` SET `id` = ?,`title` = ?,`internal_title` = ?,`image_url` = ?," +
                        "`trailer_preview_image_url` = ?,`trailer_id` = ?,`medical_expert_id` = ?,`about` = ?," +
                        "`purpose` = ?,`outcomes` = ?,`reviews` = ?,`is_paid` = ?,`coming_soon` = ?," +
                        "`is_adult_content` = ?,`type` = ?,`preview_title` = ?,`preview_image_url` = ?," +
                        "`preview_text_color` = ?,`sorting_lessons_ids` = ?,`sorting_documents_ids` = ? WHERE `id` = ?";

        switch (this.kind) {
            case 0:
                return "DELETE FROM `courses` WHERE `id` = ?";
            default:
                return sqlUpsert;
        }
    }

    /**
     * The database goes to Room's adapter base, which prepares and reuses the statement for this
     * adapter.
     */
    public CourseEntityAdapter(CourseContentDaoImpl courseContentDaoImpl, AppDatabase appDatabase, int n) {
        super(appDatabase);
        this.kind = n;
        this.dao = courseContentDaoImpl;
    }
}

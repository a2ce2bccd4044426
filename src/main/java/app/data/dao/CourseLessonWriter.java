/*
 * Binds Lesson objects to a delete or an update of the courses_lessons table for Room's
 * EntityDeletionOrUpdateAdapter, which compiles the SQL from createQuery, calls bind for each
 * entity and runs the statement. The kind given at construction picks the statement and stays
 * fixed for the object's life.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import content.Lesson;
import tech.torravel.mia.data.database.AppDatabase;

public final class CourseLessonWriter extends EntityDeletionOrUpdateAdapter {
    public final int kind;

    public CourseLessonWriter(AppDatabase appdatabase, int i) {
        super(appdatabase);
        kind = i;
    }

    // Kind 0 binds the key of a delete; other kinds bind all columns of an update followed by the key
    public final void bindEntity(SupportSQLiteStatement statement, Lesson lesson) {
        switch (kind) {
            case 0:
                statement.bindString(1, lesson.getId());
                return;
            default:
                statement.bindString(1, lesson.getId());
                statement.bindString(2, lesson.getCourseId());
                statement.bindString(3, lesson.getTitle());
                String s = lesson.getDescription();
                // A null value from a nullable getter is bound as SQL NULL instead of a string.
                // The same pattern repeats for parameters 5, 8 and 10.
                if (s == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, s);
                }
                String s2 = lesson.getSubtitle();
                if (s2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, s2);
                }
                statement.bindString(6, lesson.getImageUrl());
                statement.bindString(7, lesson.getType());
                String s3 = lesson.getThumbnailUrl();
                if (s3 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, s3);
                }
                statement.bindLong(9, lesson.getPosition());
                String s4 = lesson.getVideoUrl();
                if (s4 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, s4);
                }
                // The boolean is stored as 1 or 0.
                statement.bindLong(11, lesson.isFree() ? 1 : 0);
                // The last parameter feeds the WHERE clause with the same id, so the update finds
                // the row by the lesson's own id.
                statement.bindString(12, lesson.getId());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        // Both branches delegate to bindEntity, which makes the choice by kind itself.
        Lesson lesson = (Lesson) obj;
        switch (kind) {
            case 0:
                bindEntity(sqliteStatement, lesson);
                return;
            default:
                bindEntity(sqliteStatement, lesson);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `courses_lessons` WHERE `id` = ?";
            default:
                // UPDATE OR ABORT makes a constraint conflict abort the statement. The query has
                // twelve placeholders, eleven SET values plus the key, matching the twelve binds
                // of the update branch.
                return "UPDATE OR ABORT `courses_lessons` SET `id` = ?,`course_id` = ?,`title` = ?,`internal_title` = ?,`description` = ?,`image_url` = ?,`type` = ?,`video_id` = ?,`duration` = ?,`document_id` = ?,`is_paid` = ? WHERE `id` = ?";
        }
    }
}

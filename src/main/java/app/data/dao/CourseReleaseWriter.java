/*
 * Binds CourseSubscription objects to a delete or an update of course_release_subscription_logs
 * for Room's EntityDeletionOrUpdateAdapter. The kind set at construction picks the statement, and
 * date conversion goes through the owning UserDao's converter.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.serialization2.DateConverters;
import content.CourseSubscription;
import tech.torravel.mia.data.database.AppDatabase;

public final class CourseReleaseWriter extends EntityDeletionOrUpdateAdapter {
    public final UserDao dao;
    public final int kind;

    public CourseReleaseWriter(UserDao userDao, AppDatabase appDatabase, int i2) {
        super(appDatabase);
        this.kind = i2;
        this.dao = userDao;
    }

    // Kind 0 binds the key of a delete; other kinds bind all columns of an update followed by the key
    public final void bindEntity(SupportSQLiteStatement statement, CourseSubscription entity) {
        switch (kind) {
            case 0:
                statement.bindString(1, entity.getCourseId());
                return;
            default:
                statement.bindString(1, entity.getCourseId());
                this.dao.converter.getClass();
                // The subscription time is turned into a Long by DateConverters, and a null result
                // is bound as SQL NULL.
                Long l2 = DateConverters.fromLocalDateTime(entity.getSubscribedAt());
                if (l2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, l2);
                }
                // The course id is bound twice, as the new value and as the WHERE key, so an
                // update never moves a row to another course id.
                statement.bindString(3, entity.getCourseId());
                return;
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        CourseSubscription courseSubscription = (CourseSubscription) obj;
        switch (kind) {
            case 0:
                bindEntity(sqliteStatement, courseSubscription);
                return;
            default:
                bindEntity(sqliteStatement, courseSubscription);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `course_release_subscription_logs` WHERE `course_id` = ?";
            default:
                // Three placeholders in the order course_id, subscribed_at, key, matching the
                // three binds of the update branch.
                return "UPDATE OR ABORT `course_release_subscription_logs` SET `course_id` = ?,`subscribed_at` = ? WHERE `course_id` = ?";
        }
    }
}

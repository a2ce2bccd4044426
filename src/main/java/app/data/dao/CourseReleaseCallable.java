/*
 * Writes one CourseSubscription through a UserDao's adapters inside a transaction, for use as a
 * Callable. Kind 0 inserts and returns the new row id; any other kind updates through the dao's
 * update adapter and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import content.CourseSubscription;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CourseReleaseCallable implements Callable {

    public final UserDao dao;
    public final int kind;
    public final CourseSubscription subscription;

    public CourseReleaseCallable(UserDao userDao, CourseSubscription courseSubscription, int i) {
        kind = i;
        this.dao = userDao;
        this.subscription = courseSubscription;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                RoomDatabase courseReleaseSubscriptionLogsRoomDatabase = this.dao.database;
                courseReleaseSubscriptionLogsRoomDatabase.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // in the finally block rolls the transaction back.
                    Long rowId = this.dao.insertAdapter.insertAndReturnId(this.subscription);
                    courseReleaseSubscriptionLogsRoomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    courseReleaseSubscriptionLogsRoomDatabase.endTransaction();
                }
            default:
                RoomDatabase courseReleaseSubscriptionLogsRoomDatabase2 = this.dao.database;
                courseReleaseSubscriptionLogsRoomDatabase2.beginTransaction();
                try {
                    this.dao.updateAdapter.handle(this.subscription);
                    courseReleaseSubscriptionLogsRoomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    courseReleaseSubscriptionLogsRoomDatabase2.endTransaction();
                }
        }
    }
}

/*
 * Performs one course write on the DAO's database in its own transaction: kind 0 inserts the
 * entity and returns the new row id, and any other kind passes it to updateAdapter and returns
 * Unit. Because it is a Callable, the caller decides which thread runs it.
 */
package app.data.dao;

import content.CourseDetails;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class CourseWriteTask implements Callable {

    public final int kind;
    public final CourseContentDaoImpl dao;
    public final CourseDetails entity;

    public CourseWriteTask(CourseContentDaoImpl courseContentDaoImpl, CourseDetails courseEntity, int n) {
        this.kind = n;
        this.dao = courseContentDaoImpl;
        this.entity = courseEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        androidx.room.RoomDatabase database = this.dao.database;
        switch (kind) {
            case 0:
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction in
                // the finally block rolls the transaction back.
                database.beginTransaction();
                try {
                    Long lr = this.dao.insertionAdapter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                    return lr;
                } finally {
                    database.endTransaction();
                }
            default:
                database.beginTransaction();
                try {
                    this.dao.updateAdapter.handle(this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
        }
    }
}

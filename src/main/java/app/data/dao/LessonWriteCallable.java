/*
 * Writes one Lesson through a CourseLessonDao's adapters inside a transaction: kind 0 inserts and
 * returns the row id, and any other kind updates and returns Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;
import content.Lesson;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class LessonWriteCallable implements Callable {

    public final CourseLessonDao dao;
    public final int kind;
    public final Lesson lesson;

    public LessonWriteCallable(CourseLessonDao courseLessonDao, Lesson lesson, int i) {
        kind = i;
        dao = courseLessonDao;
        this.lesson = lesson;
    }

    @Override
    public final Object call() {
        Long rowId;
        switch (kind) {
            case 0:
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    // A failing insert skips setTransactionSuccessful, so endTransaction rolls
                    // back and the exception reaches the caller.
                    rowId = dao.insertAdapter.insertAndReturnId(lesson);
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RoomDatabase roomDatabase2 = dao.database;
                roomDatabase2.beginTransaction();
                try {
                    // handle binds the lesson with the dao's update adapter and runs its
                    // statement.
                    dao.updateAdapter.handle(lesson);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}

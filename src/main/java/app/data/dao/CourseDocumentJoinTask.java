/*
 * Runs one CourseDocumentRef write inside a database transaction, either inserting through the
 * owner's insert adapter or updating through its update adapter, as chosen by kind. The owning DAO
 * builds a task for each call and runs it via CoroutinesRoom.execute. The task reads the owner's
 * database and adapters only when it runs.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import content.CourseDocumentRef;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class CourseDocumentJoinTask implements Callable {

    // 0 inserts the entity, any other value updates it
    private final int kind;

    private final CourseDocumentJoinDao owner;

    private final CourseDocumentRef entity;

    public CourseDocumentJoinTask(CourseDocumentJoinDao owner, CourseDocumentRef entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.owner.database;
                // setTransactionSuccessful is reached only if the insert returns normally. An
                // exception leaves it unset, and endTransaction in finally then rolls the insert
                // back.
                roomDatabase.beginTransaction();
                try {
                    Long insertAndReturnId = this.owner.insertAdapter.insertAndReturnId(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    // The value returned is the row id reported by the insert adapter.
                    return insertAndReturnId;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                return runUpdate();
        }
    }

    private final Unit runUpdate() {
        RoomDatabase database = this.owner.database;
        database.beginTransaction();
        try {
            // handle binds the entity into the update statement and runs it. The count of affected
            // rows is not passed on, so an update that matches no row still ends in Unit.
            this.owner.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

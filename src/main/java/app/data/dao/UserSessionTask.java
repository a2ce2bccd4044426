/*
 * Runs one TimestampedIdEntity write for user_sessions inside a database transaction, inserting
 * when kind is 0 and updating otherwise. UserSessionDao creates a task for each write and runs it
 * through CoroutinesRoom.execute. The task reads the owner's database and adapters when it is
 * called.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.TimestampedIdEntity;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class UserSessionTask implements Callable {

    // 0 inserts the entity, any other value updates it
    private final int kind;

    private final UserSessionDao owner;

    private final TimestampedIdEntity entity;

    public UserSessionTask(UserSessionDao owner, TimestampedIdEntity entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.owner.database;
                // The insert is bracketed by begin and end, so it commits only when
                // setTransactionSuccessful has run.
                roomDatabase.beginTransaction();
                try {
                    Long insertAndReturnId = this.owner.insertAdapter.insertAndReturnId(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    // The returned row id becomes the result of loadChunk's coroutine.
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
            // The update adapter binds the id, both timestamps and the id again, then runs the
            // statement. A failure skips the success mark, so endTransaction rolls it back.
            this.owner.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Wraps one VideoPlayerCache write in a database transaction, inserting through the owner's
 * insertAdapter when kind is 0 and updating through its updateAdapter otherwise.
 * CourseVideoCacheDao creates one task for each write and hands it to CoroutinesRoom.execute,
 * which calls call().
 */
package app.data.dao;

import java.util.concurrent.Callable;

import content.VideoPlayerCache;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class CourseVideoCacheTask implements Callable {

    // 0 inserts the entity, any other value updates it
    private final int kind;

    private final CourseVideoCacheDao owner;

    private final VideoPlayerCache entity;

    public CourseVideoCacheTask(CourseVideoCacheDao owner, VideoPlayerCache entity, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                RoomDatabase roomDatabase = this.owner.database;
                // Without a successful mark, endTransaction in finally rolls back. An insert that
                // throws therefore leaves no partial row.
                roomDatabase.beginTransaction();
                try {
                    Long insertAndReturnId = this.owner.insertAdapter.insertAndReturnId(this.entity);
                    roomDatabase.setTransactionSuccessful();
                    // The row id from insertAndReturnId is what loadChunk's caller receives.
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
            // handle runs the UPDATE OR ABORT statement for this entity. Its affected-row count is
            // discarded, and the caller gets Unit whether or not a row matched.
            this.owner.updateAdapter.handle(this.entity);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

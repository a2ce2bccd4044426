/*
 * Runs one progress write in its own transaction: kind 0 inserts through the DAO's insertAdapter
 * and returns the new row id, and any other kind hands the record to deleteAdapter.handle and
 * returns Unit. A failure skips setTransactionSuccessful, so endTransaction rolls back.
 */
package app.data.dao;

import content.ProgressRecord;
import java.util.concurrent.Callable;
import kotlin.Unit;

public final class VideoProgressTask implements Callable {

    public final int kind;
    public final VideoProgressDao dao;
    public final ProgressRecord entity;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        androidx.room.RoomDatabase database = this.dao.database;
        switch (kind) {
            case 0:
                database.beginTransaction();
                try {
                    Long lr = this.dao.insertAdapter.insertAndReturnId(this.entity);
                    database.setTransactionSuccessful();
                    return lr;
                } finally {
                    database.endTransaction();
                }
            default:
                database.beginTransaction();
                try {
                    // deleteAdapter is the adapter built with kind 1, so this runs its UPDATE
                    // statement rather than a delete.
                    this.dao.deleteAdapter.handle(this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
        }
    }

    public VideoProgressTask(VideoProgressDao videoProgressDao, ProgressRecord params, int n) {
        this.kind = n;
        this.dao = videoProgressDao;
        this.entity = params;
    }
}

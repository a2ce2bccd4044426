/*
 * Performs one write of a DateStatusEntity for ContentPreviewWriter inside its own transaction.
 * Kind 0 inserts through insertAdapter, and any other kind hands the item to deleteAdapter.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import kotlin.Unit;
import app.data.model.DateStatusEntity;
import androidx.room.RoomDatabase;

public final class WriteTask implements Callable {
    public final int kind;
    public final ContentPreviewWriter owner;
    public final DateStatusEntity item;

    public WriteTask(ContentPreviewWriter owner, DateStatusEntity item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        DateStatusEntity item = this.item;
        ContentPreviewWriter owner = this.owner;
        switch (kind) {
            case 0: {
                RoomDatabase database = owner.database;
                database.beginTransaction();
                try {
                    // Returns the row id that Room reports for the insert. The result is returned
                    // only after setTransactionSuccessful, so the finally commits the insert.
                    Long result = owner.insertAdapter.insertAndReturnId(item);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    // Runs even when the write throws. database.setTransactionSuccessful() is reached only after a
                    // successful write.
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = owner.database;
                database.beginTransaction();
                try {
                    // Any exception skips setTransactionSuccessful, so endTransaction rolls the
                    // change back. On success the caller gets Unit.
                    owner.deleteAdapter.handle(item);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}

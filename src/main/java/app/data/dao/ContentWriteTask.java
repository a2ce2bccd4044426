/*
 * Callable that performs one ContentPreview write inside an explicit transaction on the DAO's
 * database, so CoroutinesRoom can run it for a suspended caller. classId 0 inserts and returns the
 * new row id; any other value updates and returns Unit.
 */
package app.data.dao;

import app.data.model.ContentPreview;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ContentWriteTask implements Callable {
    /**
     * 0 selects the insert branch; every other value falls to the update branch.
     */
    public final int classId;
    public final ContentDao2 dao;
    public final ContentPreview item;

    public ContentWriteTask(ContentDao2 contentDao2, ContentPreview contentPreview, int i2) {
        this.classId = i2;
        this.dao = contentDao2;
        this.item = contentPreview;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i2 = this.classId;
        ContentPreview contentPreview = this.item;
        ContentDao2 contentDao2 = this.dao;
        switch (i2) {
            case 0:
                androidx.room.RoomDatabase roomDatabase = contentDao2.database;
                // setTransactionSuccessful is only reached if the insert does not throw. That way
                // endTransaction in finally commits on success and rolls back on failure.
                roomDatabase.beginTransaction();
                Long lR;
                try {
                    lR = contentDao2.insertionAdapter.insertAndReturnId(contentPreview);
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                }
                return lR;
            default:
                androidx.room.RoomDatabase roomDatabase2 = contentDao2.database;
                roomDatabase2.beginTransaction();
                try {
                    // The update goes through the DAO's variant-1 mutation adapter. The returned
                    // Unit lets the Kotlin suspend caller resume with no value.
                    contentDao2.updateAdapter.handle(contentPreview);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}

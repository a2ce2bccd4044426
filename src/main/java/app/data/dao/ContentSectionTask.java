/*
 * Performs one write of a ChatEntity as a Room Callable, run by ContentDao inside
 * CoroutinesRoom.execute. Kind 0 inserts through the DAO's insertAdapter and returns the new row
 * id; any other kind updates through updateAdapter.
 */
package app.data.dao;

import chat.ChatEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class ContentSectionTask implements Callable {

    // 0 inserts the entity, any other value updates it
    public final int kind;

    public final ContentDao dao;

    public final ChatEntity entity;

    public ContentSectionTask(ContentDao contentDao, ChatEntity chatEntity, int i) {
        this.kind = i;
        this.dao = contentDao;
        this.entity = chatEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        ChatEntity chatEntity = this.entity;
        ContentDao contentDao = this.dao;
        switch (i) {
            case 0: {
                RoomDatabase roomDatabase = contentDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The Long row id becomes the result of ContentDao.loadChunk.
                    Long rowId = contentDao.insertAdapter.insertAndReturnId(chatEntity);
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    // Runs on success and on failure; unless setTransactionSuccessful has run, the
                    // write is rolled back.
                    roomDatabase.endTransaction();
                }
            }
            // Reached by flushChunk with kind 1, and by any other non-zero kind.
            default: {
                RoomDatabase roomDatabase = contentDao.database;
                roomDatabase.beginTransaction();
                try {
                    contentDao.updateAdapter.handle(chatEntity);
                    roomDatabase.setTransactionSuccessful();
                    // Updates yield Unit.INSTANCE rather than a row count.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}

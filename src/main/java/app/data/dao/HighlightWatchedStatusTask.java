/*
 * Performs one insert or update of a HighlightLastWatched as a Room Callable run by
 * HighlightWatchedStatusDao. Each branch opens a transaction on the DAO's database, writes through
 * one of the DAO's adapters, marks it successful and ends it in finally, so a throwing write
 * leaves nothing committed.
 */
package app.data.dao;

import app.data.model.HighlightLastWatched;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class HighlightWatchedStatusTask implements Callable {

    // 0 inserts the entity, any other value updates it
    public final int kind;

    public final HighlightWatchedStatusDao dao;

    public final HighlightLastWatched entity;

    public HighlightWatchedStatusTask(HighlightWatchedStatusDao highlightWatchedStatusDao, HighlightLastWatched highlightLastWatched, int i) {
        this.kind = i;
        this.dao = highlightWatchedStatusDao;
        this.entity = highlightLastWatched;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        HighlightLastWatched highlightLastWatched = this.entity;
        HighlightWatchedStatusDao highlightWatchedStatusDao = this.dao;
        switch (i) {
            case 0: {
                RoomDatabase roomDatabase = highlightWatchedStatusDao.database;
                roomDatabase.beginTransaction();
                try {
                    // Resolves the suspended loadChunk call to this Long row id.
                    Long rowId = highlightWatchedStatusDao.insertAdapter.insertAndReturnId(highlightLastWatched);
                    roomDatabase.setTransactionSuccessful();
                    return rowId;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Reached with kind 1 from flushChunk, and by any kind other than 0.
            default: {
                RoomDatabase roomDatabase = highlightWatchedStatusDao.database;
                roomDatabase.beginTransaction();
                try {
                    // The update adapter binds the date via the DAO's DateConverters and matches
                    // the row on highlight_id.
                    highlightWatchedStatusDao.updateAdapter.handle(highlightLastWatched);
                    roomDatabase.setTransactionSuccessful();
                    // The update path has no row id to report, so it returns Unit.INSTANCE.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }
}

package app.data.dao;

import app.data.model.HighlightLastWatched;
import java.util.concurrent.Callable;
import kotlin.Unit;
import r2.C_2;

/**
 * Runs one write for a HighlightLastWatched against the DAO's database, packaged as a Callable.
 */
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
                C_2 roomDatabase = highlightWatchedStatusDao.database;
                roomDatabase.c();
                try {
                    // q() is reached only if r() returns without throwing. The finally block calls
                    // l() on every path, including exceptions.
                    Long rowId = highlightWatchedStatusDao.insertAdapter.r(highlightLastWatched);
                    roomDatabase.q();
                    return rowId;
                } finally {
                    roomDatabase.l();
                }
            }
            default: {
                C_2 roomDatabase = highlightWatchedStatusDao.database;
                roomDatabase.c();
                try {
                    highlightWatchedStatusDao.updateAdapter.n(highlightLastWatched);
                    roomDatabase.q();
                    // The update path has no row id to report, so it returns Unit.a.
                    return Unit.a;
                } finally {
                    roomDatabase.l();
                }
            }
        }
    }
}

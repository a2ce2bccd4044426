package app.data.dao;

import chat.ChatEntity;
import java.util.concurrent.Callable;
import kotlin.Unit;
import r2.C_2;

/**
 * Runs one insert or update of a ChatEntity through ContentDao's adapters.
 */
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
                C_2 roomDatabase = contentDao.database;
                roomDatabase.c();
                try {
                    // If r() throws, q() is skipped and l() still runs in finally. The row id is
                    // returned only after q().
                    Long rowId = contentDao.insertAdapter.r(chatEntity);
                    roomDatabase.q();
                    return rowId;
                } finally {
                    roomDatabase.l();
                }
            }
            default: {
                C_2 roomDatabase = contentDao.database;
                roomDatabase.c();
                try {
                    contentDao.updateAdapter.n(chatEntity);
                    roomDatabase.q();
                    // Updates yield Unit.a rather than a row count.
                    return Unit.a;
                } finally {
                    roomDatabase.l();
                }
            }
        }
    }
}

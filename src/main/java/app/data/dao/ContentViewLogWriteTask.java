/*
 * Performs one insert or one update of a ContentViewEntity as a callable that Room's coroutine
 * executor runs. The DAO's shared database and adapters do the work, and kind picks which path
 * runs.
 */
package app.data.dao;

import app.data.model.ContentViewEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ContentViewLogWriteTask implements Callable {
    public final ContentViewEntity entity;
    // 0 inserts the entity, any other value updates it
    public final int kind;

    public final ContentViewLogDao dao;

    public ContentViewLogWriteTask(ContentViewLogDao dao, ContentViewEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Long rowId;
        switch (this.kind) {
            case 0:
                this.dao.database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if the insert returns, so a thrown
                    // error leaves the mark unset and endTransaction rolls the insert back.
                    rowId = this.dao.insertionAdapter.insertAndReturnId(this.entity);
                    this.dao.database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    this.dao.database.endTransaction();
                }
            default:
                this.dao.database.beginTransaction();
                try {
                    // The adapter's count of updated rows is dropped and Unit returned, so an
                    // entity with no matching row changes nothing and reports no error.
                    this.dao.updateAdapter.handle(this.entity);
                    this.dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    this.dao.database.endTransaction();
                }
        }
    }
}

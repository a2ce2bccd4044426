/*
 * Runs one write for a CourseDocumentDao inside a transaction on that dao's database. Kind 0
 * inserts the entity and returns the row id, and any other kind passes it to the dao's
 * deletionAdapter and returns Unit.
 */
package app.data.dao;

import content.DocumentItem;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CourseDocumentWriteCallable implements Callable {
    public final int kind;

    public final CourseDocumentDao owner;

    public final DocumentItem entity;

    public CourseDocumentWriteCallable(CourseDocumentDao courseDocumentDao, DocumentItem documentItem, int kind) {
        this.kind = kind;
        this.owner = courseDocumentDao;
        this.entity = documentItem;
    }

    @Override
    public final Object call() {
        Object rowId;
        int kind = this.kind;
        DocumentItem documentItem = this.entity;
        CourseDocumentDao courseDocumentDao = this.owner;
        switch (kind) {
            case 0: {
                RoomDatabase database = courseDocumentDao.database;
                database.beginTransaction();
                try {
                    rowId = courseDocumentDao.insertionAdapter.insertAndReturnId(documentItem);
                    // The transaction is marked successful only after the write returns, so an
                    // exception leaves endTransaction to roll it back.
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = courseDocumentDao.database;
                database.beginTransaction();
                try {
                    // Any value returned by handle is dropped, and the caller gets Unit either
                    // way.
                    courseDocumentDao.deletionAdapter.handle(documentItem);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}

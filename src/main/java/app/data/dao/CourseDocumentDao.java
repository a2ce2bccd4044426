/*
 * Routes single DocumentItem writes for courses_documents into Room. loadChunk and flushChunk, the
 * two ResourceUtils hooks overridden here, wrap a CourseDocumentWriteCallable in
 * CoroutinesRoom.execute and suspend the caller until it finishes. InsertAdapter variant 11 takes
 * its insert SQL and bindings from deletionAdapter's update query.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.util3.ResourceUtils;
import content.DocumentItem;
import kotlin.coroutines.Continuation;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * DAO for the courses_documents table: insert and update each run a CourseDocumentWriteCallable
 * (kind 0 or 1) in a transaction.
 */
public final class CourseDocumentDao extends ResourceUtils {
    public final androidx.room.RoomDatabase database;
    public final InsertAdapter insertionAdapter;
    public final CourseDocumentEntityAdapter deletionAdapter;

    public CourseDocumentDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        // InsertAdapter reads deletionAdapter only when it first builds or binds a statement, not
        // in its constructor, so creating it before that field is set does not hit a null.
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 11);
        this.deletionAdapter = new CourseDocumentEntityAdapter(appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        // Passing true makes Room run the callable inside a transaction; obj must be a
        // DocumentItem, or the cast throws ClassCastException.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CourseDocumentWriteCallable(this, (DocumentItem) obj, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CourseDocumentWriteCallable(this, (DocumentItem) obj, 1), continuation);
    }
}

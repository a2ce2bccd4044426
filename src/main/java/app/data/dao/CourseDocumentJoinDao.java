/*
 * Offers coroutine-based writes for course-to-document links: loadChunk inserts one
 * CourseDocumentRef, flushChunk updates one, and deleteByCourseId removes links for a course. Each
 * call hands its work to CoroutinesRoom.execute with the transaction flag set. The insert and
 * update tasks reach back into this object's public database and adapter fields, so those fields
 * must be assigned in the constructor before any call runs.
 */
package app.data.dao;

import app.database.queries.InsertAdapter;
import app.database.queries.MultiTableDeleteQuery;
import app.util3.ResourceUtils;
import content.CourseDocumentRef;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import tech.torravel.mia.data.database.AppDatabase;

public final class CourseDocumentJoinDao extends ResourceUtils implements CourseDocumentRefQueries {

    public final RoomDatabase database;

    public final InsertAdapter insertAdapter;

    public final CourseDocumentJoinAdapter updateAdapter;

    public final MultiTableDeleteQuery deleteQuery;

    public CourseDocumentJoinDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertAdapter = new InsertAdapter(this, appDatabase, 14);
        new CourseDocumentJoinAdapter(appDatabase, 0);
        this.updateAdapter = new CourseDocumentJoinAdapter(appDatabase, 1);
        this.deleteQuery = new MultiTableDeleteQuery(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        // The cast throws ClassCastException if anything other than a CourseDocumentRef is passed
        // in.
        CourseDocumentRef courseDocumentRef = (CourseDocumentRef) obj;
        // Kind 0 makes the task insert the entity and return the new row id; flushChunk passes
        // kind 1 to update instead.
        CourseDocumentJoinTask task = new CourseDocumentJoinTask(this, courseDocumentRef, 0);
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        CourseDocumentRef courseDocumentRef = (CourseDocumentRef) obj;
        CourseDocumentJoinTask task = new CourseDocumentJoinTask(this, courseDocumentRef, 1);
        return androidx.room.CoroutinesRoom.execute(database, true, task, continuation);
    }

    @Override
    public final Object deleteByCourseId(String courseId, Continuation<? super kotlin.Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(database, true, () -> {
            // acquire hands out the compiled statement held by the query object. The finally block
            // hands it back even when the delete throws, so later calls can reuse it.
            androidx.sqlite.db.SupportSQLiteStatement statement = deleteQuery.acquire();
            // The course id fills the first placeholder of the delete statement.
            statement.bindString(1, courseId);
            try {
                statement.executeUpdateDelete();
            } finally {
                deleteQuery.release(statement);
            }
            // The number of deleted rows from executeUpdateDelete is dropped, so callers only ever
            // get Unit.
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }
}

/*
 * Room data access for course lessons: it turns lesson reads, inserts, updates and deletes into
 * queries run through Room's coroutine executor, and it loads video progress rows into a map for
 * the lesson query. Single writes go through LessonWriteCallable, which uses this object's insert
 * adapter for loadChunk and its update adapter for flushChunk, each inside its own transaction.
 * getByCourseId hands a bound query to CourseLessonsQuery, which then owns it. attachVideoProgress
 * is called by CourseLessonsQuery's transactional read, which puts the keys into the map before
 * the call and reads the values after it.
 */
package app.data.dao;

import kotlin.Unit;
import android.database.Cursor;

import java.util.Iterator;

import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import app.database.queries.InsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import java.util.List;
import kotlin.coroutines.Continuation;
import content.Lesson;
import app.serialization2.DateConverters;
import androidx.collection.ArrayMap;
import app.util3.ResourceUtils;
import app.nav.compose.TransitionFactory;
import content.Lesson;
import content.ProgressRecord;
import tech.torravel.mia.data.database.AppDatabase;

public final class CourseLessonDao extends ResourceUtils implements CourseLessonQueries {
    public final RoomDatabase database;
    public final InsertAdapter insertAdapter;
    public final CourseLessonWriter updateAdapter;
    public final DateConverters dateConverter = new DateConverters();

    public CourseLessonDao(AppDatabase appdb) {
        this.database = appdb;
        this.insertAdapter = new InsertAdapter(this, appdb, 12);
        new CourseLessonWriter(appdb, 0);
        this.updateAdapter = new CourseLessonWriter(appdb, 1);
    }

    /**
     * Fills the values of the given map in place. Each key is a video id, and a key that matches a
     * row in courses_videos_progress gets a ProgressRecord built from that row. Keys without a row
     * keep whatever value they already had. An empty map returns without touching the database.
     */
    public final void attachVideoProgress(ArrayMap arraymap) {
        java.util.Set keyset = arraymap.keySet();
        java.util.Set arraykeystore = keyset;
        if (arraykeystore.isEmpty()) {
            return;
        }
        // Too many keys for a single query, so they are loaded in batches
        if (arraymap.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(arraymap, false, (kotlin.jvm.functions.Function1) new TransitionFactory(6, this));
            return;
        }
        StringBuilder stringbuilderNewBuilderWith = new StringBuilder("SELECT `id`,`last_timestamp_seconds`,`last_watched_at` FROM `courses_videos_progress` WHERE `id` IN (");
        int size = arraykeystore.size();
        androidx.room.util.StringUtil.appendPlaceholders(stringbuilderNewBuilderWith, size);
        stringbuilderNewBuilderWith.append(")");
        RoomSQLiteQuery progressQuery = RoomSQLiteQuery.acquire(stringbuilderNewBuilderWith.toString(), size);
        Iterator it = keyset.iterator();
        // SQLite parameters are 1-based, and keys are bound in key-set order, so the keys "a" and
        // "b" give IN (?,?) with "a" at 1 and "b" at 2.
        int i = 1;
        while (true) {
            Iterator mapiterator = it;
            if (!mapiterator.hasNext()) {
                break;
            }
            progressQuery.bindString(i, (String) mapiterator.next());
            i++;
        }
        // The cursor is not copied, and it is closed in the finally block, on the early return
        // below as well.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, progressQuery, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(cursor, "id");
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String videoId = cursor.getString(columnIndex);
                // Rows are matched back to the map by id, so a row only updates a key that is
                // already present and never adds one.
                if (arraymap.containsKey(videoId)) {
                    // Values are read by position, which follows the column order of the SELECT: 0
                    // is id, 1 is last_timestamp_seconds and 2 is last_watched_at. Nullable
                    // columns become null boxes rather than 0.
                    String progressId = cursor.getString(0);
                    Integer lastTimestampSeconds = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    Long lastWatchedAt = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    this.dateConverter.getClass();
                    arraymap.put(videoId, new ProgressRecord(progressId, lastTimestampSeconds, DateConverters.toLocalDateTime(lastWatchedAt)));
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object flushChunk(Object obj, kotlin.coroutines.Continuation repositoryContinuation) {
        // Updates the lesson in a transaction through LessonWriteCallable kind 1 and resolves with
        // Unit.
        return CoroutinesRoom.execute(this.database, true, new LessonWriteCallable(this, (Lesson) obj, 1), repositoryContinuation);
    }

    @Override
    public final Object loadChunk(Object obj, kotlin.coroutines.Continuation repositoryContinuation) {
        // Inserts the lesson through LessonWriteCallable kind 0 and resolves with the new row id
        // as a Long.
        return CoroutinesRoom.execute(this.database, true, new LessonWriteCallable(this, (Lesson) obj, 0), repositoryContinuation);
    }

    @Override
    public final Object getByCourseId(String courseId, Continuation<? super List<Lesson>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM courses_lessons WHERE course_id=?", 1);
        query.bindString(1, courseId);
        // Reads outside a transaction using kind 1 of CourseLessonsQuery, which returns plain
        // Lesson objects and releases the query when it is done.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new CourseLessonsQuery(this, query, 1), continuation);
    }

    @Override
    public final Object deleteByIds(List<String> ids, Continuation<? super Unit> continuation) {
        // Builds one placeholder per id, so a list of three ids gives IN (?,?,?). The statement is
        // compiled inside the callable and closed in its finally block.
        StringBuilder sql = new StringBuilder("DELETE FROM courses_lessons WHERE id IN (");
        androidx.room.util.StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(")");
        return CoroutinesRoom.execute(database, true, () -> {
            androidx.sqlite.db.SupportSQLiteStatement statement = database.compileStatement(sql.toString());
            try {
                for (int i = 0; i < ids.size(); i++) {
                    // Uses i + 1 because SQLite parameter indexes start at 1 while the list starts
                    // at 0.
                    statement.bindString(i + 1, ids.get(i));
                }
                statement.executeUpdateDelete();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}

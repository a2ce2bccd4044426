/*
 * Runs a bound lesson query for Room's coroutine executor and maps each cursor row to a Lesson,
 * optionally paired with its video progress. Kind 1 reads the rows once and releases the query
 * itself. Kind 0 reads inside a transaction and walks the cursor twice: the first pass gathers
 * video ids, then the owning CourseLessonDao fills in their ProgressRecords, and the second pass
 * wraps each lesson with its record in a LessonEntry. The query passed in is owned by this object
 * from construction on.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;
import content.Lesson;
import content.LessonEntry;
import content.ProgressRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class CourseLessonsQuery implements Callable {
    public final CourseLessonDao dao;
    /**
     * A value of 0 selects the transactional read with progress; any other value selects the plain
     * read.
     */
    public final int kind;
    public final RoomSQLiteQuery statement;

    public CourseLessonsQuery(CourseLessonDao courseLessonDao, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = courseLessonDao;
        this.statement = roomSQLiteQuery;
    }

    public final ArrayList query() {
        switch (kind) {
            case 0:
                return queryWithProgress();
            default:
                return queryLessons();
        }
    }

    private ArrayList queryLessons() {
        CourseLessonDao courselessondao = this.dao;
        RoomSQLiteQuery roomsqlquery = this.statement;
        Cursor cursor = androidx.room.util.DBUtil.query(courselessondao.database, roomsqlquery, false, null);
        try {
            // The OrThrow lookups throw if the result set lacks any of these columns, before any
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "course_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "internal_title");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "video_id");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "document_id");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "is_paid");
            // The list is presized to the row count. An empty result returns an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.getString(columnIndexOrThrow);
                String courseId = cursor.getString(columnIndexOrThrow2);
                String title = cursor.getString(columnIndexOrThrow3);
                String internalTitle = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                // Nullable columns are checked with isNull before reading. Duration is read as an
                // int, and is_paid is true for any non-zero value.
                arrayList.add(new Lesson(id, courseId, title, internalTitle, cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5), cursor.getString(columnIndexOrThrow6), cursor.getString(columnIndexOrThrow7), cursor.isNull(columnIndexOrThrow8) ? null : cursor.getString(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9), cursor.isNull(columnIndexOrThrow10) ? null : cursor.getString(columnIndexOrThrow10), cursor.getInt(columnIndexOrThrow11) != 0));
            }
            return arrayList;
        } finally {
            // Releasing the query here returns it to Room's pool, so this object cannot run the
            // same query again.
            cursor.close();
            roomsqlquery.release();
        }
    }

    private ArrayList queryWithProgress() {
        String followingVideoId;
        String videoId = null;
        CourseLessonDao courselessondao = this.dao;
        RoomSQLiteQuery roomsqlquery = this.statement;
        RoomDatabase roomdatabase = courselessondao.database;
        // The transaction keeps the lesson rows and the progress rows read by attachVideoProgress
        // consistent with one state of the database.
        roomdatabase.beginTransaction();
        try {
            // maybeCopy is true, so Room may copy the rows into memory when the cursor window does
            // not hold them all. This lets the cursor be rewound for the second pass.
            Cursor lessonsCursor = androidx.room.util.DBUtil.query(roomdatabase, roomsqlquery, true, null);
            try {
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "course_id");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "title");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "internal_title");
                int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "description");
                int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "image_url");
                int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "type");
                int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "video_id");
                int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "duration");
                int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "document_id");
                int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(lessonsCursor, "is_paid");
                // Collect the video ids first so their progress can be loaded in one go
                ArrayMap arraymap = new ArrayMap(0);
                while (lessonsCursor.moveToNext()) {
                    if (lessonsCursor.isNull(columnIndexOrThrow8)) {
                        followingVideoId = null;
                    } else {
                        followingVideoId = lessonsCursor.getString(columnIndexOrThrow8);
                    }
                    // Only non-null ids become keys, each starting with a null value, and repeated
                    // ids collapse into one key.
                    if (followingVideoId != null) {
                        arraymap.put(followingVideoId, null);
                    }
                }
                // Rewinds to before the first row so the next moveToNext starts the second pass at
                // row one.
                lessonsCursor.moveToPosition(-1);
                // After this call, each key maps either to its ProgressRecord or still to null
                // when no progress row exists.
                courselessondao.attachVideoProgress(arraymap);
                ArrayList arrayList = new ArrayList(lessonsCursor.getCount());
                while (lessonsCursor.moveToNext()) {
                    String id = lessonsCursor.getString(columnIndexOrThrow);
                    String courseId = lessonsCursor.getString(columnIndexOrThrow2);
                    String title = lessonsCursor.getString(columnIndexOrThrow3);
                    String internalTitle = lessonsCursor.isNull(columnIndexOrThrow4) ? null : lessonsCursor.getString(columnIndexOrThrow4);
                    String description = lessonsCursor.isNull(columnIndexOrThrow5) ? null : lessonsCursor.getString(columnIndexOrThrow5);
                    String imageUrl = lessonsCursor.getString(columnIndexOrThrow6);
                    String type = lessonsCursor.getString(columnIndexOrThrow7);
                    String lessonVideoId = lessonsCursor.isNull(columnIndexOrThrow8) ? null : lessonsCursor.getString(columnIndexOrThrow8);
                    int duration = lessonsCursor.getInt(columnIndexOrThrow9);
                    String documentId = lessonsCursor.isNull(columnIndexOrThrow10) ? null : lessonsCursor.getString(columnIndexOrThrow10);
                    boolean isPaid = lessonsCursor.getInt(columnIndexOrThrow11) != 0;
                    Lesson lesson = new Lesson(id, courseId, title, internalTitle, description, imageUrl, type, lessonVideoId, duration, documentId, isPaid);
                    // Rows with video ids v1, none and v1 give a single key v1. The first and
                    // third entries get the same record, and the second gets null.
                    if (!lessonsCursor.isNull(columnIndexOrThrow8)) {
                        videoId = lessonsCursor.getString(columnIndexOrThrow8);
                    }
                    ProgressRecord progressRecord = null;
                    if (videoId != null) {
                        progressRecord = (ProgressRecord) arraymap.get(videoId);
                    }
                    arrayList.add(new LessonEntry(lesson, progressRecord));
                    // Clears the id so that a row without a video cannot pick up the previous
                    // row's progress.
                    videoId = null;
                }
                // Marked successful only after all rows are built. Any exception skips this step,
                // and endTransaction then rolls back.
                roomdatabase.setTransactionSuccessful();
                return arrayList;
            } finally {
                lessonsCursor.close();
            }
        } finally {
            roomdatabase.endTransaction();
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return query();
            default:
                return query();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (kind) {
            case 0:
                // The transactional query does not release its statement after running
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

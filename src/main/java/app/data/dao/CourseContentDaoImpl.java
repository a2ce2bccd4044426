/*
 * Provides Room data access for courses. Two write entry points each run a CourseWriteTask inside
 * a transaction, and getCourse reads one course by id. Five batch loaders each fill a
 * caller-supplied ArrayMap, keyed by id, from one table. Each loader binds the map's keys into one
 * IN (...) query, or hands maps with more than 999 keys to Room's RelationUtil, which splits them
 * into batches. fetchLessons relies on fetchVideoProgress: it gathers the video ids of the
 * matching lessons, loads their progress, then attaches each record to its lesson.
 */
package app.data.dao;

import content.CourseBundle;
import kotlin.coroutines.Continuation;
import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Iterator;

import app.database.queries.InsertAdapter;
import app.util3.ResourceUtils;
import content.CourseDetails;
import content.DocumentItem;
import content.Lesson;
import content.LessonEntry;
import content.ProgressRecord;
import app.serialization2.DateConverters;
import app.serialization2.LogListCodec;
import app.data.model.MedicalExpertEntity;
import tech.torravel.mia.data.database.AppDatabase;

/**
 * Implements CourseQueries over the Room database; the adapters and write tasks built here all
 * receive this DAO as their first argument.
 */
public final class CourseContentDaoImpl extends ResourceUtils implements CourseQueries {
    public final androidx.room.RoomDatabase database;
    public final LogListCodec logListCodec = new LogListCodec();
    /**
     * Turns stored Long timestamps, null included, into the date-time values put into the maps by
     * fetchReleaseSubscriptions and fetchVideoProgress.
     */
    public final DateConverters dateConverters = new DateConverters();
    public final InsertAdapter insertionAdapter;
    public final CourseEntityAdapter updateAdapter;

    public CourseContentDaoImpl(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.insertionAdapter = new InsertAdapter(this, appDatabase, 17);
        new CourseEntityAdapter(this, appDatabase, 0);
        this.updateAdapter = new CourseEntityAdapter(this, appDatabase, 1);
    }

    @Override
    public final Object loadChunk(Object obj, Continuation continuation) {
        CourseDetails courseDetails = (CourseDetails) obj;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CourseWriteTask(this, courseDetails, 0), continuation);
    }

    @Override
    public final Object flushChunk(Object obj, Continuation continuation) {
        CourseDetails courseDetails = (CourseDetails) obj;
        return androidx.room.CoroutinesRoom.execute(this.database, true, new CourseWriteTask(this, courseDetails, 1), continuation);
    }

    /**
     * Replaces the value of each course id key with the converted subscribed_at of its log row.
     * Keys with no row keep their current value, and when a course has several rows the last one
     * read wins, because each put overwrites the previous one.
     */
    public final void fetchReleaseSubscriptions(androidx.collection.ArrayMap arrayMap) {
        java.util.Set keySet = arrayMap.keySet();
        java.util.Set keyStore = keySet;
        if (keyStore.isEmpty()) {
            return;
        }
        // Stays within SQLite's limit on bound parameters. RelationUtil splits the map into
        // smaller maps and passes each to the consumer, so this call runs no query itself. The
        // false flag marks the values as single objects rather than lists.
        if (arrayMap.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(arrayMap, false, new CourseResultConsumer(this, 3));
            return;
        }
        // With 3 keys, appendPlaceholders gives IN (?,?,?) and acquire reserves 3 arguments, so
        // the count passed to acquire must equal the number of keys bound below.
        StringBuilder newBuilderWith = new StringBuilder("SELECT `subscribed_at`,`course_id` FROM `course_release_subscription_logs` WHERE `course_id` IN (");
        int i = keyStore.size();
        androidx.room.util.StringUtil.appendPlaceholders(newBuilderWith, i);
        newBuilderWith.append(")");
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(newBuilderWith.toString(), i);
        Iterator it = keySet.iterator();
        // Bind indices start at 1 and follow the key iteration order; each key is cast to String,
        // so a key of any other type throws ClassCastException.
        int i2 = 1;
        while (true) {
            Iterator mapIterator = it;
            if (!mapIterator.hasNext()) {
                break;
            }
            acquire.bindString(i2, (String) mapIterator.next());
            i2++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int courseIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "course_id");
            // Without a course_id column no row can be matched, so the method returns early; the
            // finally block still closes the cursor.
            if (courseIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(courseIdIndex);
                if (arrayMap.containsKey(string)) {
                    // Column 0 is subscribed_at; a NULL stays null when it is passed to
                    // fromTimestamp.
                    Long valueOf = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                    this.dateConverters.getClass();
                    arrayMap.put(string, DateConverters.fromTimestamp(valueOf));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds the documents linked through courses_to_documents_join to the ArrayList stored under
     * each course id. The caller must pre-fill each key with a list, because rows whose key maps
     * to null are skipped.
     */
    public final void fetchDocuments(androidx.collection.ArrayMap arrayMap) {
        java.util.Set keySet = arrayMap.keySet();
        java.util.Set keyStore = keySet;
        if (keyStore.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            // True marks the values as lists, so each batch fills the shared lists in place.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(arrayMap, true, new CourseResultConsumer(this, 2));
            return;
        }
        StringBuilder newBuilderWith = new StringBuilder("SELECT `courses_documents`.`id` AS `id`,`courses_documents`.`title` AS `title`,`courses_documents`.`internal_title` AS `internal_title`,`courses_documents`.`image_url` AS `image_url`,`courses_documents`.`description` AS `description`,`courses_documents`.`file_url` AS `file_url`,`courses_documents`.`is_paid` AS `is_paid`,_junction.`course_id` FROM `courses_to_documents_join` AS _junction INNER JOIN `courses_documents` ON (_junction.`document_id` = `courses_documents`.`id`) WHERE _junction.`course_id` IN (");
        int i = keyStore.size();
        androidx.room.util.StringUtil.appendPlaceholders(newBuilderWith, i);
        newBuilderWith.append(")");
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(newBuilderWith.toString(), i);
        Iterator it = keySet.iterator();
        int i2 = 1;
        while (true) {
            Iterator mapIterator = it;
            if (!mapIterator.hasNext()) {
                break;
            }
            acquire.bindString(i2, (String) mapIterator.next());
            i2++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            while (cursor.moveToNext()) {
                // Column 7 is the junction's course_id, read by position; a document linked to two
                // requested courses is added to both lists.
                ArrayList list = (ArrayList) arrayMap.get(cursor.getString(7));
                if (list != null) {
                    String string = cursor.getString(0);
                    String string2 = cursor.getString(1);
                    // Only internal_title, image_url and description may be NULL here; is_paid is
                    // true for any non-zero value.
                    String string3 = cursor.isNull(2) ? null : cursor.getString(2);
                    String string4 = cursor.isNull(3) ? null : cursor.getString(3);
                    String string5 = cursor.isNull(4) ? null : cursor.getString(4);
                    list.add(new DocumentItem(string, string2, string3, string4, string5, cursor.getString(5), cursor.getInt(6) != 0));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds a LessonEntry for each lesson of each requested course to that key's pre-filled
     * ArrayList, pairing the lesson with its video progress when it has a video id. The cursor is
     * walked twice, and the first pass only gathers video ids.
     */
    public final void fetchLessons(androidx.collection.ArrayMap arrayMap) {
        java.util.Set keySet = arrayMap.keySet();
        java.util.Set keyStore = keySet;
        if (keyStore.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(arrayMap, true, new CourseResultConsumer(this, 1));
            return;
        }
        StringBuilder newBuilderWith = new StringBuilder("SELECT `id`,`course_id`,`title`,`internal_title`,`description`,`image_url`,`type`,`video_id`,`duration`,`document_id`,`is_paid` FROM `courses_lessons` WHERE `course_id` IN (");
        int i = keyStore.size();
        androidx.room.util.StringUtil.appendPlaceholders(newBuilderWith, i);
        newBuilderWith.append(")");
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(newBuilderWith.toString(), i);
        Iterator it = keySet.iterator();
        int i2 = 1;
        while (true) {
            Iterator mapIterator = it;
            if (!mapIterator.hasNext()) {
                break;
            }
            acquire.bindString(i2, (String) mapIterator.next());
            i2++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, acquire, true, null);
        try {
            int courseIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "course_id");
            if (courseIdIndex == -1) {
                return;
            }
            // First pass collects the video ids so their progress can be loaded in one go
            androidx.collection.ArrayMap arrayMap2 = new androidx.collection.ArrayMap(0);
            while (cursor.moveToNext()) {
                String string = cursor.isNull(7) ? null : cursor.getString(7);
                if (string != null) {
                    // Keys start out mapped to null, and fetchVideoProgress replaces only the ids
                    // it finds, so a video with no progress row keeps null.
                    arrayMap2.put(string, null);
                }
            }
            // Rewinds to before the first row so that the second loop starts again at row 0;
            // without this, the second pass would read nothing.
            cursor.moveToPosition(-1);
            // Runs before any entry is built, so that arrayMap2 already holds each video's
            // ProgressRecord or null.
            fetchVideoProgress(arrayMap2);
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) arrayMap.get(cursor.getString(courseIdIndex));
                if (list != null) {
                    // The progress argument parses as isNull(7) ? null : (getString(7) != null ?
                    // record : null), so a lesson without a video id gets null progress; duration
                    // (column 8) is read as an int.
                    list.add(new LessonEntry(new Lesson(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.isNull(3) ? null : cursor.getString(3), cursor.isNull(4) ? null : cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.isNull(7) ? null : cursor.getString(7), cursor.getInt(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.getInt(10) != 0), cursor.isNull(7) ? null : cursor.getString(7) != null ? (ProgressRecord) arrayMap2.get(cursor.isNull(7) ? null : cursor.getString(7)) : null));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the value of each video id key with a ProgressRecord made from the id, the nullable
     * last_timestamp_seconds as an Integer, and last_watched_at converted from its stored Long.
     * Ids with no row keep their current value.
     */
    public final void fetchVideoProgress(androidx.collection.ArrayMap arrayMap) {
        java.util.Set keySet = arrayMap.keySet();
        java.util.Set keyStore = keySet;
        if (keyStore.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(arrayMap, false, new CourseResultConsumer(this, 4));
            return;
        }
        StringBuilder newBuilderWith = new StringBuilder("SELECT `id`,`last_timestamp_seconds`,`last_watched_at` FROM `courses_videos_progress` WHERE `id` IN (");
        int i = keyStore.size();
        androidx.room.util.StringUtil.appendPlaceholders(newBuilderWith, i);
        newBuilderWith.append(")");
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(newBuilderWith.toString(), i);
        Iterator it = keySet.iterator();
        int i2 = 1;
        while (true) {
            Iterator mapIterator = it;
            if (!mapIterator.hasNext()) {
                break;
            }
            acquire.bindString(i2, (String) mapIterator.next());
            i2++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int idIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "id");
            if (idIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(idIndex);
                if (arrayMap.containsKey(string)) {
                    // Column 0 is the same id column found by name above, so the record's id
                    // equals the matched key.
                    String string2 = cursor.getString(0);
                    Integer valueOf = cursor.isNull(1) ? null : Integer.valueOf(cursor.getInt(1));
                    Long valueOf2 = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    this.dateConverters.getClass();
                    LocalDateTime fromTimestamp = DateConverters.fromTimestamp(valueOf2);
                    arrayMap.put(string, new ProgressRecord(string2, valueOf, fromTimestamp));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the value of each expert_id key with a MedicalExpertEntity built from its
     * medical_expert row; ids with no row keep their current value.
     */
    public final void fetchMedicalExperts(androidx.collection.ArrayMap arrayMap) {
        java.util.Set keySet = arrayMap.keySet();
        java.util.Set keyStore = keySet;
        if (keyStore.isEmpty()) {
            return;
        }
        if (arrayMap.size() > 999) {
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(arrayMap, false, new CourseResultConsumer(this, 0));
            return;
        }
        StringBuilder newBuilderWith = new StringBuilder("SELECT `expert_id`,`name`,`bio`,`preview_image_url`,`created_at`,`updated_at`,`profile_background`,`category`,`degree`,`speciality`,`country`,`details`,`educational_milestones`,`career_milestones`,`about_me` FROM `medical_expert` WHERE `expert_id` IN (");
        int i = keyStore.size();
        androidx.room.util.StringUtil.appendPlaceholders(newBuilderWith, i);
        newBuilderWith.append(")");
        androidx.room.RoomSQLiteQuery acquire = androidx.room.RoomSQLiteQuery.acquire(newBuilderWith.toString(), i);
        Iterator it = keySet.iterator();
        int i2 = 1;
        while (true) {
            Iterator mapIterator = it;
            if (!mapIterator.hasNext()) {
                break;
            }
            acquire.bindString(i2, (String) mapIterator.next());
            i2++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, acquire, false, null);
        try {
            int expertIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "expert_id");
            if (expertIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String string = cursor.getString(expertIdIndex);
                if (arrayMap.containsKey(string)) {
                    // Columns 0 to 5, expert_id through updated_at, are read with no NULL check,
                    // while columns 6 to 14 become null when NULL. created_at and updated_at stay
                    // strings, with no date conversion.
                    String string2 = cursor.getString(0);
                    String string3 = cursor.getString(1);
                    String string4 = cursor.getString(2);
                    String string5 = cursor.getString(3);
                    String string6 = cursor.getString(4);
                    String string7 = cursor.getString(5);
                    String string8 = cursor.isNull(6) ? null : cursor.getString(6);
                    String string9 = cursor.isNull(7) ? null : cursor.getString(7);
                    String string10 = cursor.isNull(8) ? null : cursor.getString(8);
                    String string11 = cursor.isNull(9) ? null : cursor.getString(9);
                    String string12 = cursor.isNull(10) ? null : cursor.getString(10);
                    String string13 = cursor.isNull(11) ? null : cursor.getString(11);
                    String string14 = cursor.isNull(12) ? null : cursor.getString(12);
                    String string15 = cursor.isNull(13) ? null : cursor.getString(13);
                    String string16 = cursor.isNull(14) ? null : cursor.getString(14);
                    MedicalExpertEntity medicalExpertEntity = new MedicalExpertEntity(string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, string15, string16);
                    arrayMap.put(string, medicalExpertEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object getCourse(String courseId, Continuation<? super CourseBundle> continuation) {
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM courses WHERE id = ?", 1);
        query.bindString(1, courseId);
        return androidx.room.CoroutinesRoom.execute(database, true, new android.os.CancellationSignal(), new CourseQueryTask(this, query, 0), continuation);
    }
}

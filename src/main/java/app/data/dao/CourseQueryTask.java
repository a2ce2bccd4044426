/*
 * Runs a prepared Room query when call() is invoked and turns the cursor into domain objects
 * inside one transaction. Kind 1 reads content preview rows and pairs each with a
 * release-subscription time; other kinds read the first course row and bundle it with its medical
 * expert, lessons and documents. Both paths pass over the cursor twice: the first pass collects
 * related-row keys into ArrayMaps, the DAO's fetch methods fill those maps, and the second pass
 * builds results by looking the keys up. Depending on kind, the query is released either at the
 * end of queryCourses or in finalize.
 */
package app.data.dao;

import android.database.Cursor;
import app.data.model.ContentPreview;
import app.data.model.MedicalExpertEntity;
import content.CachedPreview;
import content.CourseBundle;
import content.CourseDetails;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CourseQueryTask implements Callable {

    public final int kind; // 1 queries content previews, any other value a single course
    /**
     * Supplies the database, the list codec and the fetch methods that fill the relation maps.
     */
    public final CourseContentDaoImpl dao;
    /**
     * The caller binds the query's arguments before this task runs; this task only executes the
     * query.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public CourseQueryTask(CourseContentDaoImpl courseContentDaoImpl, androidx.room.RoomSQLiteQuery statement, int n) {
        this.kind = n;
        this.dao = courseContentDaoImpl;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Kind 0 and the default both go to queryCourses; only kind 1 takes the preview path.
        switch (this.kind) {
            case 0:
                return queryCourses();
            case 1:
                CourseContentDaoImpl courseContentDao = this.dao;
                androidx.room.RoomDatabase roomDatabase = courseContentDao.database;
                // The transaction lets the main query and the relation fetch read the same
                // database state.
                roomDatabase.beginTransaction();
                try {
                    Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.statement, true, null);
                    try {
                        // getColumnIndexOrThrow throws IllegalArgumentException at once if the
                        // query does not return a column.
                        int contentIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                        int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int parametersIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                        // Keys are content ids and each value starts as null until
                        // fetchReleaseSubscriptions fills it; a content id repeated across rows is
                        // added only once.
                        androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(0);
                        while (cursor.moveToNext()) {
                            String contentKey = cursor.getString(contentIdIndex);
                            if (!arrayMap.containsKey(contentKey)) {
                                arrayMap.put(contentKey, null);
                            }
                        }
                        // Rewinds to before the first row so the second loop's moveToNext starts
                        // again at row 0.
                        cursor.moveToPosition(-1);
                        // After this call, a content id with no subscription still maps to null.
                        courseContentDao.fetchReleaseSubscriptions(arrayMap);
                        // Every row yields one entry, duplicates included, so the row count is the
                        // exact capacity.
                        int count = cursor.getCount();
                        ArrayList arrayList = new ArrayList(count);
                        while (cursor.moveToNext()) {
                            String contentId = cursor.getString(contentIdIndex);
                            String type = cursor.getString(typeIndex);
                            String parameters = cursor.getString(parametersIndex);

                            ContentPreview contentPreviewEntity = new ContentPreview(contentId, type, parameters);
                            // The map holds a LocalDateTime or null; for example, a preview with
                            // no subscription becomes CachedPreview(preview, null).
                            String timeKey = cursor.getString(contentIdIndex);
                            LocalDateTime localDateTime = (LocalDateTime) arrayMap.get(timeKey);
                            CachedPreview contentPreviewWithSubscriptionStatus = new CachedPreview(contentPreviewEntity, localDateTime);
                            arrayList.add(contentPreviewWithSubscriptionStatus);
                        }
                        // Success is marked only after every row is built; an exception skips this
                        // line, so endTransaction rolls back.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // Nested finally blocks run inner first, so the cursor closes before the
                        // transaction ends.
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                return queryCourses();
        }
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        switch (kind) {
            case 0:
                this.statement.release();
                return;
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    /**
     * Returns a bundle built from the first course row, or null when the query returns no rows;
     * later rows only add keys to the relation maps.
     */
    public final CourseBundle queryCourses() {
        CourseContentDaoImpl courseContentDao = this.dao;
        androidx.room.RoomDatabase database = courseContentDao.database;
        database.beginTransaction();
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(database, this.statement, true, null);
            try {
                int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int internalTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "internal_title");
                int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                int trailerPreviewImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trailer_preview_image_url");
                int trailerIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "trailer_id");
                int medicalExpertIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "medical_expert_id");
                int aboutIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "about");
                int purposeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "purpose");
                int outcomesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outcomes");
                int reviewsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reviews");
                int isPaidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_paid");
                int comingSoonIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "coming_soon");
                int isAdultContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_adult_content");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int previewTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_title");
                int previewImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_image_url");
                int previewTextColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_text_color");
                int sortingLessonsIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sorting_lessons_ids");
                int sortingDocumentsIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sorting_documents_ids");
                // Each expert id starts with null for fetchMedicalExperts to fill; each course id
                // starts with an empty list in lessonMap and documentMap, so a course with no
                // lessons or documents gets an empty list, not null.
                androidx.collection.ArrayMap arrayMap = new androidx.collection.ArrayMap(0);
                androidx.collection.ArrayMap lessonMap = new androidx.collection.ArrayMap(0);
                androidx.collection.ArrayMap documentMap = new androidx.collection.ArrayMap(0);
                while (cursor.moveToNext()) {
                    String expertKey = cursor.getString(medicalExpertIdIndex);
                    if (!arrayMap.containsKey(expertKey)) {
                        arrayMap.put(expertKey, null);
                    }
                    String lessonKey = cursor.getString(idIndex);
                    if (!lessonMap.containsKey(lessonKey)) {
                        lessonMap.put(lessonKey, new ArrayList());
                    }
                    // The lesson and document maps are both keyed by course id, read from the same
                    // id column.
                    String documentKey = cursor.getString(idIndex);
                    if (!documentMap.containsKey(documentKey)) {
                        documentMap.put(documentKey, new ArrayList());
                    }
                }
                cursor.moveToPosition(-1);
                // The three fetches fill their maps in place before any row is read for results.
                courseContentDao.fetchMedicalExperts(arrayMap);
                courseContentDao.fetchLessons(lessonMap);
                courseContentDao.fetchDocuments(documentMap);
                // moveToFirst is used instead of a loop because only one course is built; if two
                // rows match, the bundle comes from the first.
                if (cursor.moveToFirst()) {
                    String id = cursor.getString(idIndex);
                    String title = cursor.getString(titleIndex);
                    String internalTitle;

                    // Nullable columns are checked with isNull so a SQL NULL becomes Java null
                    // explicitly; the other string columns are read directly.
                    if (cursor.isNull(internalTitleIndex)) {
                        internalTitle = null;
                    } else {
                        internalTitle = cursor.getString(internalTitleIndex);
                    }

                    String imageUrl = cursor.getString(imageUrlIndex);
                    String trailerPreviewImageUrl;
                    if (cursor.isNull(trailerPreviewImageUrlIndex)) {
                        trailerPreviewImageUrl = null;
                    } else {
                        trailerPreviewImageUrl = cursor.getString(trailerPreviewImageUrlIndex);
                    }

                    String trailerId;
                    if (cursor.isNull(trailerIdIndex)) {
                        trailerId = null;
                    } else {
                        trailerId = cursor.getString(trailerIdIndex);
                    }

                    String medicalExpertId = cursor.getString(medicalExpertIdIndex);
                    String about;
                    if (cursor.isNull(aboutIndex)) {
                        about = null;
                    } else {
                        about = cursor.getString(aboutIndex);
                    }

                    String purpose;
                    if (cursor.isNull(purposeIndex)) {
                        purpose = null;
                    } else {
                        purpose = cursor.getString(purposeIndex);
                    }

                    String outcomesJson;
                    if (cursor.isNull(outcomesIndex)) {
                        outcomesJson = null;
                    } else {
                        outcomesJson = cursor.getString(outcomesIndex);
                    }


                    String reviewsJson = cursor.getString(reviewsIndex);
                    // Always true; it is only the value assigned when a flag column is non-zero.
                    boolean isPublished = true;

                    boolean isFavorite;
                    // Any non-zero integer counts as true; for example, is_paid 1 gives isFavorite
                    // true and is_paid 0 gives false.
                    if (cursor.getInt(isPaidIndex) != 0) {
                        isFavorite = isPublished;
                    } else {
                        isFavorite = false;
                    }

                    boolean isEnrolled;
                    if (cursor.getInt(comingSoonIndex) != 0) {
                        isEnrolled = isPublished;
                    } else {
                        isEnrolled = false;
                    }

                    // Holds the is_adult_content flag as a boolean and is passed in the matching
                    // constructor slot.
                    boolean position;
                    if (cursor.getInt(isAdultContentIndex) != 0) {
                        position = isPublished;
                    } else {
                        position = false;
                    }

                    String type = cursor.getString(typeIndex);
                    String previewTitle = cursor.getString(previewTitleIndex);
                    String previewImageUrl = cursor.getString(previewImageUrlIndex);
                    int previewTextColor = cursor.getInt(previewTextColorIndex);
                    // Lesson and document id lists are decoded unconditionally, so those columns
                    // must contain codec-encoded text.
                    List sortingLessonsIds = this.dao.logListCodec.decodeList(cursor.getString(sortingLessonsIdsIndex));
                    List sortingDocumentsIds = this.dao.logListCodec.decodeList(cursor.getString(sortingDocumentsIdsIndex));

                    List outcomes = null;

                    // When the column is NULL, outcomes stays null instead of being decoded.
                    if (outcomesJson != null) {
                        outcomes = this.dao.logListCodec.decodeList(outcomesJson);
                    }

                    List reviews = this.dao.logListCodec.decodeList(reviewsJson);

                    CourseDetails course = new CourseDetails(id, title, internalTitle,
                            imageUrl, trailerPreviewImageUrl, trailerId, medicalExpertId, about, purpose, outcomes,
                            reviews, isFavorite, isEnrolled, position, type, previewTitle,
                            previewImageUrl, previewTextColor, sortingLessonsIds, sortingDocumentsIds);

                    // The expert is null if fetchMedicalExperts found none for the id; lessons and
                    // documents are at least empty lists.
                    MedicalExpertEntity medicalExpert = (MedicalExpertEntity) arrayMap.get(cursor.getString(medicalExpertIdIndex));
                    ArrayList lessons = (ArrayList) lessonMap.get(cursor.getString(idIndex));
                    ArrayList documents = (ArrayList) documentMap.get(cursor.getString(idIndex));
                    CourseBundle bundle = new CourseBundle(course, medicalExpert, lessons, documents);

                    // Both return paths must mark success before returning; otherwise
                    // endTransaction rolls back.
                    database.setTransactionSuccessful();
                    return bundle;
                }

                database.setTransactionSuccessful();
                return null;
            } finally {
                cursor.close();
                // kind 0 releases the query in finalize() instead
                if (this.kind != 0) {
                    // Only kinds other than 0 and 1 reach this line, because kind 1 never calls
                    // queryCourses; finalize does not release the query for those kinds.
                    this.statement.release();
                }
            }
        } finally {
            // Runs after the cursor closes; if success was never marked because of an exception,
            // the transaction rolls back.
            database.endTransaction();
        }
    }
}

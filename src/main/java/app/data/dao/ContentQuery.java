/*
 * Reads content rows through Room and builds entity objects from them, run as a Callable whose
 * mode picks the load method in call. Sections and collections are read in two passes inside one
 * transaction: the first collects keys into ArrayMaps, the shared loader fills those maps with
 * related content or experts, and the second pass builds the entities and attaches what the maps
 * hold. Stored sync times and id lists are decoded with the loader's converters, the reverse of
 * what ContentInsertAdapter binds. Modes 0, 3 and 4 release the query in the load method's finally
 * block after the read.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.model.ArticleEntity;
import app.data.model.CollectionWithContentAndExpertEntity;
import app.data.model.ContentCollectionEntity;
import app.data.model.ContentSectionEntity;
import app.data.model.MedicalExpertEntity;
import app.data.model.SectionsWithContentEntity;
import app.serialization2.DateConverters;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;

/**
 * Runs one of the content queries. Modes 0 and 1 load sections, 2 and 3 an article,
 * 4 and 5 a collection. Modes 1, 2 and 5 keep the query alive and release it in finalize().
 */
public final class ContentQuery implements Callable {
    /**
     * Chooses both the load method and the point where the query is released; see call and
     * finalize.
     */
    public final int mode;
    public final ContentPreviewLoader loader;
    /**
     * Prepared query with its arguments bound; modes that do not release it after reading leave it
     * usable for another call.
     */
    public final RoomSQLiteQuery query;

    public ContentQuery(ContentPreviewLoader loader, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.query = query;
    }

    /**
     * Returns the article built from the first row, or null when the query yields none; any
     * further rows are ignored.
     */
    public final ArticleEntity loadArticle() {
        ArticleEntity article = null;
        Cursor cursor = androidx.room.util.DBUtil.query(loader.database, query, false, null);
        try {
            // getColumnIndexOrThrow fails at once if the result lacks a column, before any row is
            // read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int htmlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "html");
            int syncTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sync_time");
            if (cursor.moveToFirst()) {
                String id = cursor.getString(idIndex);
                String html = cursor.getString(htmlIndex);
                Long syncTimeValue = cursor.isNull(syncTimeIndex) ? null : Long.valueOf(cursor.getLong(syncTimeIndex));
                loader.dateConverters.getClass();
                LocalDateTime syncTime = DateConverters.toLocalDateTime(syncTimeValue);
                // The article sync time is required, so a stored NULL or unconvertible value
                // aborts the load with IllegalStateException, after the finally block closes the
                // cursor.
                if (syncTime == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                }
                article = new ArticleEntity(id, html, syncTime);
            }
        } finally {
            cursor.close();
            // Mode 3 frees the query after this single read.
            if (mode != 2) {
                query.release();
            }
        }
        return article;
    }

    /**
     * Returns the first collection row with its content list and its expert, or null when the
     * query yields no row. The transaction keeps this read and the related reads the loader makes
     * inside one transaction.
     */
    public final CollectionWithContentAndExpertEntity loadCollection() {
        RoomDatabase db = loader.database;
        db.beginTransaction();
        CollectionWithContentAndExpertEntity result;
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(db, query, true, null);
            try {
                int collectionIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "collection_id");
                int collectionTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "collection_title");
                int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                int descriptionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "description");
                int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                int isAdultContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_adult_content");
                int isPaidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_paid");
                int medicalExpertIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "medical_expert_id");
                int medicalExpertRoleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "medical_expert_role");
                int previewImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_image_url");
                int previewTextColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_text_color");
                int previewTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_title");
                int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
                int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                int variantIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "variant");
                int syncTimeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sync_time");
                int sortingContentIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sorting_content_ids");
                // Both maps start empty and are keyed by id; their values are filled in by the
                // loader after the first pass.
                ArrayMap contentByCollection = new ArrayMap(0);
                ArrayMap expertsById = new ArrayMap(0);
                // First pass: collect the keys of the related rows to fetch.
                while (cursor.moveToNext()) {
                    String collectionId = cursor.getString(collectionIdIndex);
                    // Rows repeating a collection id reuse the existing key, so duplicates add no
                    // extra list.
                    if (!contentByCollection.containsKey(collectionId)) {
                        contentByCollection.put(collectionId, new ArrayList<>());
                    }
                    String expertId;
                    if (cursor.isNull(medicalExpertIdIndex)) {
                        expertId = null;
                    } else {
                        expertId = cursor.getString(medicalExpertIdIndex);
                    }
                    if (expertId != null) {
                        // A null value marks an expert to fetch; a repeated id overwrites the same
                        // key, so rows with experts a, a and b give two keys.
                        expertsById.put(expertId, null);
                    }
                }
                // Rewinds to before the first row so the second pass can start again with
                // moveToFirst.
                cursor.moveToPosition(-1);
                // These calls take the two maps; the values read back below are whatever the
                // loader stored under each key.
                loader.loadPreviewsForCollections(contentByCollection);
                loader.loadExperts(expertsById);
                // Only the first row becomes the result, even when the first pass saw several.
                if (cursor.moveToFirst()) {
                    String collectionId = cursor.getString(collectionIdIndex);
                    String collectionTitle = cursor.getString(collectionTitleIndex);
                    String createdAt = cursor.getString(createdAtIndex);
                    String description = cursor.getString(descriptionIndex);
                    String imageUrl = cursor.getString(imageUrlIndex);
                    // Integer flags map back to booleans: 0 is false, any other value true.
                    boolean isAdultContent = cursor.getInt(isAdultContentIndex) != 0;
                    boolean isPaid = cursor.getInt(isPaidIndex) != 0;
                    String medicalExpertId = cursor.isNull(medicalExpertIdIndex) ? null : cursor.getString(medicalExpertIdIndex);
                    String medicalExpertRole = cursor.isNull(medicalExpertRoleIndex) ? null : cursor.getString(medicalExpertRoleIndex);
                    String previewImageUrl = cursor.getString(previewImageUrlIndex);
                    int previewTextColor = cursor.getInt(previewTextColorIndex);
                    String previewTitle = cursor.getString(previewTitleIndex);
                    String title = cursor.getString(titleIndex);
                    String type = cursor.getString(typeIndex);
                    String updatedAt = cursor.getString(updatedAtIndex);
                    String variant = cursor.getString(variantIndex);
                    Long syncTimeValue = cursor.isNull(syncTimeIndex) ? null : Long.valueOf(cursor.getLong(syncTimeIndex));
                    loader.dateConverters.getClass();
                    LocalDateTime syncTime = DateConverters.toLocalDateTime(syncTimeValue);
                    // This exception skips setTransactionSuccessful, so endTransaction closes the
                    // transaction without marking it successful.
                    if (syncTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                    }
                    String sortingContentIdsText = cursor.getString(sortingContentIdsIndex);
                    List sortingContentIds = loader.logListCodec.decodeList(sortingContentIdsText);
                    ContentCollectionEntity collection = new ContentCollectionEntity(collectionId, collectionTitle, createdAt,
                            description, imageUrl, isAdultContent, isPaid, medicalExpertId, medicalExpertRole,
                            previewImageUrl, previewTextColor, previewTitle, title, type, updatedAt, variant, syncTime,
                            sortingContentIds);
                    // Looked up with the id read again from the current row, the same key the
                    // first pass inserted.
                    ArrayList content = (ArrayList) contentByCollection.get(cursor.getString(collectionIdIndex));
                    String expertKey;
                    if (cursor.isNull(medicalExpertIdIndex)) {
                        expertKey = null;
                    } else {
                        expertKey = cursor.getString(medicalExpertIdIndex);
                    }
                    // With no expert id the expert is null without a map lookup; otherwise it is
                    // the value under that id, which stays null if the loader stored nothing
                    // there.
                    MedicalExpertEntity expert = expertKey != null ? (MedicalExpertEntity) expertsById.get(expertKey) : null;
                    result = new CollectionWithContentAndExpertEntity(collection, content, expert);
                } else {
                    result = null;
                }
                // Marked only after the result is fully built, so any exception above ends the
                // transaction unsuccessfully.
                db.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Only mode 4 frees the query here, before the transaction ends.
                if (mode == 4) {
                    query.release();
                }
            }
        } finally {
            db.endTransaction();
        }
        return result;
    }

    /**
     * Returns one entry per result row, in cursor order, each pairing a section with its content
     * list; an empty result gives an empty list, not null.
     */
    public final ArrayList<SectionsWithContentEntity> loadSections() {
        RoomDatabase db = loader.database;
        db.beginTransaction();
        ArrayList<SectionsWithContentEntity> sections;
        try {
            Cursor cursor = androidx.room.util.DBUtil.query(db, query, true, null);
            try {
                int sectionIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "section_id");
                int sectionTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "section_type");
                int sectionTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "section_title");
                int indexIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "index");
                int sortingContentIdsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sorting_content_ids");
                ArrayMap contentBySection = new ArrayMap(0);
                // First pass: collect the section ids whose content is fetched.
                while (cursor.moveToNext()) {
                    String sectionId = cursor.getString(sectionIdIndex);
                    // Rows repeating a section id reuse the key, so those sections later receive
                    // the same list instance.
                    if (!contentBySection.containsKey(sectionId)) {
                        contentBySection.put(sectionId, new ArrayList<>());
                    }
                }
                cursor.moveToPosition(-1);
                // Hands over the map of section lists before the second pass reads them.
                loader.loadPreviewsForSections(contentBySection);
                // getCount sizes the list for one entity per row.
                sections = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String sectionId = cursor.getString(sectionIdIndex);
                    String sectionType = cursor.getString(sectionTypeIndex);
                    String sectionTitle = cursor.getString(sectionTitleIndex);
                    int index = cursor.getInt(indexIndex);
                    String sortingContentIdsText = cursor.getString(sortingContentIdsIndex);
                    // Decodes the string written by encodeList in ContentInsertAdapter.
                    List sortingContentIds = loader.logListCodec.decodeList(sortingContentIdsText);
                    ContentSectionEntity section = new ContentSectionEntity(sectionId, sectionType, sectionTitle, index, sortingContentIds);
                    ArrayList content = (ArrayList) contentBySection.get(cursor.getString(sectionIdIndex));
                    sections.add(new SectionsWithContentEntity(section, content));
                }
                db.setTransactionSuccessful();
            } finally {
                cursor.close();
                // Only mode 0 frees the query after reading.
                if (mode == 0) {
                    query.release();
                }
            }
        } finally {
            db.endTransaction();
        }
        return sections;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
            case 1:
                return loadSections();
            case 2:
            case 3:
                return loadArticle();
            default:
                return loadCollection();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (mode) {
            case 1:
            case 2:
            case 5:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

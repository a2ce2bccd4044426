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
import r2.C_2;
import r2.I_2;
import s.f_2;

/**
 * Runs one of the content queries. Modes 0 and 1 load sections, 2 and 3 an article,
 * 4 and 5 a collection. Modes 1, 2 and 5 keep the query alive and release it in finalize().
 */
public final class ContentQuery implements Callable {
    public final int mode;
    public final ContentPreviewLoader loader;
    public final I_2 query;

    public ContentQuery(ContentPreviewLoader loader, I_2 query, int mode) {
        this.mode = mode;
        this.loader = loader;
        this.query = query;
    }

    /**
     * Reads only the first row and returns null when there are no rows. A null sync_time throws
     * IllegalStateException instead of building an entity.
     */
    public final ArticleEntity loadArticle() {
        ArticleEntity article = null;
        Cursor cursor = V3.b_2.y(loader.__db, query, false);
        try {
            int idIndex = P3.E_2.u(cursor, "id");
            int htmlIndex = P3.E_2.u(cursor, "html");
            int syncTimeIndex = P3.E_2.u(cursor, "sync_time");
            if (cursor.moveToFirst()) {
                String id = cursor.getString(idIndex);
                String html = cursor.getString(htmlIndex);
                Long syncTimeValue = cursor.isNull(syncTimeIndex) ? null : Long.valueOf(cursor.getLong(syncTimeIndex));
                // getClass() only throws if idList is null. Its result is unused.
                loader.idList.getClass();
                LocalDateTime syncTime = DateConverters.toLocalDateTime(syncTimeValue);
                if (syncTime == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                }
                article = new ArticleEntity(id, html, syncTime);
            }
        } finally {
            cursor.close();
            // Mode 2 skips h() here because finalize() calls it for that mode. Mode 3 calls it
            // after every load, including one that throws.
            if (mode != 2) {
                query.h();
            }
        }
        return article;
    }

    /**
     * Scans every row to gather keys and fetches the related content and experts in bulk. It then
     * builds the result from the first row only. Returns null when there are no rows.
     */
    public final CollectionWithContentAndExpertEntity loadCollection() {
        C_2 db = loader.__db;
        // c() is paired with l() in the outer finally, so l() runs even when reading throws.
        db.c();
        CollectionWithContentAndExpertEntity result;
        try {
            Cursor cursor = V3.b_2.y(db, query, true);
            try {
                int collectionIdIndex = P3.E_2.u(cursor, "collection_id");
                int collectionTitleIndex = P3.E_2.u(cursor, "collection_title");
                int createdAtIndex = P3.E_2.u(cursor, "created_at");
                int descriptionIndex = P3.E_2.u(cursor, "description");
                int imageUrlIndex = P3.E_2.u(cursor, "image_url");
                int isAdultContentIndex = P3.E_2.u(cursor, "is_adult_content");
                int isPaidIndex = P3.E_2.u(cursor, "is_paid");
                int medicalExpertIdIndex = P3.E_2.u(cursor, "medical_expert_id");
                int medicalExpertRoleIndex = P3.E_2.u(cursor, "medical_expert_role");
                int previewImageUrlIndex = P3.E_2.u(cursor, "preview_image_url");
                int previewTextColorIndex = P3.E_2.u(cursor, "preview_text_color");
                int previewTitleIndex = P3.E_2.u(cursor, "preview_title");
                int titleIndex = P3.E_2.u(cursor, "title");
                int typeIndex = P3.E_2.u(cursor, "type");
                int updatedAtIndex = P3.E_2.u(cursor, "updated_at");
                int variantIndex = P3.E_2.u(cursor, "variant");
                int syncTimeIndex = P3.E_2.u(cursor, "sync_time");
                int sortingContentIdsIndex = P3.E_2.u(cursor, "sorting_content_ids");
                // Both maps start empty. An empty cursor leaves them empty, and the fetch calls
                // then receive empty maps.
                f_2 contentByCollection = new f_2(0);
                f_2 expertsById = new f_2(0);
                // First pass: collect the keys of the related rows to fetch.
                while (cursor.moveToNext()) {
                    String collectionId = cursor.getString(collectionIdIndex);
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
                        // Only the key matters at this point. The value stays null until the
                        // expert is looked up after the fetch.
                        expertsById.put(expertId, null);
                    }
                }
                // Rewinds the cursor after the first pass so the rows can be read again.
                cursor.moveToPosition(-1);
                loader.fetchCollectionContent(contentByCollection);
                loader.fetchMedicalExperts(expertsById);
                if (cursor.moveToFirst()) {
                    String collectionId = cursor.getString(collectionIdIndex);
                    String collectionTitle = cursor.getString(collectionTitleIndex);
                    String createdAt = cursor.getString(createdAtIndex);
                    String description = cursor.getString(descriptionIndex);
                    String imageUrl = cursor.getString(imageUrlIndex);
                    // Stored as 0 or 1, and any nonzero value reads as true.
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
                    loader.idList.getClass();
                    LocalDateTime syncTime = DateConverters.toLocalDateTime(syncTimeValue);
                    if (syncTime == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                    }
                    String sortingContentIdsText = cursor.getString(sortingContentIdsIndex);
                    List sortingContentIds = loader.contentIdsConverter.parse(sortingContentIdsText);
                    ContentCollectionEntity collection = new ContentCollectionEntity(collectionId, collectionTitle, createdAt,
                            description, imageUrl, isAdultContent, isPaid, medicalExpertId, medicalExpertRole,
                            previewImageUrl, previewTextColor, previewTitle, title, type, updatedAt, variant, syncTime,
                            sortingContentIds);
                    // Every id seen in the first pass was given a list, so this lookup uses the
                    // same key.
                    ArrayList content = (ArrayList) contentByCollection.get(cursor.getString(collectionIdIndex));
                    String expertKey;
                    if (cursor.isNull(medicalExpertIdIndex)) {
                        expertKey = null;
                    } else {
                        expertKey = cursor.getString(medicalExpertIdIndex);
                    }
                    // A null expert id gives a null expert, and so does a key whose map value is
                    // still null after fetchMedicalExperts.
                    MedicalExpertEntity expert = expertKey != null ? (MedicalExpertEntity) expertsById.get(expertKey) : null;
                    result = new CollectionWithContentAndExpertEntity(collection, content, expert);
                } else {
                    result = null;
                }
                // Reached only when building succeeds. An exception above skips q() but still
                // reaches close() and l().
                db.q();
            } finally {
                cursor.close();
                // Mode 4 calls h() after each load, while mode 5 leaves it to finalize().
                if (mode == 4) {
                    query.h();
                }
            }
        } finally {
            db.l();
        }
        return result;
    }

    /**
     * Returns one entry per cursor row, in cursor order. An empty cursor gives an empty list,
     * never null.
     */
    public final ArrayList<SectionsWithContentEntity> loadSections() {
        C_2 db = loader.__db;
        db.c();
        ArrayList<SectionsWithContentEntity> sections;
        try {
            Cursor cursor = V3.b_2.y(db, query, true);
            try {
                int sectionIdIndex = P3.E_2.u(cursor, "section_id");
                int sectionTypeIndex = P3.E_2.u(cursor, "section_type");
                int sectionTitleIndex = P3.E_2.u(cursor, "section_title");
                int indexIndex = P3.E_2.u(cursor, "index");
                int sortingContentIdsIndex = P3.E_2.u(cursor, "sorting_content_ids");
                f_2 contentBySection = new f_2(0);
                // First pass: collect the section ids whose content is fetched.
                while (cursor.moveToNext()) {
                    String sectionId = cursor.getString(sectionIdIndex);
                    if (!contentBySection.containsKey(sectionId)) {
                        contentBySection.put(sectionId, new ArrayList<>());
                    }
                }
                // The first loop left the cursor past the last row, and the second loop uses
                // moveToNext(), so this rewind is required.
                cursor.moveToPosition(-1);
                loader.fetchSectionContent(contentBySection);
                sections = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String sectionId = cursor.getString(sectionIdIndex);
                    String sectionType = cursor.getString(sectionTypeIndex);
                    String sectionTitle = cursor.getString(sectionTitleIndex);
                    int index = cursor.getInt(indexIndex);
                    String sortingContentIdsText = cursor.getString(sortingContentIdsIndex);
                    List sortingContentIds = loader.contentIdsConverter.parse(sortingContentIdsText);
                    ContentSectionEntity section = new ContentSectionEntity(index, sectionId, sectionType, sectionTitle, sortingContentIds);
                    ArrayList content = (ArrayList) contentBySection.get(cursor.getString(sectionIdIndex));
                    sections.add(new SectionsWithContentEntity(section, content));
                }
                db.q();
            } finally {
                cursor.close();
                // Mode 0 calls h() after each load, while mode 1 relies on finalize().
                if (mode == 0) {
                    query.h();
                }
            }
        } finally {
            db.l();
        }
        return sections;
    }

    @Override
    public final Object call() {
        // Any mode outside 0 to 3, not just 4 and 5, loads a collection.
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
        // Modes 1, 2 and 5 call h() here and skip super.finalize(). Every other mode only chains
        // to the superclass.
        switch (mode) {
            case 1:
            case 2:
            case 5:
                query.h();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

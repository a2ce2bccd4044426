/*
 * Loads and stores content previews, sections, collections and medical experts through Room. The
 * three load methods fill a caller-supplied ArrayMap keyed by id. Each either builds one IN query
 * with a bound placeholder per key or, above 999 keys, hands the map to Room's RelationUtil, which
 * calls back through an ActionHandler in smaller batches. The suspending query methods acquire a
 * RoomSQLiteQuery, bind its argument and pass it with a ContentQuery to CoroutinesRoom.execute,
 * and the insert and delete methods pass lambdas to the same call. The five ContentInsertAdapter
 * fields share this instance and the database, and each is built with a different integer kind.
 */
package app.data.dao;

import app.data.model.SectionContentCrossRef;
import app.data.model.ContentSectionEntity;
import kotlin.Unit;
import app.database.queries.InsertAdapter;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.model.ContentPreview;
import app.data.model.MedicalExpertEntity;
import app.serialization2.DateConverters;
import app.serialization2.LogListCodec;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import java.util.List;
import kotlin.coroutines.Continuation;
import app.data.model.ArticleEntity;
import app.data.model.CollectionWithContentAndExpertEntity;
import app.data.model.SectionsWithContentEntity;
import androidx.collection.ArrayMap;
import tech.torravel.mia.data.database.AppDatabase;

public final class ContentPreviewLoader implements SectionQueries, ContentQueries {
    public final LogListCodec logListCodec = new LogListCodec();
    public final DateConverters dateConverters = new DateConverters();
    public final RoomDatabase database;
    public final ContentInsertAdapter collectionPreviews;
    public final ContentInsertAdapter expertBindings;
    public final ContentInsertAdapter expertDetails;
    public final ContentInsertAdapter previewBindings;
    public final ContentInsertAdapter sectionPreviews;

    public ContentPreviewLoader(AppDatabase database) {
        this.database = database;
        // The integer is the only argument that differs between the adapters. The insert methods
        // below choose an adapter by field, so the kind wired to each field here is the one they
        // use.
        sectionPreviews = new ContentInsertAdapter(this, database, 0);
        collectionPreviews = new ContentInsertAdapter(this, database, 1);
        expertBindings = new ContentInsertAdapter(this, database, 2);
        previewBindings = new ContentInsertAdapter(this, database, 3);
        expertDetails = new ContentInsertAdapter(this, database, 4);
    }

    /**
     * Fills each list in map, keyed by section id, with the previews joined to that section. The
     * caller creates the lists, and keys whose value is null are skipped. A preview linked to two
     * requested sections is added to both lists.
     */
    public final void loadPreviewsForSections(ArrayMap map) {
        java.util.Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Too many keys for one statement; let the helper split the work
        if (map.size() > 999) {
            // Room's helper splits the map into batches within SQLite's 999 bound-parameter limit
            // and calls back through the handler built with kind 2. The true argument marks the
            // map values as collections.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(map, true, new ActionHandler(this, 2));
            return;
        }
        // The junction's section_id is selected as column 3 so each row can be routed back to its
        // map key. Columns 0 to 2 follow the order of the SELECT list and are read by position
        // below.
        StringBuilder builder = new StringBuilder("SELECT `content_previews`.`content_id` AS `content_id`,`content_previews`.`type` AS `type`,`content_previews`.`parameters` AS `parameters`,_junction.`section_id` FROM `section_to_content_join` AS _junction INNER JOIN `content_previews` ON (_junction.`content_id` = `content_previews`.`content_id`) WHERE _junction.`section_id` IN (");
        int count = keys.size();
        // For 3 keys this appends ?,?,? to give IN (?,?,?), and the query is acquired for 3
        // arguments.
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        Iterator iterator = keys.iterator();
        // SQLite bind indexes start at 1. Every key must be a String, or the cast fails.
        int i = 1;
        while (iterator.hasNext()) {
            query.bindString(i, (String) iterator.next());
            i++;
        }
        // The finally closes the cursor even if reading a row throws.
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getString(3));
                if (list != null) {
                    String contentId = cursor.getString(0);
                    String type = cursor.getString(1);
                    String parameters = cursor.getString(2);
                    list.add(new ContentPreview(contentId, type, parameters));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Works like loadPreviewsForSections, but rows come through collection_to_content_join and are
     * grouped by collection_id.
     */
    public final void loadPreviewsForCollections(ArrayMap map) {
        java.util.Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Too many keys for one statement; let the helper split the work
        if (map.size() > 999) {
            // Batches are handed to the handler built with kind 0.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(map, true, new ActionHandler(this, 0));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `content_previews`.`content_id` AS `content_id`,`content_previews`.`type` AS `type`,`content_previews`.`parameters` AS `parameters`,_junction.`collection_id` FROM `collection_to_content_join` AS _junction INNER JOIN `content_previews` ON (_junction.`content_id` = `content_previews`.`content_id`) WHERE _junction.`collection_id` IN (");
        int count = keys.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        Iterator iterator = keys.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            query.bindString(i, (String) iterator.next());
            i++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                ArrayList list = (ArrayList) map.get(cursor.getString(3));
                if (list != null) {
                    String contentId = cursor.getString(0);
                    String type = cursor.getString(1);
                    String parameters = cursor.getString(2);
                    list.add(new ContentPreview(contentId, type, parameters));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Replaces the value of each key found in medical_expert with a newly built
     * MedicalExpertEntity. Keys with no matching row keep whatever value the caller put there.
     * Unlike the preview loaders, each key maps to one entity rather than to a list.
     */
    public final void loadExperts(ArrayMap map) {
        MedicalExpertEntity medicalExpertEntity;
        java.util.Set keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // Too many keys for one statement; let the helper split the work
        if (map.size() > 999) {
            // The false argument tells the helper that the map values are single entities, not
            // lists. Batches go to the handler built with kind 1.
            androidx.room.util.RelationUtil.recursiveFetchArrayMap(map, false, new ActionHandler(this, 1));
            return;
        }
        StringBuilder builder = new StringBuilder("SELECT `expert_id`,`name`,`bio`,`preview_image_url`,`created_at`,`updated_at`,`profile_background`,`category`,`degree`,`speciality`,`country`,`details`,`educational_milestones`,`career_milestones`,`about_me` FROM `medical_expert` WHERE `expert_id` IN (");
        int count = keys.size();
        androidx.room.util.StringUtil.appendPlaceholders(builder, count);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), count);
        Iterator iterator = keys.iterator();
        int i = 1;
        while (iterator.hasNext()) {
            query.bindString(i, (String) iterator.next());
            i++;
        }
        Cursor cursor = androidx.room.util.DBUtil.query(this.database, query, false, null);
        try {
            int expertIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "expert_id");
            // If expert_id is not among the result columns, no row can be matched, so the method
            // returns early. The finally still closes the cursor.
            if (expertIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.getString(expertIdIndex);
                if (map.containsKey(key)) {
                    // Positions 0 to 14 follow the SELECT column order. The first six are read
                    // without null checks, and the rest map a SQL NULL to null.
                    String expertId = cursor.getString(0);
                    String name = cursor.getString(1);
                    String bio = cursor.getString(2);
                    String previewImageUrl = cursor.getString(3);
                    String createdAt = cursor.getString(4);
                    String updatedAt = cursor.getString(5);
                    String profileBackground = cursor.isNull(6) ? null : cursor.getString(6);
                    String category = cursor.isNull(7) ? null : cursor.getString(7);
                    String degree = cursor.isNull(8) ? null : cursor.getString(8);
                    String speciality = cursor.isNull(9) ? null : cursor.getString(9);
                    String country = cursor.isNull(10) ? null : cursor.getString(10);
                    String details = cursor.isNull(11) ? null : cursor.getString(11);
                    String educationalMilestones = cursor.isNull(12) ? null : cursor.getString(12);
                    String careerMilestones = cursor.isNull(13) ? null : cursor.getString(13);
                    String aboutMe = cursor.isNull(14) ? null : cursor.getString(14);
                    medicalExpertEntity = new MedicalExpertEntity(expertId, name, bio, previewImageUrl, createdAt, updatedAt, profileBackground, category, degree, speciality, country, details, educationalMilestones, careerMilestones, aboutMe);
                    // put overwrites the value under an existing key, so the map's key set and
                    // size stay the same.
                    map.put(key, medicalExpertEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object getArticle(String id, Continuation<? super ArticleEntity> continuation) {
        // Reads the article with this id outside a transaction, since the second argument to
        // execute is false. The ContentQuery built with kind 3 does the reading.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM article WHERE id=?", 1);
        query.bindString(1, id);
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new ContentQuery(this, query, 3), continuation);
    }

    @Override
    public final Object getCollection(String collectionId, Continuation<? super CollectionWithContentAndExpertEntity> continuation) {
        // Runs in a transaction, because the second argument to execute is true, with the
        // ContentQuery built with kind 4.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_collection WHERE collection_id=?", 1);
        query.bindString(1, collectionId);
        return CoroutinesRoom.execute(database, true, new CancellationSignal(), new ContentQuery(this, query, 4), continuation);
    }

    @Override
    public final Object getSections(Continuation<? super List<SectionsWithContentEntity>> continuation) {
        // Selects every row of content_section_v2, so the query is acquired with zero arguments.
        // It runs in a transaction with the ContentQuery built with kind 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM content_section_v2", 0);
        return CoroutinesRoom.execute(database, true, new CancellationSignal(), new ContentQuery(this, query, 0), continuation);
    }

    @Override
    public final Object insertSections(List<ContentSectionEntity> items, Continuation<? super Unit> continuation) {
        // The insert runs inside runInTransaction, which nests within the transaction that execute
        // opens. Unit is returned because the suspend function yields no value.
        return CoroutinesRoom.execute(database, true, () -> {
            database.runInTransaction(() -> expertBindings.insert(items));
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public final Object insertSectionContentRefs(List<SectionContentCrossRef> items, Continuation<? super Unit> continuation) {
        // Follows the same pattern as insertSections but writes through sectionPreviews.
        return CoroutinesRoom.execute(database, true, () -> {
            database.runInTransaction(() -> sectionPreviews.insert(items));
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public final Object deleteAllSectionContentRefs(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // Removes every row of section_to_content_join with a raw statement on the writable
            // database. The statement binds no arguments, and content_previews is left untouched.
            database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `section_to_content_join`");
            return Unit.INSTANCE;
        }, continuation);
    }
}

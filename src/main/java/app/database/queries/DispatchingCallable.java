/*
 * Runs one of many unrelated jobs through a single Callable, picked by the integer variant given
 * at construction, with target as the object acted on and argument as its input. call switches on
 * variant and either does the work inline or hands off to buildTask, loadList or runStatement,
 * which switch on the same variant again. Each helper's cases must therefore match the variants
 * that reach it, and a helper's default branch serves the other variant routed to it: 7 reaches
 * buildTask's default, 21 loadList's default and 20 runStatement's default. Most database variants
 * wrap their work in a Room transaction, and read variants map cursor rows to entity objects.
 * finalize releases the query for the two list-loading variants, which do not release it
 * themselves.
 */
package app.database.queries;

import H2.N_2;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Trace;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;

import app.calendar.draw.CursorUtil;
import app.convert.ConverterUtils;
import app.data.dao.ContentDao;
import app.data.dao.ContentDao2;
import app.data.dao.ContentPreviewLoader;
import app.data.dao.CourseDocumentJoinDao;
import app.data.dao.CourseLessonDao;
import app.data.dao.CourseVideoCacheDao;
import app.data.dao.MedicalExpertDao;
import app.data.dao.PregnancyDao;
import app.data.dao.TrackerLogDao;
import app.data.dao.UserQueryDao;
import app.data.dao.UserSessionDao;
import app.data.model.ArticleEntity;
import app.data.model.ContentCollectionEntity;
import app.data.model.MedicalExpertEntity;
import app.data.model.TimestampedIdEntity;
import app.data.model.TrackerRecordEntity;
import app.data.model.UserEntity;
import app.database.QueryUtil;
import app.helpers.AppHelpersKt;
import app.schedule2.ScheduledNotice;
import app.serialization2.DateConverters;
import app.util3.AppHelpers;

import com.google.android.gms.internal.measurement.k2_2;
import com.google.android.gms.tasks.Task;

import content.VideoPlayerCache;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlin.Unit;

import notifications.NotificationDao_Impl;

import z7.G1_2;
import z7.m0_2;
import z7.v0_2;
import z7.w0_2;
import z7.x1_2;

/**
 * Callable whose work is chosen by {@code variant}, applied to {@code target} with {@code argument}.
 */
public final class DispatchingCallable implements Callable {
    /**
     * Selects the job. call, buildTask, loadList, runStatement and finalize all switch on it, and
     * any value call does not match, including 22 and above or a negative number, inserts a
     * notice.
     */
    public final int variant;
    /**
     * Cast to a different type in each variant, so a target of the wrong type fails with
     * ClassCastException only when call runs, not at construction.
     */
    public final Object target;
    /**
     * Input for the job: a query, id list, entity, Runnable, Context, Boolean or string depending
     * on variant. For variants 0 and 21 it must be a RoomSQLiteQuery, because finalize casts it
     * and releases it.
     */
    public final Object argument;

    /**
     * Stores the three values without checks. The parameter order is target, variant, argument,
     * which differs from the field order.
     */
    public DispatchingCallable(Object target, int variant, Object argument) {
        this.variant = variant;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Serves variant 5 and, through its default branch, variant 7. Variant 5 expects target to be
     * a k2_2 and argument a Boolean; a null argument throws NullPointerException when it is
     * unboxed.
     */
    public final Task buildTask() {
        int variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        switch (variant) {
            case 5:
                Boolean sendReports = (Boolean) argument;
                Task task;
                // A false flag discards the cached reports instead of sending them. It deletes
                // each file listed through the filter from one directory, then passes the listings
                // of three more directories to P8.a_2.a, calls d(null) and returns without
                // chaining anything.
                if (!sendReports) {
                    // Level 2 is Log.VERBOSE, so the message is written only when verbose logging
                    // is enabled for this tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    k2_2 reportRequest = (k2_2) target;
                    L8.p_2 controller = (L8.p_2) reportRequest.e;
                    L8.h_2 filter = L8.p_2.r;
                    for (File file : (List<File>) P8.c_2.n(((File) controller.g.e).listFiles(filter))) {
                        // The boolean result of delete is ignored, so a file that cannot be
                        // removed is skipped and the loop goes on.
                        file.delete();
                    }
                    P8.c_2 reportFiles = ((P8.a_2) ((L8.p_2) reportRequest.e).m.b).b;
                    P8.a_2.a(P8.c_2.n(((File) reportFiles.i).listFiles()));
                    P8.a_2.a(P8.c_2.n(((File) reportFiles.r).listFiles()));
                    P8.a_2.a(P8.c_2.n(((File) reportFiles.v).listFiles()));
                    ((L8.p_2) reportRequest.e).q.d(null);
                    task = W6.v_2.N(null);
                } else {
                    // Level 3 is Log.DEBUG, so this message needs debug logging enabled for the
                    // tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = sendReports;
                    k2_2 reportRequest = (k2_2) target;
                    L8.v_2 arbiter = ((L8.p_2) reportRequest.e).b;
                    if (!booleanValue) {
                        arbiter.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((D7.h_2) arbiter.h).d(null);
                    Executor executor = (Executor) ((L8.p_2) reportRequest.e).e.a;
                    // Chains onto reportRequest.d on the executor read from the same controller,
                    // so the task returned is the chained one rather than reportRequest.d itself.
                    task = ((Task) reportRequest.d).m(executor, new ExecutorContinuation(this, executor, 20));
                }
                return task;
            default:
                // Default branch, reached from call by variant 7: target must be an L8.s_2 and
                // argument an N_2.
                return L8.s_2.a((L8.s_2) target, (N_2) argument);
        }
    }

    /**
     * Reads every row of the query passed as argument. Variant 0 builds DayItem objects with two
     * related lists per row inside a transaction. The other variant routed here, 21 from call,
     * reads TimestampedIdEntity rows without a transaction. The cursor is closed, but the query is
     * not released; that is left to finalize.
     */
    public final ArrayList loadList() {
        int variant = this.variant;
        RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
        Object target = this.target;
        switch (variant) {
            case 0:
                WorkSpecQueryDao workSpecDao = (WorkSpecQueryDao) target;
                RoomDatabase roomDatabase = workSpecDao.database;
                // The transaction spans the main read and both relation fetches, so the lists
                // attached to each row come from the same database state as the row.
                roomDatabase.beginTransaction();
                try {
                    Cursor cursor = QueryUtil.query(workSpecDao.database, query, true);
                    try {
                        HashMap firstRelations = new HashMap();
                        HashMap secondRelations = new HashMap();
                        // First pass: each map gets one empty list per distinct id in column 0, so
                        // a repeated id keeps a single entry. For example, ids a, b, a give two
                        // keys in each map.
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(0);
                            if (((ArrayList) firstRelations.get(string)) == null) {
                                firstRelations.put(string, new ArrayList());
                            }
                            String string2 = cursor.getString(0);
                            if (((ArrayList) secondRelations.get(string2)) == null) {
                                secondRelations.put(string2, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the second pass starts at row 0.
                        // Without it, moveToNext would return false at once and the result would
                        // be empty.
                        cursor.moveToPosition(-1);
                        // These fill the lists in place, keyed by the ids gathered in the first
                        // pass.
                        workSpecDao.fetchFirstRelation(firstRelations);
                        workSpecDao.fetchSecondRelation(secondRelations);
                        ArrayList result = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Columns are read by fixed position, so the query must select them in
                            // exactly this order: column 0 is the id, column 1 the state code and
                            // column 2 the data blob.
                            String id = cursor.isNull(0) ? null : cursor.getString(0);
                            WorkInfo.State state = ConverterUtils.toWorkState(cursor.getInt(1));
                            Data data = Data.fromByteArray(cursor.isNull(2) ? null : cursor.getBlob(2));
                            int column3 = cursor.getInt(3);
                            int column4 = cursor.getInt(4);
                            long column13 = cursor.getLong(13);
                            long column14 = cursor.getLong(14);
                            long column15 = cursor.getLong(15);
                            BackoffPolicy backoffPolicy = ConverterUtils.toBackoffPolicy(cursor.getInt(16));
                            long column17 = cursor.getLong(17);
                            long column18 = cursor.getLong(18);
                            int column19 = cursor.getInt(19);
                            long column20 = cursor.getLong(20);
                            int column21 = cursor.getInt(21);
                            // Columns 5 to 12 hold the constraints. Columns 6 to 9 are stored as
                            // integers where any nonzero value means true, and column 12 is a
                            // trigger blob that is passed as null when the column is null.
                            NetworkType networkType = ConverterUtils.toNetworkType(cursor.getInt(5));
                            boolean column6 = cursor.getInt(6) != 0;
                            boolean column7 = cursor.getInt(7) != 0;
                            boolean column8 = cursor.getInt(8) != 0;
                            boolean column9 = cursor.getInt(9) != 0;
                            long column10 = cursor.getLong(10);
                            long column11 = cursor.getLong(11);
                            LinkedHashSet decodeTriggers = ConverterUtils.decodeTriggers(cursor.isNull(12) ? null : cursor.getBlob(12));
                            Constraints constraints = new Constraints(networkType, column6, column7, column8, column9, column10, column11, decodeTriggers);
                            String string3 = cursor.getString(0);
                            ArrayList firstList = (ArrayList) firstRelations.get(string3);
                            // Guards against the key having no list after the fetch, so every item
                            // gets a non-null list.
                            if (firstList == null) {
                                firstList = new ArrayList();
                            }
                            String string4 = cursor.getString(0);
                            ArrayList secondList = (ArrayList) secondRelations.get(string4);
                            if (secondList == null) {
                                secondList = new ArrayList();
                            }
                            // The argument order differs from the column order: column 3 is passed
                            // after the constraints and column 4 after column 19. Any change to
                            // DayItem's constructor must keep this mapping.
                            result.add(new DayItem(id, state, data, column13, column14, column15, constraints, column3, backoffPolicy, column17, column18, column19, column4, column20, column21, firstList, secondList));
                        }
                        // The transaction is marked successful only after every row is built. An
                        // exception before this point leaves endTransaction to roll back. The
                        // cursor closes first because its finally block is nested inside.
                        workSpecDao.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                // Default branch, reached from call by variant 21. It finds id, created_at and
                // updated_at by name, so their column order does not matter. The id may be null,
                // but a timestamp that converts to null throws.
                UserSessionDao userSessionDao = (UserSessionDao) target;
                Cursor sessionCursor = QueryUtil.query(userSessionDao.database, query, false);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(sessionCursor, "updated_at");
                    ArrayList sessions = new ArrayList(sessionCursor.getCount());
                    while (sessionCursor.moveToNext()) {
                        Integer num = sessionCursor.isNull(idIndex) ? null : Integer.valueOf(sessionCursor.getInt(idIndex));
                        Long valueOf = sessionCursor.isNull(createdAtIndex) ? null : Long.valueOf(sessionCursor.getLong(createdAtIndex));
                        // getClass has no effect here beyond throwing if the converter field is
                        // null; the conversion itself is a static call.
                        userSessionDao.converter.getClass();
                        LocalDateTime createdAt = DateConverters.toLocalDateTime(valueOf);
                        // A timestamp that converts to null aborts the whole read with
                        // IllegalStateException; no partial list is returned.
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long valueOf2 = sessionCursor.isNull(updatedAtIndex) ? null : Long.valueOf(sessionCursor.getLong(updatedAtIndex));
                        userSessionDao.converter.getClass();
                        LocalDateTime updatedAt = DateConverters.toLocalDateTime(valueOf2);
                        if (updatedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        sessions.add(new TimestampedIdEntity(num, createdAt, updatedAt));
                    }
                    return sessions;
                } finally {
                    sessionCursor.close();
                }
        }
    }

    /**
     * Executes the write for variants 9 to 15 and 18, and through its default branch for variant
     * 20. Each case returns Unit.INSTANCE, so callers get no affected-row count.
     */
    public final Unit runStatement() {
        int variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        switch (variant) {
            case 9:
                // Builds an IN list with appendPlaceholders called for chatIds.size() ids, then
                // binds the ids from index 1 in list order. For example, ids [4, 7] bind parameter
                // 1 to 4 and parameter 2 to 7. SQLite parameters are 1-based, so the counter must
                // start at 1.
                StringBuilder chatsSql = AppHelpers.newStringBuilder("DELETE FROM chats WHERE id IN (");
                List chatIds = (List) argument;
                AppHelpersKt.appendPlaceholders(chatIds.size(), chatsSql);
                chatsSql.append(")");
                ContentDao contentDao = (ContentDao) target;
                // The statement is compiled before the transaction begins and does not come from a
                // shared pool, so each call compiles SQL sized to its own list.
                SupportSQLiteStatement chatsStatement = contentDao.database.compileStatement(chatsSql.toString());
                int chatIndex = 1;
                // A null element in the list throws NullPointerException on unboxing, before
                // anything is deleted.
                for (Integer chatId : (List<Integer>) chatIds) {
                    chatsStatement.bindLong(chatIndex, chatId.intValue());
                    chatIndex++;
                }
                RoomDatabase roomDatabase = contentDao.database;
                roomDatabase.beginTransaction();
                // setTransactionSuccessful before endTransaction commits the delete. If the delete
                // throws, that step is skipped and endTransaction rolls back.
                try {
                    chatsStatement.executeUpdateDelete();
                    ((ContentDao) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 10:
                ContentPreviewLoader contentPreviewLoader = (ContentPreviewLoader) target;
                RoomDatabase roomDatabase2 = contentPreviewLoader.database;
                roomDatabase2.beginTransaction();
                // previewBindings.p receives the ArticleEntity inside the transaction, so whatever
                // it writes commits or rolls back as a unit.
                try {
                    ((ContentPreviewLoader) target).previewBindings.p((ArticleEntity) argument);
                    ((ContentPreviewLoader) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
            case 11:
                ContentPreviewLoader contentPreviewLoader2 = (ContentPreviewLoader) target;
                RoomDatabase roomDatabase3 = contentPreviewLoader2.database;
                roomDatabase3.beginTransaction();
                // Same pattern as variant 10, with expertDetails receiving a
                // ContentCollectionEntity.
                try {
                    ((ContentPreviewLoader) target).expertDetails.p((ContentCollectionEntity) argument);
                    ((ContentPreviewLoader) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase3.endTransaction();
                }
            case 12:
                ContentPreviewLoader contentPreviewLoader3 = (ContentPreviewLoader) target;
                SharedSQLiteStatement sharedSQLiteStatement = contentPreviewLoader3.collectionQueries;
                // A shared statement is acquired here and must be returned on every path, so
                // release sits in the outer finally and runs even when the transaction or the
                // delete throws. The string argument fills the statement's only parameter.
                SupportSQLiteStatement collectionStatement = sharedSQLiteStatement.acquire();
                collectionStatement.bindString(1, (String) argument);
                try {
                    ((ContentPreviewLoader) target).database.beginTransaction();
                    try {
                        collectionStatement.executeUpdateDelete();
                        ((ContentPreviewLoader) target).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((ContentPreviewLoader) target).database.endTransaction();
                    }
                } finally {
                    contentPreviewLoader3.collectionQueries.release(collectionStatement);
                }
            case 13:
                // Same IN-list delete as variant 9, but the content ids are strings and are bound
                // with bindString.
                StringBuilder previewsSql = AppHelpers.newStringBuilder("DELETE FROM content_previews WHERE content_id in (");
                List contentIds = (List) argument;
                AppHelpersKt.appendPlaceholders(contentIds.size(), previewsSql);
                previewsSql.append(")");
                ContentDao2 contentDao2 = (ContentDao2) target;
                SupportSQLiteStatement previewsStatement = contentDao2.database.compileStatement(previewsSql.toString());
                int previewIndex = 1;
                for (String contentId : (List<String>) contentIds) {
                    previewsStatement.bindString(previewIndex, contentId);
                    previewIndex++;
                }
                RoomDatabase roomDatabase4 = contentDao2.database;
                roomDatabase4.beginTransaction();
                try {
                    previewsStatement.executeUpdateDelete();
                    ((ContentDao2) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase4.endTransaction();
                }
            case 14:
                // Same IN-list delete again, this time for string lesson ids in courses_lessons.
                StringBuilder lessonsSql = AppHelpers.newStringBuilder("DELETE FROM courses_lessons WHERE id IN (");
                List lessonIds = (List) argument;
                AppHelpersKt.appendPlaceholders(lessonIds.size(), lessonsSql);
                lessonsSql.append(")");
                CourseLessonDao courseLessonDao = (CourseLessonDao) target;
                SupportSQLiteStatement lessonsStatement = courseLessonDao.database.compileStatement(lessonsSql.toString());
                int lessonIndex = 1;
                for (String lessonId : (List<String>) lessonIds) {
                    lessonsStatement.bindString(lessonIndex, lessonId);
                    lessonIndex++;
                }
                RoomDatabase roomDatabase5 = courseLessonDao.database;
                roomDatabase5.beginTransaction();
                try {
                    lessonsStatement.executeUpdateDelete();
                    ((CourseLessonDao) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase5.endTransaction();
                }
            case 15:
                CourseDocumentJoinDao courseDocumentJoinDao = (CourseDocumentJoinDao) target;
                // Same acquire, bind, execute and release sequence as variant 12, using
                // upsertAdapter with the string argument as its single parameter.
                SharedSQLiteStatement sharedSQLiteStatement2 = courseDocumentJoinDao.upsertAdapter;
                SupportSQLiteStatement joinStatement = sharedSQLiteStatement2.acquire();
                joinStatement.bindString(1, (String) argument);
                try {
                    ((CourseDocumentJoinDao) target).database.beginTransaction();
                    try {
                        joinStatement.executeUpdateDelete();
                        ((CourseDocumentJoinDao) target).database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ((CourseDocumentJoinDao) target).database.endTransaction();
                    }
                } finally {
                    courseDocumentJoinDao.upsertAdapter.release(joinStatement);
                }
            case 18:
                PregnancyDao pregnancyDao = (PregnancyDao) target;
                RoomDatabase roomDatabase6 = pregnancyDao.database;
                roomDatabase6.beginTransaction();
                // deleteStatement.o gets the whole list inside one transaction, so all of its
                // writes commit together or not at all.
                try {
                    ((PregnancyDao) target).deleteStatement.o((List) argument);
                    ((PregnancyDao) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase6.endTransaction();
                }
            default:
                // Default branch, reached from call by variant 20: the argument must be a
                // UserEntity, which is passed to insertAdapter.p inside a transaction.
                UserQueryDao userQueryDao = (UserQueryDao) target;
                RoomDatabase roomDatabase7 = userQueryDao.database;
                roomDatabase7.beginTransaction();
                try {
                    ((UserQueryDao) target).insertAdapter.p((UserEntity) argument);
                    ((UserQueryDao) target).database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase7.endTransaction();
                }
        }
    }

    /**
     * Variants that share an implementation forward to a helper, and the rest do their work here.
     * Any unmatched variant falls through to the notice insert at the end.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        int variant = this.variant;
        Object argument = this.argument;
        Object target = this.target;
        switch (variant) {
            case 0:
                return loadList();
            case 1:
                // Calls Z on the service's g first, then reads the bundle from that same object
                // for the identifier held by the G1_2 argument, and wraps the bundle in z7.h_2.
                m0_2 measurementService = (m0_2) target;
                measurementService.g.Z();
                String identifier = ((G1_2) argument).a;
                Bundle bundle = measurementService.g.g(identifier);
                return new z7.h_2(bundle);
            case 2:
                m0_2 measurementService2 = (m0_2) target;
                measurementService2.g.Z();
                z7.j_2 store = measurementService2.g.e;
                // x1_2.v is given the store before r0 reads from it with the string argument.
                x1_2.v(store);
                return store.r0((String) argument);
            case 3:
                x1_2 service = (x1_2) target;
                G1_2 metadata = (G1_2) argument;
                String identifier2 = metadata.a;
                X6.a_2.f2(identifier2);
                w0_2 consent = service.F(identifier2);
                // The instance id is returned only when both the consent stored for the identifier
                // and the one built from metadata.c0 allow ANALYTICS_STORAGE. If either denies it,
                // a message is logged and null is returned.
                if (consent.i(v0_2.ANALYTICS_STORAGE) && w0_2.f(100, metadata.c0).i(v0_2.ANALYTICS_STORAGE)) {
                    return service.k(metadata).g();
                }
                service.c().U.c("Analytics storage consent denied. Returning null app instance id");
                return null;
            case 4:
                // The inner switch re-tests variant, so with variant 4 only its first branch runs:
                // the Runnable argument runs on the calling thread and null is returned.
                switch (variant) {
                    case 4:
                        ((Runnable) argument).run();
                        return null;
                    default:
                        L8.p_2.a((L8.p_2) target, (String) argument, Boolean.FALSE);
                        return null;
                }
            case 5:
                return buildTask();
            case 6:
                // With variant 6 the inner switch always takes its default branch, which calls
                // L8.p_2.a with the string argument and Boolean.FALSE.
                switch (variant) {
                    case 4:
                        ((Runnable) argument).run();
                        return null;
                    default:
                        L8.p_2.a((L8.p_2) target, (String) argument, Boolean.FALSE);
                        return null;
                }
            // Variant 7 reaches buildTask's default branch.
            case 7:
                return buildTask();
            case 8:
                // The trace section is closed in finally, so it stays balanced even when loading
                // the library throws.
                Trace.beginSection(o3.g_2.t("FlutterLoader initTask"));
                try {
                    ((ua.d_2) target).getClass();
                    ((ua.d_2) target).e.loadLibrary();
                    ((ua.d_2) target).e.updateRefreshRate();
                    ((ua.d_2) target).f.execute(new Z7.c_2(7, this));
                    Context context = (Context) argument;
                    File filesDir = context.getFilesDir();
                    // getFilesDir can return null; the fallback is a files folder under the data
                    // directory.
                    if (filesDir == null) {
                        filesDir = new File(context.getDataDir().getPath(), "files");
                    }
                    String path = filesDir.getPath();
                    Context context2 = (Context) argument;
                    File codeCacheDir = context2.getCodeCacheDir();
                    // Falls back from the code cache to the general cache directory, then to a
                    // cache folder under the data directory, so path2 is never null.
                    if (codeCacheDir == null) {
                        codeCacheDir = context2.getCacheDir();
                    }
                    if (codeCacheDir == null) {
                        codeCacheDir = new File(context2.getDataDir().getPath(), "cache");
                    }
                    String path2 = codeCacheDir.getPath();
                    Context context3 = (Context) argument;
                    File dir = context3.getDir("flutter", 0);
                    if (dir == null) {
                        dir = new File(context3.getDataDir().getPath(), "app_flutter");
                    }
                    dir.getPath();
                    return new ua.c_2(path, path2);
                } finally {
                    Trace.endSection();
                }
            // Variants 9 to 15 share runStatement, which switches on variant again.
            case 9:
                return runStatement();
            case 10:
                return runStatement();
            case 11:
                return runStatement();
            case 12:
                return runStatement();
            case 13:
                return runStatement();
            case 14:
                return runStatement();
            case 15:
                return runStatement();
            case 16:
                // Reads at most one row: when the query matches nothing, moveToFirst fails and
                // null is returned, and any further rows are ignored. Columns are found by name,
                // and a cached_at that converts to null throws.
                RoomSQLiteQuery videoQuery = (RoomSQLiteQuery) argument;
                Cursor videoCursor = QueryUtil.query(((CourseVideoCacheDao) target).database, videoQuery, false);
                try {
                    int videoIdIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "video_id");
                    int playerHtmlIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "playerHtml");
                    int cachedAtIndex = CursorUtil.getColumnIndexOrThrow(videoCursor, "cached_at");
                    VideoPlayerCache videoPlayerCache = null;
                    if (videoCursor.moveToFirst()) {
                        String string = videoCursor.getString(videoIdIndex);
                        String string2 = videoCursor.getString(playerHtmlIndex);
                        Long valueOf = videoCursor.isNull(cachedAtIndex) ? null : Long.valueOf(videoCursor.getLong(cachedAtIndex));
                        ((CourseVideoCacheDao) target).converter.getClass();
                        LocalDateTime cachedAt = DateConverters.toLocalDateTime(valueOf);
                        if (cachedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        videoPlayerCache = new VideoPlayerCache(string, string2, cachedAt);
                    }
                    return videoPlayerCache;
                } finally {
                    // Unlike variants 0 and 21, this variant releases the query here, right after
                    // the read, instead of leaving it to finalize.
                    videoCursor.close();
                    videoQuery.release();
                }
            case 17:
                RoomSQLiteQuery expertQuery = (RoomSQLiteQuery) argument;
                Cursor expertCursor = QueryUtil.query(((MedicalExpertDao) target).database, expertQuery, false);
                try {
                    // The first six columns are passed straight from getString, while the other
                    // nine turn a SQL NULL into null explicitly. created_at and updated_at stay
                    // strings in this entity rather than being converted to dates.
                    int expertIdIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "expert_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "name");
                    int bioIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "bio");
                    int previewImageUrlIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "preview_image_url");
                    int expertCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "created_at");
                    int expertUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "updated_at");
                    int profileBackgroundIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "profile_background");
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "category");
                    int degreeIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "degree");
                    int specialityIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "speciality");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "country");
                    int detailsIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "details");
                    int educationalMilestonesIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "educational_milestones");
                    int careerMilestonesIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "career_milestones");
                    int aboutMeIndex = CursorUtil.getColumnIndexOrThrow(expertCursor, "about_me");
                    MedicalExpertEntity medicalExpertEntity = null;
                    if (expertCursor.moveToFirst()) {
                        medicalExpertEntity = new MedicalExpertEntity(expertCursor.getString(expertIdIndex), expertCursor.getString(nameIndex), expertCursor.getString(bioIndex), expertCursor.getString(previewImageUrlIndex), expertCursor.getString(expertCreatedAtIndex), expertCursor.getString(expertUpdatedAtIndex), expertCursor.isNull(profileBackgroundIndex) ? null : expertCursor.getString(profileBackgroundIndex), expertCursor.isNull(categoryIndex) ? null : expertCursor.getString(categoryIndex), expertCursor.isNull(degreeIndex) ? null : expertCursor.getString(degreeIndex), expertCursor.isNull(specialityIndex) ? null : expertCursor.getString(specialityIndex), expertCursor.isNull(countryIndex) ? null : expertCursor.getString(countryIndex), expertCursor.isNull(detailsIndex) ? null : expertCursor.getString(detailsIndex), expertCursor.isNull(educationalMilestonesIndex) ? null : expertCursor.getString(educationalMilestonesIndex), expertCursor.isNull(careerMilestonesIndex) ? null : expertCursor.getString(careerMilestonesIndex), expertCursor.isNull(aboutMeIndex) ? null : expertCursor.getString(aboutMeIndex));
                    }
                    return medicalExpertEntity;
                } finally {
                    expertCursor.close();
                    expertQuery.release();
                }
            case 18:
                return runStatement();
            case 19:
                RoomSQLiteQuery trackerQuery = (RoomSQLiteQuery) argument;
                Cursor trackerCursor = QueryUtil.query(((TrackerLogDao) target).database, trackerQuery, false);
                try {
                    int trackerTypeIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "tracker_type");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "date");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "value");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "status");
                    int isSyncedIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "is_synced");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(trackerCursor, "updated_at");
                    TrackerRecordEntity trackerRecordEntity = null;
                    // Single-row read like variant 16. date goes through toLocalDate and both
                    // timestamps through toLocalDateTime, each throwing when the result is null.
                    // is_synced is true for any nonzero integer, so a stored 2 reads as true.
                    if (trackerCursor.moveToFirst()) {
                        String string3 = trackerCursor.getString(trackerTypeIndex);
                        Long valueOf2 = trackerCursor.isNull(dateIndex) ? null : Long.valueOf(trackerCursor.getLong(dateIndex));
                        ((TrackerLogDao) target).dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(valueOf2);
                        if (date == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                        float value = trackerCursor.getFloat(valueIndex);
                        String string4 = trackerCursor.getString(statusIndex);
                        boolean synced = trackerCursor.getInt(isSyncedIndex) != 0;
                        Long valueOf3 = trackerCursor.isNull(createdAtIndex) ? null : Long.valueOf(trackerCursor.getLong(createdAtIndex));
                        ((TrackerLogDao) target).dateTimeConverter.getClass();
                        LocalDateTime createdAt = DateConverters.toLocalDateTime(valueOf3);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long valueOf4 = trackerCursor.isNull(updatedAtIndex) ? null : Long.valueOf(trackerCursor.getLong(updatedAtIndex));
                        ((TrackerLogDao) target).dateTimeConverter.getClass();
                        LocalDateTime updatedAt = DateConverters.toLocalDateTime(valueOf4);
                        if (updatedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        trackerRecordEntity = new TrackerRecordEntity(string3, date, value, string4, synced, createdAt, updatedAt);
                    }
                    return trackerRecordEntity;
                } finally {
                    trackerCursor.close();
                    trackerQuery.release();
                }
            // Variant 20 reaches runStatement's default branch, the user insert, and variant 21
            // reaches loadList's session read.
            case 20:
                return runStatement();
            case 21:
                return loadList();
            // Any other variant, including 22 and above, inserts the ScheduledNotice argument
            // inside a transaction and returns the long from noticeAdapter.r, boxed as a Long.
            default:
                RoomDatabase roomDatabase8 = ((NotificationDao_Impl) target).database;
                roomDatabase8.beginTransaction();
                try {
                    Long valueOf5 = Long.valueOf(((NotificationDao_Impl) target).noticeAdapter.r((ScheduledNotice) argument));
                    ((NotificationDao_Impl) target).database.setTransactionSuccessful();
                    return valueOf5;
                } finally {
                    roomDatabase8.endTransaction();
                }
        }
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        // For variants 0 and 21, call leaves the query unreleased, so it stays usable across
        // repeated calls until the callable is garbage collected. Every other variant defers to
        // Object's finalize.
        switch (this.variant) {
            case 0:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            case 21:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

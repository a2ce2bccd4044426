/*
 * Maps rows of a prepared pregnancies query into PregnancyEntity objects, returning either the
 * first row (loadPregnancy) or every row (loadPregnancies). call picks the method from classId: 0,
 * 1 and 2 read lists, while 3 and any other value read a single row. classId also decides query
 * ownership. Variants 0, 1 and those reaching loadPregnancy's default branch release the
 * RoomSQLiteQuery when they finish. Variants 2 and 3 leave it acquired for repeated runs and
 * release it in finalize. Every branch converts three required date columns through DateConverters
 * and throws if one comes back null.
 */
package app.data.dao;

import android.database.Cursor;

import app.serialization2.DateConverters;
import pregnancy.PregnancyEntity;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PregnancyQuery implements Callable {
    /**
     * Worked dispatch: PregnancyDao passes 0 for getAll, 1 for getBySynced, 2 for observeByStatus
     * and 4 for getById. 4 matches none of the explicit checks in call or the cases in
     * loadPregnancy, so it lands in that method's default branch.
     */
    public final int classId;
    public final PregnancyDao dao;
    /**
     * Bound by the DAO before construction. This class only runs it and, depending on classId,
     * releases it.
     */
    public final androidx.room.RoomSQLiteQuery query;

    public PregnancyQuery(PregnancyDao pregnancyDao, androidx.room.RoomSQLiteQuery roomSqlQuery, int i2) {
        this.classId = i2;
        this.dao = pregnancyDao;
        this.query = roomSqlQuery;
    }

    /**
     * Returns the first row's entity, or null when the result is empty; any further rows are
     * ignored. Case 3 only closes the cursor, leaving the query for later runs, whereas the
     * default branch also releases it.
     */
    public final PregnancyEntity loadPregnancy() {
        int i2 = this.classId;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
        PregnancyDao pregnancyDao = this.dao;
        switch (i2) {
            case 3:
                androidx.room.RoomDatabase roomDatabase2 = pregnancyDao.database;
                // maybeCopy is false and no CancellationSignal is passed, so the cursor reads the
                // result directly and must be closed in finally.
                Cursor cursorQueryCursorCopy = androidx.room.util.DBUtil.query(roomDatabase2, roomSqlQuery, false, null);
                try {
                    // Columns are located by name, so the mapping does not depend on the column
                    // order of SELECT *. A missing column throws IllegalArgumentException before
                    // any row is read.
                    int iU = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "id");
                    int iU2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "remote_id");
                    int iU3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "start_date");
                    int iU4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "end_date");
                    int iU5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "created_at");
                    int iU6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "updated_at");
                    int iU7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "pregnancy_status");
                    int iU8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "status");
                    int iU9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "is_synced");
                    PregnancyEntity pregnancyEntity = null;
                    // moveToFirst returns false on an empty result, leaving the entity null.
                    if (cursorQueryCursorCopy.moveToFirst()) {
                        // Checking isNull first keeps a NULL id or remote_id as null rather than
                        // whatever getInt yields for a NULL column.
                        Integer numValueOf = cursorQueryCursorCopy.isNull(iU) ? null : Integer.valueOf(cursorQueryCursorCopy.getInt(iU));
                        Integer numValueOf2 = cursorQueryCursorCopy.isNull(iU2) ? null : Integer.valueOf(cursorQueryCursorCopy.getInt(iU2));
                        Long lValueOf = cursorQueryCursorCopy.isNull(iU3) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU3));
                        // A NULL start_date reaches fromTimestamp as null. The check below then
                        // rejects a null result, so start_date is required while end_date is not.
                        LocalDateTime localDateTimeF = DateConverters.fromTimestamp(lValueOf);
                        if (localDateTimeF == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf2 = cursorQueryCursorCopy.isNull(iU4) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU4));
                        // end_date is the one date allowed to stay null, so it has no check.
                        LocalDateTime localDateTimeF2 = DateConverters.fromTimestamp(lValueOf2);
                        Long lValueOf3 = cursorQueryCursorCopy.isNull(iU5) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU5));
                        LocalDateTime localDateTimeF3 = DateConverters.fromTimestamp(lValueOf3);
                        // created_at and updated_at are required like start_date. The exception
                        // propagates out of call after finally has closed the cursor.
                        if (localDateTimeF3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf4 = cursorQueryCursorCopy.isNull(iU6) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU6));
                        LocalDateTime localDateTimeF4 = DateConverters.fromTimestamp(lValueOf4);
                        if (localDateTimeF4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        // Argument order must match the PregnancyEntity constructor: id, remote
                        // id, four dates, pregnancy_status, status, then is_synced. Any non-zero
                        // is_synced integer becomes true.
                        pregnancyEntity = new PregnancyEntity(numValueOf, numValueOf2, localDateTimeF, localDateTimeF2, localDateTimeF3, localDateTimeF4, cursorQueryCursorCopy.getString(iU7), cursorQueryCursorCopy.getString(iU8), cursorQueryCursorCopy.getInt(iU9) != 0);
                    }
                    return pregnancyEntity;
                } finally {
                    // Only the cursor is closed here. Variant 3's query stays acquired so it can
                    // run again; finalize releases it.
                    cursorQueryCursorCopy.close();
                }
            // Reached by getById's variant 4. The mapping is the same as case 3, but the finally
            // block also releases the query, handing it back after one run.
            default:
                androidx.room.RoomDatabase roomDatabase3 = pregnancyDao.database;
                Cursor cursorQueryCursorCopy2 = androidx.room.util.DBUtil.query(roomDatabase3, roomSqlQuery, false, null);
                try {
                    int iU10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "id");
                    int iU11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "remote_id");
                    int iU12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "start_date");
                    int iU13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "end_date");
                    int iU14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "created_at");
                    int iU15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "updated_at");
                    int iU16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "pregnancy_status");
                    int iU17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "status");
                    int iU18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "is_synced");
                    PregnancyEntity pregnancyEntity2 = null;
                    // Worked example: getById(7) binds 7. If no row has id 7, moveToFirst fails
                    // and the suspended caller receives null.
                    if (cursorQueryCursorCopy2.moveToFirst()) {
                        Integer numValueOf3 = cursorQueryCursorCopy2.isNull(iU10) ? null : Integer.valueOf(cursorQueryCursorCopy2.getInt(iU10));
                        Integer numValueOf4 = cursorQueryCursorCopy2.isNull(iU11) ? null : Integer.valueOf(cursorQueryCursorCopy2.getInt(iU11));
                        Long lValueOf5 = cursorQueryCursorCopy2.isNull(iU12) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU12));
                        LocalDateTime localDateTimeF5 = DateConverters.fromTimestamp(lValueOf5);
                        if (localDateTimeF5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf6 = cursorQueryCursorCopy2.isNull(iU13) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU13));
                        LocalDateTime localDateTimeF6 = DateConverters.fromTimestamp(lValueOf6);
                        Long lValueOf7 = cursorQueryCursorCopy2.isNull(iU14) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU14));
                        LocalDateTime localDateTimeF7 = DateConverters.fromTimestamp(lValueOf7);
                        if (localDateTimeF7 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf8 = cursorQueryCursorCopy2.isNull(iU15) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU15));
                        LocalDateTime localDateTimeF8 = DateConverters.fromTimestamp(lValueOf8);
                        if (localDateTimeF8 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        pregnancyEntity2 = new PregnancyEntity(numValueOf3, numValueOf4, localDateTimeF5, localDateTimeF6, localDateTimeF7, localDateTimeF8, cursorQueryCursorCopy2.getString(iU16), cursorQueryCursorCopy2.getString(iU17), cursorQueryCursorCopy2.getInt(iU18) != 0);
                    }
                    return pregnancyEntity2;
                } finally {
                    cursorQueryCursorCopy2.close();
                    // The query is released after the cursor is closed, returning it to Room's
                    // pool for reuse.
                    roomSqlQuery.release();
                }
        }
    }

    /**
     * Collects every row into a list sized from getCount; an empty result yields an empty list,
     * never null. Cases 0 and 1 release the query after their single run. The default branch,
     * reached by the observing variant 2, keeps the query for the next Flow emission.
     */
    public final ArrayList loadPregnancies() {
        int i2 = this.classId;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
        PregnancyDao pregnancyDao = this.dao;
        switch (i2) {
            case 0:
                androidx.room.RoomDatabase roomDatabase2 = pregnancyDao.database;
                Cursor cursorQueryCursorCopy = androidx.room.util.DBUtil.query(roomDatabase2, roomSqlQuery, false, null);
                try {
                    // Column indexes are looked up once per call, before the row loop, so each row
                    // costs only indexed reads.
                    int iU = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "id");
                    int iU2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "remote_id");
                    int iU3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "start_date");
                    int iU4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "end_date");
                    int iU5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "created_at");
                    int iU6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "updated_at");
                    int iU7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "pregnancy_status");
                    int iU8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "status");
                    int iU9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "is_synced");
                    // getCount supplies the initial capacity, so the list does not regrow while
                    // rows are added.
                    ArrayList arrayList = new ArrayList(cursorQueryCursorCopy.getCount());
                    // A fresh cursor sits before the first row. The first moveToNext therefore
                    // lands on row one, and the loop stops after the last row.
                    while (cursorQueryCursorCopy.moveToNext()) {
                        Integer numValueOf = cursorQueryCursorCopy.isNull(iU) ? null : Integer.valueOf(cursorQueryCursorCopy.getInt(iU));
                        Integer numValueOf2 = cursorQueryCursorCopy.isNull(iU2) ? null : Integer.valueOf(cursorQueryCursorCopy.getInt(iU2));
                        Long lValueOf = cursorQueryCursorCopy.isNull(iU3) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU3));
                        LocalDateTime localDateTimeF = DateConverters.fromTimestamp(lValueOf);
                        // A null required date aborts the whole read and discards the rows mapped
                        // so far. finally still closes the cursor and releases the query.
                        if (localDateTimeF == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf2 = cursorQueryCursorCopy.isNull(iU4) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU4));
                        LocalDateTime localDateTimeF2 = DateConverters.fromTimestamp(lValueOf2);
                        Long lValueOf3 = cursorQueryCursorCopy.isNull(iU5) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU5));
                        LocalDateTime localDateTimeF3 = DateConverters.fromTimestamp(lValueOf3);
                        if (localDateTimeF3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf4 = cursorQueryCursorCopy.isNull(iU6) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU6));
                        LocalDateTime localDateTimeF4 = DateConverters.fromTimestamp(lValueOf4);
                        if (localDateTimeF4 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        arrayList.add(new PregnancyEntity(numValueOf, numValueOf2, localDateTimeF, localDateTimeF2, localDateTimeF3, localDateTimeF4, cursorQueryCursorCopy.getString(iU7), cursorQueryCursorCopy.getString(iU8), cursorQueryCursorCopy.getInt(iU9) != 0));
                    }
                    // Variant 0 serves getAll, whose query has no arguments bound.
                    return arrayList;
                } finally {
                    cursorQueryCursorCopy.close();
                    roomSqlQuery.release();
                }
            // Variant 1 serves getBySynced. Like case 0, it releases the query after its single
            // run.
            case 1:
                androidx.room.RoomDatabase roomDatabase3 = pregnancyDao.database;
                Cursor cursorQueryCursorCopy2 = androidx.room.util.DBUtil.query(roomDatabase3, roomSqlQuery, false, null);
                try {
                    int iU10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "id");
                    int iU11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "remote_id");
                    int iU12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "start_date");
                    int iU13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "end_date");
                    int iU14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "created_at");
                    int iU15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "updated_at");
                    int iU16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "pregnancy_status");
                    int iU17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "status");
                    int iU18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "is_synced");
                    ArrayList arrayList2 = new ArrayList(cursorQueryCursorCopy2.getCount());
                    while (cursorQueryCursorCopy2.moveToNext()) {
                        Integer numValueOf3 = cursorQueryCursorCopy2.isNull(iU10) ? null : Integer.valueOf(cursorQueryCursorCopy2.getInt(iU10));
                        Integer numValueOf4 = cursorQueryCursorCopy2.isNull(iU11) ? null : Integer.valueOf(cursorQueryCursorCopy2.getInt(iU11));
                        Long lValueOf5 = cursorQueryCursorCopy2.isNull(iU12) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU12));
                        LocalDateTime localDateTimeF5 = DateConverters.fromTimestamp(lValueOf5);
                        if (localDateTimeF5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf6 = cursorQueryCursorCopy2.isNull(iU13) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU13));
                        LocalDateTime localDateTimeF6 = DateConverters.fromTimestamp(lValueOf6);
                        Long lValueOf7 = cursorQueryCursorCopy2.isNull(iU14) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU14));
                        LocalDateTime localDateTimeF7 = DateConverters.fromTimestamp(lValueOf7);
                        if (localDateTimeF7 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf8 = cursorQueryCursorCopy2.isNull(iU15) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU15));
                        LocalDateTime localDateTimeF8 = DateConverters.fromTimestamp(lValueOf8);
                        if (localDateTimeF8 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        // The DAO bound is_synced as 1 or 0, so every row here decodes to the
                        // boolean that was asked for.
                        arrayList2.add(new PregnancyEntity(numValueOf3, numValueOf4, localDateTimeF5, localDateTimeF6, localDateTimeF7, localDateTimeF8, cursorQueryCursorCopy2.getString(iU16), cursorQueryCursorCopy2.getString(iU17), cursorQueryCursorCopy2.getInt(iU18) != 0));
                    }
                    return arrayList2;
                } finally {
                    cursorQueryCursorCopy2.close();
                    roomSqlQuery.release();
                }
            // Reached by variant 2 from observeByStatus. createFlow may call this repeatedly with
            // the same bound query, so the query must stay acquired here.
            default:
                androidx.room.RoomDatabase roomDatabase4 = pregnancyDao.database;
                Cursor cursorQueryCursorCopy3 = androidx.room.util.DBUtil.query(roomDatabase4, roomSqlQuery, false, null);
                try {
                    int iU19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "id");
                    int iU20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "remote_id");
                    int iU21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "start_date");
                    int iU22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "end_date");
                    int iU23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "created_at");
                    int iU24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "updated_at");
                    int iU25 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "pregnancy_status");
                    int iU26 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "status");
                    int iU27 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "is_synced");
                    ArrayList arrayList3 = new ArrayList(cursorQueryCursorCopy3.getCount());
                    while (cursorQueryCursorCopy3.moveToNext()) {
                        Integer numValueOf5 = cursorQueryCursorCopy3.isNull(iU19) ? null : Integer.valueOf(cursorQueryCursorCopy3.getInt(iU19));
                        Integer numValueOf6 = cursorQueryCursorCopy3.isNull(iU20) ? null : Integer.valueOf(cursorQueryCursorCopy3.getInt(iU20));
                        Long lValueOf9 = cursorQueryCursorCopy3.isNull(iU21) ? null : Long.valueOf(cursorQueryCursorCopy3.getLong(iU21));
                        LocalDateTime localDateTimeF9 = DateConverters.fromTimestamp(lValueOf9);
                        if (localDateTimeF9 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf10 = cursorQueryCursorCopy3.isNull(iU22) ? null : Long.valueOf(cursorQueryCursorCopy3.getLong(iU22));
                        LocalDateTime localDateTimeF10 = DateConverters.fromTimestamp(lValueOf10);
                        Long lValueOf11 = cursorQueryCursorCopy3.isNull(iU23) ? null : Long.valueOf(cursorQueryCursorCopy3.getLong(iU23));
                        LocalDateTime localDateTimeF11 = DateConverters.fromTimestamp(lValueOf11);
                        if (localDateTimeF11 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        Long lValueOf12 = cursorQueryCursorCopy3.isNull(iU24) ? null : Long.valueOf(cursorQueryCursorCopy3.getLong(iU24));
                        LocalDateTime localDateTimeF12 = DateConverters.fromTimestamp(lValueOf12);
                        if (localDateTimeF12 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        arrayList3.add(new PregnancyEntity(numValueOf5, numValueOf6, localDateTimeF9, localDateTimeF10, localDateTimeF11, localDateTimeF12, cursorQueryCursorCopy3.getString(iU25), cursorQueryCursorCopy3.getString(iU26), cursorQueryCursorCopy3.getInt(iU27) != 0));
                    }
                    return arrayList3;
                } finally {
                    // Only the cursor is closed. Releasing the query here would return it to the
                    // pool while the Flow can still rerun it.
                    cursorQueryCursorCopy3.close();
                }
        }
    }

    /**
     * Worked trace: classId 0 takes the final return. 1 and 2 read lists. 3 and any other value,
     * such as 4, call loadPregnancy, whose own switch then separates 3 from the rest.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i2 = this.classId;
        if (i2 != 0) {
            if (i2 == 1) {
                return loadPregnancies();
            }
            if (i2 == 2) {
                return loadPregnancies();
            }
            if (i2 != 3) {
                return loadPregnancy();
            }
            return loadPregnancy();
        }
        return loadPregnancies();
    }

    /**
     * Releases the query for variants 2 and 3, the ones whose read methods leave it acquired.
     * Other variants release it at the end of their read and only call Object's finalize here.
     * Timing follows garbage collection, so the release can come well after the last run.
     */
    @Override
    public final void finalize() throws Throwable {
        int i2 = this.classId;
        if (i2 == 2) {
            this.query.release();
            return;
        }
        if (i2 != 3) {
            super.finalize();
        } else {
            this.query.release();
        }
    }
}

/*
 * Maps every row of a prepared content-view query into a list of ContentViewEntity objects. All
 * classId values run the same column mapping and differ only in who releases the RoomSQLiteQuery.
 * Variant 1 releases it right after its run. Variants 0 and 2 keep it acquired so the same bound
 * query can run again, and finalize releases it for them.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.model.ContentViewEntity;
import app.serialization2.DateConverters;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ViewedContentQuery implements Callable {
    /**
     * 0 and 2 keep the query for reuse and release it in finalize; 1 releases it inside
     * loadViewedContents.
     */
    public final int classId;
    /**
     * Only its database field is read here, as the target of each query.
     */
    public final ContentViewLogDao dao;
    public final androidx.room.RoomSQLiteQuery query;

    public ViewedContentQuery(ContentViewLogDao contentViewLogDao, androidx.room.RoomSQLiteQuery roomSqlQuery, int i2) {
        this.classId = i2;
        this.dao = contentViewLogDao;
        this.query = roomSqlQuery;
    }

    /**
     * Returns a list sized from getCount, empty rather than null when no rows match. A missing
     * column throws before any row is read, and a NULL viewed_at throws mid-read. In both cases
     * finally still closes the cursor.
     */
    public final ArrayList loadViewedContents() {
        int i2 = this.classId;
        androidx.room.RoomSQLiteQuery roomSqlQuery = this.query;
        ContentViewLogDao contentViewLogDao = this.dao;
        switch (i2) {
            case 0:
                // maybeCopy is false and no CancellationSignal is given, so the cursor reads the
                // result directly and must be closed below.
                Cursor cursorQueryCursorCopy = androidx.room.util.DBUtil.query(contentViewLogDao.database, roomSqlQuery, false, null);
                try {
                    // Columns are found by name, so the mapping holds whatever column order the
                    // query returns.
                    int iU = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "content_id");
                    int iU2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "content_type");
                    int iU3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "viewed_at");
                    int iU4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy, "synced");
                    ArrayList arrayList = new ArrayList(cursorQueryCursorCopy.getCount());
                    while (cursorQueryCursorCopy.moveToNext()) {
                        String string = cursorQueryCursorCopy.getString(iU);
                        String string2 = cursorQueryCursorCopy.getString(iU2);
                        // A NULL viewed_at reaches fromTimestamp as null, and the null result is
                        // rejected next. Every returned entity therefore carries a view time.
                        Long lValueOf = cursorQueryCursorCopy.isNull(iU3) ? null : Long.valueOf(cursorQueryCursorCopy.getLong(iU3));
                        LocalDateTime localDateTimeF = DateConverters.fromTimestamp(lValueOf);
                        if (localDateTimeF == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        // synced is decoded from its integer form: any non-zero value is true and
                        // 0 is false.
                        arrayList.add(new ContentViewEntity(string, string2, localDateTimeF, cursorQueryCursorCopy.getInt(iU4) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed. Variant 0 keeps the query, and finalize releases
                    // it later.
                    cursorQueryCursorCopy.close();
                }
            // Variant 1 runs once: same mapping, but finally also releases the query back to
            // Room's pool after closing the cursor.
            case 1:
                Cursor cursorQueryCursorCopy2 = androidx.room.util.DBUtil.query(contentViewLogDao.database, roomSqlQuery, false, null);
                try {
                    int iU5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "content_id");
                    int iU6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "content_type");
                    int iU7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "viewed_at");
                    int iU8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy2, "synced");
                    ArrayList arrayList2 = new ArrayList(cursorQueryCursorCopy2.getCount());
                    while (cursorQueryCursorCopy2.moveToNext()) {
                        String string3 = cursorQueryCursorCopy2.getString(iU5);
                        String string4 = cursorQueryCursorCopy2.getString(iU6);
                        Long lValueOf2 = cursorQueryCursorCopy2.isNull(iU7) ? null : Long.valueOf(cursorQueryCursorCopy2.getLong(iU7));
                        LocalDateTime localDateTimeF2 = DateConverters.fromTimestamp(lValueOf2);
                        if (localDateTimeF2 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        arrayList2.add(new ContentViewEntity(string3, string4, localDateTimeF2, cursorQueryCursorCopy2.getInt(iU8) != 0));
                    }
                    return arrayList2;
                } finally {
                    cursorQueryCursorCopy2.close();
                    roomSqlQuery.release();
                }
            // Reached by variant 2. Like variant 0, it leaves the query acquired so it can run
            // again.
            default:
                Cursor cursorQueryCursorCopy3 = androidx.room.util.DBUtil.query(contentViewLogDao.database, roomSqlQuery, false, null);
                try {
                    int iU9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "content_id");
                    int iU10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "content_type");
                    int iU11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "viewed_at");
                    int iU12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQueryCursorCopy3, "synced");
                    ArrayList arrayList3 = new ArrayList(cursorQueryCursorCopy3.getCount());
                    while (cursorQueryCursorCopy3.moveToNext()) {
                        String string5 = cursorQueryCursorCopy3.getString(iU9);
                        String string6 = cursorQueryCursorCopy3.getString(iU10);
                        Long lValueOf3 = cursorQueryCursorCopy3.isNull(iU11) ? null : Long.valueOf(cursorQueryCursorCopy3.getLong(iU11));
                        LocalDateTime localDateTimeF3 = DateConverters.fromTimestamp(lValueOf3);
                        if (localDateTimeF3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        arrayList3.add(new ContentViewEntity(string5, string6, localDateTimeF3, cursorQueryCursorCopy3.getInt(iU12) != 0));
                    }
                    return arrayList3;
                } finally {
                    cursorQueryCursorCopy3.close();
                }
        }
    }

    /**
     * Every classId reaches the same method; the variant only changes the release step inside it.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i2 = this.classId;
        if (i2 != 0) {
            return i2 != 1 ? loadViewedContents() : loadViewedContents();
        }
        return loadViewedContents();
    }

    /**
     * Releases the query only for variants 0 and 2, which leave it acquired after reading. Other
     * values fall through to Object's finalize. Timing follows garbage collection, not the last
     * run.
     */
    @Override
    public final void finalize() throws Throwable {
        int i2 = this.classId;
        if (i2 == 0) {
            this.query.release();
            return;
        }
        if (i2 == 2) {
            this.query.release();
        } else {
            super.finalize();
        }
    }
}

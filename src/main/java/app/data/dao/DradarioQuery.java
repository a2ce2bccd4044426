/*
 * Turns the rows of a bound Room query on the dradario table into DradarioEntity objects, either
 * every row into a list or only the first row. The owning SymptomLogDao supplies the database and
 * the two date converters. Each column position is looked up by name once before any row is read,
 * and start_date, created_at and updated_at must convert to non-null values or the whole read
 * fails. The query stays with this callable until finalize releases it.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.model.DradarioEntity;
import app.serialization2.DateConverters;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps `dradario` rows to DradarioEntity. Unlike SavedContentQuery, kind 0 here is the
 * list form, and any other value is the single-row form.
 */
public final class DradarioQuery implements Callable {
    // 0 reads the full list, any other value reads a single row
    public final int kind;
    /**
     * Already bound by the caller; each run of call reuses it.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public final SymptomLogDao dao;

    public DradarioQuery(SymptomLogDao dao, androidx.room.RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        androidx.room.RoomSQLiteQuery query = this.statement;
        SymptomLogDao symptomLogDao = this.dao;
        switch (i) {
            case 0: {
                androidx.room.RoomDatabase database = symptomLogDao.database;
                DateConverters dateTimeConverter = symptomLogDao.dateTimeConverter;
                DateConverters dateConverter = symptomLogDao.dateConverter;
                // False skips copying the cursor into memory, and null passes no cancellation
                // signal.
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                try {
                    // getColumnIndexOrThrow throws if the result lacks the column, so a query
                    // returning fewer than these eight columns fails before any row is read.
                    int startDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dradario_type");
                    int endDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int configIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "config");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    // Capacity is the row count, so the list does not grow while it fills.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL column becomes null rather than 0, so the converter can tell a
                        // missing date from a stored zero.
                        Long startDateValue = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                        dateConverter.getClass();
                        LocalDate startDate = DateConverters.toLocalDate(startDateValue);
                        // start_date is half of the row's key and must be present; a null date
                        // aborts the whole read, and no partial list is returned.
                        if (startDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                        String type = cursor.getString(typeIndex);
                        // end_date is not checked, so whatever the converter returns for it, null
                        // included, goes into the entity.
                        LocalDate endDate = DateConverters.toLocalDate(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex)));
                        Long createdAtValue = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        dateTimeConverter.getClass();
                        LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        LocalDateTime updatedAt = DateConverters.toLocalDateTime(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                        // created_at and updated_at are checked separately, so either one coming
                        // back null fails the read.
                        if (updatedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        // Any non-zero is_synced reads as true; 1 gives true and 0 gives false.
                        arrayList.add(new DradarioEntity(startDate, type, endDate, createdAt, updatedAt, cursor.getString(configIndex), cursor.getString(statusIndex), cursor.getInt(syncedIndex) != 0));
                    }
                    // An empty result yields an empty list, never null.
                    return arrayList;
                } finally {
                    // The cursor closes in finally, also when a null check throws.
                    cursor.close();
                }
            }
            default: {
                androidx.room.RoomDatabase database = symptomLogDao.database;
                DateConverters dateTimeConverter = symptomLogDao.dateTimeConverter;
                DateConverters dateConverter = symptomLogDao.dateConverter;
                Cursor cursor = androidx.room.util.DBUtil.query(database, query, false, null);
                DradarioEntity dradarioEntity;
                try {
                    int startDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "start_date");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "dradario_type");
                    int endDateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "end_date");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int configIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "config");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    // Only the first row is read; any further matching rows are ignored.
                    if (cursor.moveToFirst()) {
                        Long startDateValue = cursor.isNull(startDateIndex) ? null : Long.valueOf(cursor.getLong(startDateIndex));
                        dateConverter.getClass();
                        LocalDate startDate = DateConverters.toLocalDate(startDateValue);
                        if (startDate == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                        String type = cursor.getString(typeIndex);
                        LocalDate endDate = DateConverters.toLocalDate(cursor.isNull(endDateIndex) ? null : Long.valueOf(cursor.getLong(endDateIndex)));
                        Long createdAtValue = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        dateTimeConverter.getClass();
                        LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                        if (createdAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        LocalDateTime updatedAt = DateConverters.toLocalDateTime(cursor.isNull(updatedAtIndex) ? null : Long.valueOf(cursor.getLong(updatedAtIndex)));
                        if (updatedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        dradarioEntity = new DradarioEntity(startDate, type, endDate, createdAt, updatedAt, cursor.getString(configIndex), cursor.getString(statusIndex), cursor.getInt(syncedIndex) != 0);
                    } else {
                        // With no matching row the result is null, which the caller must handle.
                        dradarioEntity = null;
                    }
                } finally {
                    cursor.close();
                }
                // The entity is returned only after the cursor has been closed.
                return dradarioEntity;
            }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}

/*
 * Runs a prepared symptoms_logs query for a SymptomsDao and maps the cursor rows to SymptomEntity
 * objects. queryType, fixed at construction, decides in call whether the result is a list of all
 * rows or the first row alone. It also decides whether the statement is released right after
 * reading or left for finalize. Every row needs a non-null date, created_at and updated_at after
 * conversion, or the whole read stops with IllegalStateException. Types 0, 1, 2 and 6 keep their
 * statement until finalize, so such an instance can be called repeatedly, and each call reads the
 * owner's database and converters afresh.
 */
package app.data.dao;

import android.database.Cursor;

import app.serialization2.DateConverters;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import symptoms.SymptomEntity;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SymptomLogQuery implements Callable {
    /**
     * Types 3, 4, 5 and any unlisted value release the statement after each read, while 0, 1, 2
     * and 6 leave it to finalize. Types 4 and unlisted values give one entity, and the rest give
     * lists.
     */
    public final int queryType;

    public final SymptomsDao owner;

    /**
     * Bound by the caller before construction; this class only runs and releases it and never
     * rebinds it.
     */
    public final RoomSQLiteQuery query;

    public SymptomLogQuery(SymptomsDao symptomsDao, RoomSQLiteQuery roomSqlQuery, int queryType) {
        this.queryType = queryType;
        this.owner = symptomsDao;
        this.query = roomSqlQuery;
    }

    /**
     * List mapper shared by six types. Every branch maps rows identically, so the switch decides
     * only whether the statement is released in finally.
     */
    public final ArrayList querySymptomLogs() {
        switch (this.queryType) {
            // Used for type 0; the statement stays bound for later calls and is released in
            // finalize.
            case 0: {
                RoomDatabase database = this.owner.database;
                // Only the date-time converter is kept in a local; the date converter is read from
                // the owner at each row.
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                // Runs the query with no cancellation signal and without copying the cursor. The
                // finally below closes the cursor even when mapping throws.
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    // Indices are looked up by name once, before the loop, so a result missing any
                    // of the six columns throws IllegalArgumentException before any row is read.
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // Sized from the row count so the list does not grow while filling; an empty
                    // result gives an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        // Declared early but filled only once created_at has converted, and it
                        // stays null when the updated_at column is SQL NULL.
                        Long updatedAtValue = null;
                        Long dateValue;
                        // SQL NULL is passed on as a null Long instead of being read as a number,
                        // so the converter sees the missing value.
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        // getClass() only checks that the owner's dateConverter field is non-null;
                        // toLocalDate itself is static.
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        // A null date ends the whole read with IllegalStateException. Rows already
                        // mapped are discarded, and the cursor is still closed.
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            // Any non-zero integer counts as synced, so a stored 2 reads as true
                            // and 0 as false.
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            // created_at follows the same null-preserving read as date before
                            // conversion.
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            // Null check on the local converter only; toLocalDateTime is static
                            // and is used again for updated_at below with no second check.
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            // created_at and updated_at must both convert to non-null values,
                            // checked in that order, so the first missing one throws.
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    // Values go to the constructor in table order: id, date,
                                    // status, sync flag, created time, updated time.
                                    list.add(new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt));
                                } else {
                                    // The messages name the type and not the column; this one
                                    // means updated_at converted to null.
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                // This one means created_at converted to null.
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            // This one means the date column converted to null.
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    }
                    // Returned only after every row has mapped; the statement is not released
                    // here.
                    return list;
                } finally {
                    // Closes the cursor on both the normal and the exception path, while the
                    // statement stays bound for type 0.
                    cursor.close();
                }
            }
            // Type 1 maps exactly like type 0 and also leaves the statement to finalize.
            case 1: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // For example, a result of three valid rows gives a list of three in cursor
                    // order, but if the second row's date is NULL the call throws and returns no
                    // list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    // moveToNext starts before the first row, so the first call lands on row one
                    // and the loop ends after the last row.
                    while (cursor.moveToNext()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            // status is read with no null check and passed to the entity as
                            // stored.
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    list.add(new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt));
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here; releasing type 1's statement is left to
                    // finalize.
                    cursor.close();
                }
            }
            // Type 2 is the third list type whose statement is left to finalize.
            case 2: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                // Each call runs the bound query again and builds a fresh list; nothing is cached
                // between calls.
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                // updated_at is read only after created_at has converted, so a row
                                // whose created_at is NULL throws before updated_at is looked at.
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    list.add(new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt));
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            // Type 3 maps the same rows but releases the statement as soon as reading ends, so the
            // instance must not be called a second time.
            case 3: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // For example, two valid rows give a two-element list, and the statement is
                    // released once that list is returned.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    list.add(new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt));
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    }
                    return list;
                } finally {
                    // The cursor closes first and the statement is then released, both even when a
                    // row throws, and finalize skips type 3.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // Type 5 behaves like type 3: it gives a list, releases the statement in finally and
            // leaves nothing for finalize.
            case 5: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    // With zero rows the loop never runs, an empty list is returned, and the
                    // statement is still released.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    list.add(new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt));
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // call reaches this branch only with type 6, since other unlisted types go to
            // querySymptomLog; finalize releases the statement for 6.
            default: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                // The mapping matches the listed cases, and only the absence of a release in
                // finally sets it apart from types 3 and 5.
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    list.add(new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt));
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    }
                    // Leaves the statement bound until finalize.
                    return list;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Single-row mapper: reads only the first row and returns null for an empty result, ignoring
     * any extra rows. Both branches release the statement in finally, so an instance that reaches
     * here is used up after one call.
     */
    public final SymptomEntity querySymptomLog() {
        switch (this.queryType) {
            // Type 4 is the only listed type routed here; its row rules match the list mapper's.
            case 4: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    // Column lookup runs even when the result is empty, so a missing column throws
                    // instead of returning null.
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    SymptomEntity symptomEntity;
                    // moveToFirst is false on an empty result, which gives null; one row with a
                    // NULL date instead throws IllegalStateException.
                    if (cursor.moveToFirst()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            // Same order of non-null checks as in the list mapper: created_at
                            // first, then updated_at.
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    symptomEntity = new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt);
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    } else {
                        symptomEntity = null;
                    }
                    // Null here means no row, never a row with missing fields, because those
                    // throw.
                    return symptomEntity;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            // call sends every type not listed there here, for example 7 or -1, and this branch
            // maps and releases like type 4.
            default: {
                RoomDatabase database = this.owner.database;
                DateConverters dateTimeConverter = this.owner.dateTimeConverter;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = androidx.room.util.DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptom_id");
                    int dateIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int isSyncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    SymptomEntity symptomEntity;
                    // The cursor is never moved past the first row.
                    if (cursor.moveToFirst()) {
                        int symptomId = cursor.getInt(symptomIdIndex);
                        Long updatedAtValue = null;
                        Long dateValue;
                        if (cursor.isNull(dateIndex)) {
                            dateValue = null;
                        } else {
                            dateValue = Long.valueOf(cursor.getLong(dateIndex));
                        }
                        this.owner.dateConverter.getClass();
                        LocalDate date = DateConverters.toLocalDate(dateValue);
                        if (date != null) {
                            String status = cursor.getString(statusIndex);
                            boolean isSynced;
                            if (cursor.getInt(isSyncedIndex) != 0) {
                                isSynced = true;
                            } else {
                                isSynced = false;
                            }
                            Long createdAtValue;
                            if (cursor.isNull(createdAtIndex)) {
                                createdAtValue = null;
                            } else {
                                createdAtValue = Long.valueOf(cursor.getLong(createdAtIndex));
                            }
                            dateTimeConverter.getClass();
                            LocalDateTime createdAt = DateConverters.toLocalDateTime(createdAtValue);
                            if (createdAt != null) {
                                if (!cursor.isNull(updatedAtIndex)) {
                                    updatedAtValue = Long.valueOf(cursor.getLong(updatedAtIndex));
                                }
                                LocalDateTime updatedAt = DateConverters.toLocalDateTime(updatedAtValue);
                                if (updatedAt != null) {
                                    symptomEntity = new SymptomEntity(symptomId, date, status, isSynced, createdAt, updatedAt);
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                        }
                    } else {
                        symptomEntity = null;
                    }
                    return symptomEntity;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }

    /**
     * Types 0, 1, 2, 3, 5 and 6 return an ArrayList of entities, and type 4 and every unlisted
     * type return one SymptomEntity or null. A caller must cast the Object result to the shape its
     * type selects.
     */
    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                return querySymptomLogs();
            case 1:
                return querySymptomLogs();
            case 2:
                return querySymptomLogs();
            case 3:
                return querySymptomLogs();
            case 4:
                return querySymptomLog();
            case 5:
                return querySymptomLogs();
            // Type 6 is the only type that lands on the list mapper's default branch.
            case 6:
                return querySymptomLogs();
            // Any unlisted type, negatives included, lands on the single-row mapper's default
            // branch.
            default:
                return querySymptomLog();
        }
    }

    // Queries whose cursor reading does not release the statement release it here.
    @Override
    public final void finalize() throws Throwable {
        // Release for types 0, 1, 2 and 6 therefore waits until the instance is garbage-collected,
        // and their statement stays held until then.
        switch (this.queryType) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            case 2:
                this.query.release();
                return;
            case 6:
                this.query.release();
                return;
            // Types 3, 4, 5 and unlisted values released their statement after reading, so only
            // the superclass finalize runs for them.
            default:
                super.finalize();
                return;
        }
    }
}

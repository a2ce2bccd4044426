/*
 * Maps rows from a bound saved_content query into LikeEntity objects, as kind selects: either the
 * first row only or every row into a list. The owning SavedContentDao supplies the database and
 * the date converter, and the query stays with this callable until finalize releases it. liked_at
 * is the only converted column, and a null conversion fails the read.
 */
package app.data.dao;

import android.database.Cursor;

import app.data.model.LikeEntity;
import app.serialization2.DateConverters;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SavedContentQuery implements Callable {
    // 0 reads a single row, any other value reads the full list
    public final int kind;
    /**
     * Bound by the caller and reused on every run of call.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public final SavedContentDao dao;

    public SavedContentQuery(SavedContentDao dao, androidx.room.RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        androidx.room.RoomSQLiteQuery query = this.statement;
        SavedContentDao savedContentDao = this.dao;
        switch (i) {
            case 0: {
                // Starts as null so that a result with no rows returns null.
                LikeEntity result = null;
                Long likedAtValue = null;
                // The cursor is not copied into memory, and no cancellation signal is passed.
                Cursor cursor = androidx.room.util.DBUtil.query(savedContentDao.database, query, false, null);
                try {
                    // Each lookup throws if the column is missing from the result, before any row
                    // is read.
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int likedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "liked_at");
                    int parametersIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    // Only the first row is mapped; any others are ignored.
                    if (cursor.moveToFirst()) {
                        String id = cursor.getString(idIndex);
                        String type = cursor.getString(typeIndex);
                        // A NULL liked_at stays null instead of becoming 0, so the check below can
                        // reject it.
                        if (!cursor.isNull(likedAtIndex)) {
                            likedAtValue = Long.valueOf(cursor.getLong(likedAtIndex));
                        }
                        savedContentDao.converter.getClass();
                        LocalDateTime likedAt = DateConverters.toLocalDateTime(likedAtValue);
                        // liked_at is required, so a row without it fails the whole read with
                        // IllegalStateException.
                        if (likedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        // is_synced becomes true for any non-zero value.
                        result = new LikeEntity(id, type, likedAt, cursor.getString(parametersIndex), cursor.getString(statusIndex), cursor.getInt(syncedIndex) != 0);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = androidx.room.util.DBUtil.query(savedContentDao.database, query, false, null);
                try {
                    int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int likedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "liked_at");
                    int parametersIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                    int statusIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "status");
                    int syncedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_synced");
                    // Sized to the row count so the list does not grow while it fills; an empty
                    // result gives an empty list.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String type = cursor.getString(typeIndex);
                        // Set fresh for each row, so one row's value never carries into the next.
                        Long likedAtValue;
                        if (cursor.isNull(likedAtIndex)) {
                            likedAtValue = null;
                        } else {
                            likedAtValue = Long.valueOf(cursor.getLong(likedAtIndex));
                        }
                        savedContentDao.converter.getClass();
                        LocalDateTime likedAt = DateConverters.toLocalDateTime(likedAtValue);
                        if (likedAt == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDateTime', but it was NULL.");
                        }
                        arrayList.add(new LikeEntity(id, type, likedAt, cursor.getString(parametersIndex), cursor.getString(statusIndex), cursor.getInt(syncedIndex) != 0));
                    }
                    // Returned only after every row is mapped; a throw inside the loop leaves no
                    // partial list.
                    return arrayList;
                } finally {
                    // The finally block closes the cursor on both the normal and the failing path.
                    cursor.close();
                }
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

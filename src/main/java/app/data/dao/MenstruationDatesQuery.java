/*
 * Reads a one-column result of stored date values and converts each to a LocalDate, returning them
 * in cursor order through call. The writer supplies both the database and the date converters, and
 * mode only decides whether the query is released right after the read or when the object is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.serialization2.DateConverters;
import androidx.room.RoomSQLiteQuery;

/**
 * Loads the menstruation dates. Mode 0 releases the query after reading, mode 1 in finalize().
 */
public final class MenstruationDatesQuery implements Callable {
    public final int mode;
    public final ContentPreviewWriter writer;
    public final RoomSQLiteQuery query;

    public MenstruationDatesQuery(ContentPreviewWriter writer, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.writer = writer;
        this.query = query;
    }

    public final ArrayList<LocalDate> loadDates() {
        Cursor cursor = androidx.room.util.DBUtil.query(writer.database, query, false, null);
        ArrayList<LocalDate> dates;
        try {
            // Sized from the row count; an empty result returns an empty list.
            dates = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only column 0 is read, whatever its name; SQL NULL is passed on as a null Long.
                Long value = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                // getClass() throws NullPointerException if keyMapper is null, before the static
                // conversion runs.
                writer.keyMapper.getClass();
                LocalDate date = DateConverters.toLocalDate(value);
                // Every row needs a date, so one NULL or unconvertible value fails the whole load
                // after the cursor is closed.
                if (date == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.time.LocalDate', but it was NULL.");
                }
                dates.add(date);
            }
        } finally {
            cursor.close();
            if (mode == 0) {
                query.release();
            }
        }
        return dates;
    }

    @Override
    public final Object call() {
        return loadDates();
    }

    @Override
    public final void finalize() throws Throwable {
        switch (mode) {
            case 1:
                query.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}

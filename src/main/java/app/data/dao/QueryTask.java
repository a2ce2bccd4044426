/*
 * Runs a prepared preview query against the owner's database and maps the rows to ContentPreview.
 * Kind 0 returns a list of every row, and any other kind returns the first row or null. Columns
 * are looked up by name, so the query can select them in any order as long as content_id, type and
 * parameters are present.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.model.ContentPreview;
import androidx.room.RoomSQLiteQuery;

public final class QueryTask implements Callable {
    public final int kind;
    public final ContentDao2 owner;
    public final RoomSQLiteQuery statement;

    public QueryTask(ContentDao2 owner, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        RoomSQLiteQuery statement = this.statement;
        ContentDao2 owner = this.owner;
        switch (kind) {
            case 0: {
                // The finally closes the cursor and releases the statement back to Room's pool, so
                // the statement must not be used after call returns.
                Cursor cursor = androidx.room.util.DBUtil.query(owner.database, statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if a column is missing. The finally still
                    // closes the cursor and releases the statement.
                    int contentIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int paramsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                    // The list is sized from the row count, so it does not grow while it is
                    // filled.
                    ArrayList destination = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String contentId = cursor.getString(contentIdIndex);
                        String type = cursor.getString(typeIndex);
                        String params = cursor.getString(paramsIndex);
                        destination.add(new ContentPreview(contentId, type, params));
                    }
                    return destination;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
            default: {
                ContentPreview preview = null;
                Cursor cursor = androidx.room.util.DBUtil.query(owner.database, statement, false, null);
                try {
                    int contentIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
                    int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int paramsIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
                    // Rows after the first are ignored, and an empty result leaves preview null.
                    if (cursor.moveToFirst()) {
                        String contentId = cursor.getString(contentIdIndex);
                        String type = cursor.getString(typeIndex);
                        String params = cursor.getString(paramsIndex);
                        preview = new ContentPreview(contentId, type, params);
                    }
                    return preview;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }
    }
}

/*
 * Runs one batch write on the content preview tables as a Room Callable. call handles kind 1
 * itself, returning the inserted row ids, and passes every other kind to executeVoid, which yields
 * Unit. Each write goes through the adapters and database held by the ContentPreviewLoader, and
 * each is committed only if setTransactionSuccessful is reached before endTransaction.
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ContentSectionBatchTask implements Callable {

    // 0 and the default insert the list, 1 inserts and returns the row ids, 2 deletes sections by id
    public final int kind;

    public final ContentPreviewLoader dao;

    /**
     * Entities to insert for kinds other than 2; for kind 2 the section ids, each of which must be
     * a String.
     */
    public final List ids;

    public ContentSectionBatchTask(ContentPreviewLoader contentPreviewLoader, List list, int i) {
        this.kind = i;
        this.dao = contentPreviewLoader;
        this.ids = list;
    }

    public final Unit executeVoid() {
        Unit unit;
        int i = this.kind;
        List list = this.ids;
        ContentPreviewLoader contentPreviewLoader = this.dao;
        switch (i) {
            case 0: {
                RoomDatabase roomDatabase = contentPreviewLoader.database;
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in the
                // finally block rolls the batch back, so no part of the list is kept.
                roomDatabase.beginTransaction();
                try {
                    contentPreviewLoader.collectionPreviews.insert(list);
                    roomDatabase.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            case 2: {
                StringBuilder builder = new StringBuilder("DELETE FROM content_section_v2 WHERE section_id IN (");
                int size = list.size();
                // For a list of three ids this yields DELETE FROM content_section_v2 WHERE
                // section_id IN (?,?,?), one placeholder per element.
                androidx.room.util.StringUtil.appendPlaceholders(builder, size);
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = contentPreviewLoader.database.compileStatement(sql);
                // SQLite bind positions start at 1, so the ids fill positions 1 to size in list
                // order.
                int index = 1;
                for (String sectionId : (List<String>) list) {
                    statement.bindString(index, sectionId);
                    index++;
                }
                RoomDatabase roomDatabase = contentPreviewLoader.database;
                // The statement is compiled and bound before the transaction starts; only the
                // delete itself runs inside it.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Reached from call only for kinds below 0 or above 2, since call handles kind 1
            // without executeVoid.
            default: {
                RoomDatabase roomDatabase = contentPreviewLoader.database;
                roomDatabase.beginTransaction();
                try {
                    contentPreviewLoader.sectionPreviews.insert(list);
                    roomDatabase.setTransactionSuccessful();
                    unit = Unit.INSTANCE;
                    return unit;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        ContentPreviewLoader contentPreviewLoader = this.dao;
        switch (i) {
            case 0:
                return executeVoid();
            case 1:
                RoomDatabase roomDatabase = contentPreviewLoader.database;
                roomDatabase.beginTransaction();
                try {
                    // Kind 1 returns the row ids produced for the whole list rather than Unit.INSTANCE.
                    java.util.List rowIds = contentPreviewLoader.expertBindings.insertAndReturnIdsList(this.ids);
                    roomDatabase.setTransactionSuccessful();
                    return rowIds;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 2:
                return executeVoid();
            default:
                return executeVoid();
        }
    }
}

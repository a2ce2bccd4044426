/*
 * Runs a prepared Room query whose rows become ChatEntity objects, reading thirteen named columns
 * by index. Kind 0 returns the first row or null and releases the statement as soon as the cursor
 * closes. Every other kind returns a list of all rows and keeps the statement until finalize.
 * Nullable columns are checked with isNull before reading, and the initialMessages text is decoded
 * through the DAO's converter.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import chat.ChatEntity;
import androidx.room.RoomSQLiteQuery;

/** Kind 0 loads the first matching item and releases the statement; kind 1 loads all matching items. */
public final class ContentItemQueryCallable implements Callable {
	/**
	 * Selects the branch in call() and finalize(): 0 is single-row mode and any other value is
	 * list mode.
	 */
	public final int kind;
	/**
	 * Supplies both the database the query runs on and the converter used for initialMessages.
	 */
	public final ContentDao repository;
	public final RoomSQLiteQuery statement;

	public ContentItemQueryCallable(ContentDao contentDao, RoomSQLiteQuery sqlQuery, int kind) {
		this.kind = kind;
		this.repository = contentDao;
		this.statement = sqlQuery;
	}

	/**
	 * Column indexes are resolved by name before any row is read, so a result missing any of the
	 * columns throws from getColumnIndexOrThrow before any entity is built.
	 */
	@Override
	public final Object call() {
		String articleId;
		Object entity;
		switch (this.kind) {
			case 0: {
				Cursor cursor = androidx.room.util.DBUtil.query(this.repository.database, this.statement, false, null);
				try {
					int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int internalTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "internalTitle");
					int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
					int previewDataIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previewData");
					int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
					int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptomId");
					int maxLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxLevel");
					int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int subtitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
					int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
					int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
					int articleIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
					int initialMessagesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "initialMessages");
					// Only the first row is read. With no rows the result is null, and any extra
					// rows are ignored.
					if (cursor.moveToFirst()) {
						// symptomId, subtitle, updatedAt and articleId may be SQL NULL and map to
						// Java null, while title and createdAt are read directly with getString.
						Integer symptomId = cursor.isNull(symptomIdIndex) ? null : Integer.valueOf(cursor.getInt(symptomIdIndex));
						String title = cursor.getString(titleIndex);
						String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
						String createdAt = cursor.getString(createdAtIndex);
						String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
						if (cursor.isNull(articleIdIndex)) {
							articleId = null;
						} else {
							articleId = cursor.getString(articleIdIndex);
						}
						entity = new ChatEntity(cursor.getInt(idIndex), cursor.getString(internalTitleIndex), cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex), cursor.isNull(previewDataIndex) ? null : cursor.getString(previewDataIndex), cursor.getString(typeIndex), symptomId, cursor.getInt(maxLevelIndex), title, subtitle, createdAt, updatedAt, articleId, this.repository.converter.decodeList(cursor.getString(initialMessagesIndex)));
					} else {
						entity = null;
					}
					// The finally block still runs after this return, closing the cursor and
					// releasing the statement, so this kind-0 callable is done with its statement
					// after one call.
					return entity;
				} finally {
					cursor.close();
					this.statement.release();
				}
			}
			// Handles kind 1 and every other non-zero kind.
			default: {
				Cursor cursor = androidx.room.util.DBUtil.query(this.repository.database, this.statement, false, null);
				try {
					int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
					int internalTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "internalTitle");
					int imageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
					int previewDataIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "previewData");
					int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
					int symptomIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "symptomId");
					int maxLevelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "maxLevel");
					int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
					int subtitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "subtitle");
					int createdAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
					int updatedAtIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
					int articleIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
					int initialMessagesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "initialMessages");
					// Presized to the row count; an empty result yields an empty list, never null.
					ArrayList arrayList = new ArrayList(cursor.getCount());
					while (cursor.moveToNext()) {
						int id = cursor.getInt(idIndex);
						String internalTitle = cursor.getString(internalTitleIndex);
						String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
						String previewData = cursor.isNull(previewDataIndex) ? null : cursor.getString(previewDataIndex);
						String type = cursor.getString(typeIndex);
						Integer symptomId = cursor.isNull(symptomIdIndex) ? null : Integer.valueOf(cursor.getInt(symptomIdIndex));
						int maxLevel = cursor.getInt(maxLevelIndex);
						String title = cursor.getString(titleIndex);
						String subtitle = cursor.isNull(subtitleIndex) ? null : cursor.getString(subtitleIndex);
						String createdAt = cursor.getString(createdAtIndex);
						String updatedAt = cursor.isNull(updatedAtIndex) ? null : cursor.getString(updatedAtIndex);
						if (cursor.isNull(articleIdIndex)) {
							articleId = null;
						} else {
							articleId = cursor.getString(articleIdIndex);
						}
						// Rows are appended in cursor order, so the list keeps whatever ordering
						// the query applies.
						arrayList.add(new ChatEntity(id, internalTitle, imageUrl, previewData, type, symptomId, maxLevel, title, subtitle, createdAt, updatedAt, articleId, this.repository.converter.decodeList(cursor.getString(initialMessagesIndex))));
					}
					return arrayList;
				} finally {
					// Only the cursor is closed here. The statement stays acquired for later calls
					// and is released in finalize().
					cursor.close();
				}
			}
		}
	}

	/**
	 * Releases the statement in list mode, which never releases it in call(). Single-row mode
	 * already released it, so for kind 0 this only defers to Object.finalize.
	 */
	@Override
	public final void finalize() throws Throwable {
		switch (this.kind) {
			case 1:
				this.statement.release();
				return;
			default:
				super.finalize();
				return;
		}
	}
}

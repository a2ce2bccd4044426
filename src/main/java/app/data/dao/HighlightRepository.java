/*
 * Provides Room-backed access to highlight records: it reads single highlights, inserts and
 * removes them, and resolves last watched dates by highlight id. Writes go through
 * WatchedStatusCallable and reads through HighlightQueryCallable, each run with
 * CoroutinesRoom.execute on the shared database. Those callables read the converter fields while
 * they map cursor rows.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.Iterator;

import app.data.model.HighlightInfo;
import app.database.queries.InsertAdapter;
import app.database.queries.MultiTableDeleteQuery;
import app.serialization2.DateConverters;
import app.serialization2.LogListCodec;
import app.serialization2.LogListDecoder;
import app.util3.ResourceUtils;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import java.util.List;
import kotlin.coroutines.Continuation;
import androidx.collection.ArrayMap;
import app.nav.compose.TransitionFactory;
import tech.torravel.mia.data.database.AppDatabase;

public final class HighlightRepository extends ResourceUtils implements HighlightQueries {
	public final LogListCodec listConverter = new LogListCodec();
	public final LogListDecoder itemsConverter = new LogListDecoder();
	/**
	 * The same database is used for every query, transaction and adapter created here.
	 */
	public final RoomDatabase database;
	public final InsertAdapter insertionAdapter;
	/**
	 * Built with kind 1; flushChunk passes each highlight to it through WatchedStatusCallable.
	 */
	public final HighlightMutation deletionAdapter;
	public final DateConverters watchedDateConverter = new DateConverters();

	public HighlightRepository(AppDatabase appDatabase) {
		this.database = appDatabase;
		this.insertionAdapter = new InsertAdapter(this, appDatabase, 19);
		new HighlightMutation(this, appDatabase, 0);
		this.deletionAdapter = new HighlightMutation(this, appDatabase, 1);
		new MultiTableDeleteQuery(this, appDatabase, 2);
	}

	@Override
	public final Object flushChunk(Object entity, kotlin.coroutines.Continuation continuation) {
		// Runs kind 1 of WatchedStatusCallable, which hands the highlight to deletionAdapter
		// inside a transaction and returns Unit.
		return androidx.room.CoroutinesRoom.execute(this.database, true, new WatchedStatusCallable(this, (HighlightInfo) entity, 1), continuation);
	}

	@Override
	public final Object loadChunk(Object entity, kotlin.coroutines.Continuation continuation) {
		// Runs kind 0, which inserts the highlight and returns the new row id as a Long.
		return androidx.room.CoroutinesRoom.execute(this.database, true, new WatchedStatusCallable(this, (HighlightInfo) entity, 0), continuation);
	}

	/** Fills the map's values with the last watched date of each highlight id it holds as a key. */
	public final void loadWatchedStatuses(ArrayMap arrayMap) {
		java.util.Set keySet = arrayMap.keySet();
		java.util.Set keyStore = keySet;
		// An empty map needs no query, and its values stay as they were.
		if (keyStore.isEmpty()) {
			return;
		}
		// Too many keys for a single statement: fetch in batches instead.
		if (arrayMap.size() > 999) {
			androidx.room.util.RelationUtil.recursiveFetchArrayMap(arrayMap, false, (kotlin.jvm.functions.Function1) new TransitionFactory(7, this));
			return;
		}
		// Builds an IN list with one placeholder per key. For example, keys a, b and c give IN
		// (?,?,?), bound to a, b and c in iteration order at positions 1 to 3.
		StringBuilder builder = new StringBuilder("SELECT `last_watched_date`,`highlight_id` FROM `highlight_watched_status` WHERE `highlight_id` IN (");
		int count = keyStore.size();
		androidx.room.util.StringUtil.appendPlaceholders(builder, count);
		builder.append(")");
		RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire(builder.toString(), count);
		Iterator it = keySet.iterator();
		int argIndex = 1;
		while (it.hasNext()) {
			sqlQuery.bindString(argIndex, (String) it.next());
			argIndex++;
		}
		Cursor cursor = androidx.room.util.DBUtil.query(this.database, sqlQuery, false, null);
		try {
			// A result without highlight_id leaves every value untouched.
			int highlightIdIndex = androidx.room.util.CursorUtil.getColumnIndex(cursor, "highlight_id");
			if (highlightIdIndex == -1) {
				return;
			}
			while (cursor.moveToNext()) {
				String highlightId = cursor.getString(highlightIdIndex);
				// Skips rows whose id is not a key, so the map never gains new entries.
				if (arrayMap.containsKey(highlightId)) {
					Long timestamp = null;
					// Column 0 is last_watched_date because of the SELECT column order. A NULL
					// date passes null to toLocalDate.
					if (!cursor.isNull(0)) {
						timestamp = Long.valueOf(cursor.getLong(0));
					}
					arrayMap.put(highlightId, DateConverters.toLocalDate(timestamp));
				}
			}
		} finally {
			cursor.close();
		}
	}

    @Override
    public final Object getHighlight(String id, Continuation<? super HighlightInfo> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM highlights WHERE id=?", 1);
        query.bindString(1, id);
        // Kind 1 of the callable reads just the first matching row, so this resolves to null when
        // no highlight has the id. The statement is released after that one run.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new HighlightQueryCallable(this, query, 1), continuation);
    }
}

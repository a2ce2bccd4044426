/*
 * Writes one highlight through the repository inside a database transaction. Kind 0 inserts it and
 * returns the new row id; any other kind passes it to the deletion adapter and returns Unit. The
 * transaction is marked successful only after the write returns, so endTransaction rolls back if
 * the adapter throws.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.HighlightInfo;
import kotlin.Unit;
import androidx.room.RoomDatabase;

/** Kind 0 inserts the highlight and returns its row id; any other kind passes it to the deletion adapter. */
public final class WatchedStatusCallable implements Callable {
	public final int kind;
	public final HighlightInfo highlight;
	public final HighlightRepository repository;

	public WatchedStatusCallable(HighlightRepository highlightRepository, HighlightInfo highlightInfo, int kind) {
		this.kind = kind;
		this.repository = highlightRepository;
		this.highlight = highlightInfo;
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				HighlightRepository highlightRepository = this.repository;
				HighlightInfo highlightInfo = this.highlight;
				RoomDatabase roomDatabase = highlightRepository.database;
				roomDatabase.beginTransaction();
				try {
					Long rowId = highlightRepository.insertionAdapter.insertAndReturnId(highlightInfo);
					roomDatabase.setTransactionSuccessful();
					// The row id from insertAndReturnId is returned as a Long, and the finally
					// block still ends the transaction first.
					return rowId;
				} finally {
					roomDatabase.endTransaction();
				}
			}
			default: {
				HighlightRepository highlightRepository = this.repository;
				HighlightInfo highlightInfo = this.highlight;
				RoomDatabase roomDatabase = highlightRepository.database;
				roomDatabase.beginTransaction();
				try {
					highlightRepository.deletionAdapter.handle(highlightInfo);
					roomDatabase.setTransactionSuccessful();
					// Deletion yields no value, so Unit.INSTANCE is returned to satisfy Callable.
					return Unit.INSTANCE;
				} finally {
					roomDatabase.endTransaction();
				}
			}
		}
	}
}

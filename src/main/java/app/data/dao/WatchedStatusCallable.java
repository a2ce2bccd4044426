package app.data.dao;

import java.util.concurrent.Callable;

import app.data.model.HighlightInfo;
import kotlin.Unit;
import r2.RoomDatabase;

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
				// q() follows the insert, so an adapter that throws skips it, while l() runs in
				// finally either way. The returned Long is the adapter's result, passed through
				// unchanged.
				roomDatabase.c();
				try {
					Long rowId = highlightRepository.insertionAdapter.r(highlightInfo);
					roomDatabase.q();
					return rowId;
				} finally {
					roomDatabase.l();
				}
			}
			default: {
				HighlightRepository highlightRepository = this.repository;
				HighlightInfo highlightInfo = this.highlight;
				RoomDatabase roomDatabase = highlightRepository.database;
				roomDatabase.c();
				try {
					highlightRepository.deletionAdapter.n(highlightInfo);
					roomDatabase.q();
					// Deletion yields no value, so Unit.a is returned to satisfy Callable.
					return Unit.a;
				} finally {
					roomDatabase.l();
				}
			}
		}
	}
}

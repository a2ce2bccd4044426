/*
 * Runs prepared Room queries and maps the rows to HighlightInfo or ContentPreviewWithDate objects.
 * Each read happens inside a database transaction that is marked successful only after every row
 * has been mapped, so endTransaction commits on success and rolls back if mapping throws. call()
 * handles the single-highlight kind itself and sends every other kind through query(), which
 * switches on the same kind. The single-highlight kind releases its statement right after reading;
 * the list kinds keep theirs until finalize. The preview list gets its dates from the repository's
 * loadWatchedStatuses.
 */
package app.data.dao;

import android.database.Cursor;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.data.model.ContentPreview;
import app.data.model.ContentPreviewWithDate;
import app.data.model.HighlightInfo;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.collection.ArrayMap;

/**
 * Kind 0 lists highlights, kind 1 loads a single highlight and kind 2 lists content previews
 * together with their last watched dates.
 */
public final class HighlightQueryCallable implements Callable {
	/**
	 * 0 lists highlights, 1 loads one highlight, and any other value lists content previews;
	 * call(), query() and finalize() all branch on it.
	 */
	public final int kind;
	/**
	 * Gives access to the database, the two list converters and the watched-date lookup used while
	 * mapping rows.
	 */
	public final HighlightRepository repository;
	public final RoomSQLiteQuery statement;

	public HighlightQueryCallable(HighlightRepository highlightRepository, RoomSQLiteQuery sqlQuery, int kind) {
		this.kind = kind;
		this.repository = highlightRepository;
		this.statement = sqlQuery;
	}

	@Override
	public final Object call() {
		// Kind 0 and the default both go through query(), which repeats the switch on kind to pick
		// the highlight list or the preview list.
		switch (this.kind) {
			case 0:
				return query();
			case 1: {
				HighlightRepository highlightRepository = this.repository;
				RoomSQLiteQuery sqlQuery = this.statement;
				RoomDatabase roomDatabase = highlightRepository.database;
				// The read is wrapped in a transaction that is marked successful only after the
				// row has been mapped.
				roomDatabase.beginTransaction();
				try {
					Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, sqlQuery, false, null);
					HighlightInfo highlightInfo = null;
					try {
						// Every index is resolved by name up front. getColumnIndexOrThrow throws
						// if the result lacks any of these 24 columns.
						int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
						int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
						int previewTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_title");
						int previewTextColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_text_color");
						int previewImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_image_url");
						int previewCardColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_card_color");
						int storiesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "stories");
						int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
						int adultContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_adult_content");
						int medicalExpertIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "medical_expert_id");
						int watchedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watched");
						int paidFromPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "paid_from_position");
						int referencePositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reference_position");
						int referenceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_id");
						int referencePreviewTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_preview_title");
						int referencePreviewImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_preview_image");
						int referenceTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_type");
						int referencePaidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_is_paid");
						int variantIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "variant");
						int previewTextPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_text_position");
						int hasVideoStoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "has_video_story");
						int totalStoriesCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_stories_count");
						int videoStoriesCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "video_stories_count");
						int totalVideoDurationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_video_duration");
						// Only the first row is mapped. An empty result leaves highlightInfo null,
						// which is still returned after the transaction is marked successful.
						if (cursor.moveToFirst()) {
							String id = cursor.getString(idIndex);
							String title = cursor.getString(titleIndex);
							String previewTitle = cursor.isNull(previewTitleIndex) ? null : cursor.getString(previewTitleIndex);
							int previewTextColor = cursor.getInt(previewTextColorIndex);
							String previewImageUrl = cursor.isNull(previewImageUrlIndex) ? null : cursor.getString(previewImageUrlIndex);
							int previewCardColor = cursor.getInt(previewCardColorIndex);
							// Integer flag columns become booleans by comparing with 0, so
							// is_adult_content 1 gives true and 0 gives false. The nullable flags
							// become null, Boolean.TRUE or Boolean.FALSE. stories is decoded with
							// listConverter, and reference_position is decoded with itemsConverter
							// only when the column is not NULL.
							highlightInfo = new HighlightInfo(id, title, previewTitle, previewTextColor, previewImageUrl, previewCardColor, highlightRepository.listConverter.decodeList(cursor.getString(storiesIndex)), cursor.getString(typeIndex), cursor.getInt(adultContentIndex) != 0, cursor.isNull(medicalExpertIdIndex) ? null : cursor.getString(medicalExpertIdIndex), cursor.getInt(watchedIndex) != 0, cursor.isNull(paidFromPositionIndex) ? null : Integer.valueOf(cursor.getInt(paidFromPositionIndex)), cursor.isNull(referencePositionIndex) ? null : highlightRepository.itemsConverter.decodeList(cursor.isNull(referencePositionIndex) ? null : cursor.getString(referencePositionIndex)), cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex), cursor.isNull(referencePreviewTitleIndex) ? null : cursor.getString(referencePreviewTitleIndex), cursor.isNull(referencePreviewImageIndex) ? null : cursor.getString(referencePreviewImageIndex), cursor.isNull(referenceTypeIndex) ? null : cursor.getString(referenceTypeIndex), cursor.isNull(referencePaidIndex) ? null : Boolean.valueOf(cursor.getInt(referencePaidIndex) != 0), cursor.getString(variantIndex), cursor.isNull(previewTextPositionIndex) ? null : cursor.getString(previewTextPositionIndex), cursor.isNull(hasVideoStoryIndex) ? null : Boolean.valueOf(cursor.getInt(hasVideoStoryIndex) != 0), cursor.isNull(totalStoriesCountIndex) ? null : Integer.valueOf(cursor.getInt(totalStoriesCountIndex)), cursor.isNull(videoStoriesCountIndex) ? null : Integer.valueOf(cursor.getInt(videoStoriesCountIndex)), cursor.isNull(totalVideoDurationIndex) ? null : Integer.valueOf(cursor.getInt(totalVideoDurationIndex)));
						}
						// Reached only if mapping did not throw; without this call endTransaction
						// would roll back.
						roomDatabase.setTransactionSuccessful();
						return highlightInfo;
					} finally {
						cursor.close();
						// Releasing here makes this kind-1 callable single-use, which is why
						// finalize() leaves its statement alone.
						sqlQuery.release();
					}
				} finally {
					// Runs after the inner finally, so the cursor is closed and the statement
					// released before the transaction ends.
					roomDatabase.endTransaction();
				}
			}
			default:
				return query();
		}
	}

	/**
	 * Kind 0 builds the highlight list. Any other kind builds the preview list, including kind 1
	 * if this is called directly rather than through call().
	 */
	public final ArrayList query() {
		switch (this.kind) {
			case 0: {
				RoomDatabase roomDatabase = this.repository.database;
				roomDatabase.beginTransaction();
				try {
					Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.statement, false, null);
					try {
						// Same 24-column mapping as the single-highlight path, applied to every
						// row.
						int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
						int titleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "title");
						int previewTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_title");
						int previewTextColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_text_color");
						int previewImageUrlIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_image_url");
						int previewCardColorIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_card_color");
						int storiesIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "stories");
						int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
						int adultContentIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "is_adult_content");
						int medicalExpertIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "medical_expert_id");
						int watchedIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "watched");
						int paidFromPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "paid_from_position");
						int referencePositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "reference_position");
						int referenceIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_id");
						int referencePreviewTitleIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_preview_title");
						int referencePreviewImageIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_preview_image");
						int referenceTypeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_type");
						int referencePaidIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_reference_is_paid");
						int variantIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "variant");
						int previewTextPositionIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "preview_text_position");
						int hasVideoStoryIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "has_video_story");
						int totalStoriesCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_stories_count");
						int videoStoriesCountIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "video_stories_count");
						int totalVideoDurationIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "total_video_duration");
						// Presized to the row count; no rows gives an empty list rather than null.
						ArrayList arrayList = new ArrayList(cursor.getCount());
						while (cursor.moveToNext()) {
							arrayList.add(new HighlightInfo(cursor.getString(idIndex), cursor.getString(titleIndex), cursor.isNull(previewTitleIndex) ? null : cursor.getString(previewTitleIndex), cursor.getInt(previewTextColorIndex), cursor.isNull(previewImageUrlIndex) ? null : cursor.getString(previewImageUrlIndex), cursor.getInt(previewCardColorIndex), this.repository.listConverter.decodeList(cursor.getString(storiesIndex)), cursor.getString(typeIndex), cursor.getInt(adultContentIndex) != 0, cursor.isNull(medicalExpertIdIndex) ? null : cursor.getString(medicalExpertIdIndex), cursor.getInt(watchedIndex) != 0, cursor.isNull(paidFromPositionIndex) ? null : Integer.valueOf(cursor.getInt(paidFromPositionIndex)), cursor.isNull(referencePositionIndex) ? null : this.repository.itemsConverter.decodeList(cursor.isNull(referencePositionIndex) ? null : cursor.getString(referencePositionIndex)), cursor.isNull(referenceIdIndex) ? null : cursor.getString(referenceIdIndex), cursor.isNull(referencePreviewTitleIndex) ? null : cursor.getString(referencePreviewTitleIndex), cursor.isNull(referencePreviewImageIndex) ? null : cursor.getString(referencePreviewImageIndex), cursor.isNull(referenceTypeIndex) ? null : cursor.getString(referenceTypeIndex), cursor.isNull(referencePaidIndex) ? null : Boolean.valueOf(cursor.getInt(referencePaidIndex) != 0), cursor.getString(variantIndex), cursor.isNull(previewTextPositionIndex) ? null : cursor.getString(previewTextPositionIndex), cursor.isNull(hasVideoStoryIndex) ? null : Boolean.valueOf(cursor.getInt(hasVideoStoryIndex) != 0), cursor.isNull(totalStoriesCountIndex) ? null : Integer.valueOf(cursor.getInt(totalStoriesCountIndex)), cursor.isNull(videoStoriesCountIndex) ? null : Integer.valueOf(cursor.getInt(videoStoriesCountIndex)), cursor.isNull(totalVideoDurationIndex) ? null : Integer.valueOf(cursor.getInt(totalVideoDurationIndex))));
						}
						roomDatabase.setTransactionSuccessful();
						return arrayList;
					} finally {
						// Only the cursor is closed. The statement stays acquired so this callable
						// can run again, and it is released in finalize().
						cursor.close();
					}
				} finally {
					roomDatabase.endTransaction();
				}
			}
			default: {
				RoomDatabase roomDatabase = this.repository.database;
				roomDatabase.beginTransaction();
				try {
					// Passing true here, unlike the other queries, lets DBUtil copy the result
					// into an in-memory cursor, which this path walks twice.
					Cursor cursor = androidx.room.util.DBUtil.query(roomDatabase, this.statement, true, null);
					try {
						int contentIdIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
						int typeIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "type");
						int parametersIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "parameters");
						// Collect the content ids first, then resolve their watched dates in one pass.
						ArrayMap watchedDates = new ArrayMap(0);
						while (cursor.moveToNext()) {
							// Each content id becomes a key with a null value. Duplicate ids
							// collapse into one key, but every row still gets its own preview
							// below.
							watchedDates.put(cursor.getString(contentIdIndex), null);
						}
						// Rewinds to before the first row so the second loop's moveToNext starts
						// at row 0 again. Without it the preview list would come back empty.
						cursor.moveToPosition(-1);
						// Fills the map values in place with LocalDate values; ids with no watched
						// record keep null.
						this.repository.loadWatchedStatuses(watchedDates);
						ArrayList previews = new ArrayList(cursor.getCount());
						while (cursor.moveToNext()) {
							// The date is looked up by the row's content id. For example, with
							// rows for ids a and b where only a has a watched record, the previews
							// get a's date and null respectively.
							previews.add(new ContentPreviewWithDate(new ContentPreview(cursor.getString(contentIdIndex), cursor.getString(typeIndex), cursor.getString(parametersIndex)), (LocalDate) watchedDates.get(cursor.getString(contentIdIndex))));
						}
						roomDatabase.setTransactionSuccessful();
						return previews;
					} finally {
						cursor.close();
					}
				} finally {
					roomDatabase.endTransaction();
				}
			}
		}
	}

	/**
	 * Releases the statement for kinds 0 and 2, which keep it through call(). Kind 1 already
	 * released it, so for kind 1 and any other kind only Object.finalize runs.
	 */
	@Override
	public final void finalize() throws Throwable {
		switch (this.kind) {
			case 0:
				this.statement.release();
				return;
			case 2:
				this.statement.release();
				return;
			default:
				super.finalize();
				return;
		}
	}
}

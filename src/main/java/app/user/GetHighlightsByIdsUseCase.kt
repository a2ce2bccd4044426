/*
 * Loads the highlights whose ids the repository's settings flow currently holds, reading them
 * straight from the highlights table with a hand-built IN query. The id list sets both the
 * placeholder count and the bound arguments. The cursor is read inside one Room transaction, and
 * each row is converted field by field into HighlightInfo. The rows are then mapped to PromoModel
 * and sorted with the repository's readQueue comparator. Statement, cursor and transaction are
 * each closed in finally blocks, in reverse order of opening.
 */
package app.user

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import kotlinx.coroutines.flow.first
import app.coroutine2.AppLocalDataSource
import app.cycle4.PreviewRepository
import app.data.model.HighlightInfo
import app.mapper.toPromoModel
import androidx.room.util.appendPlaceholders
import androidx.room.util.query
import state.ContextHolder

/**
 * Takes no parameters: everything runAsync needs comes from the injected PreviewRepository.
 */
class GetHighlightsByIdsUseCase(private val highlightsRepository: PreviewRepository) : ContextHolder() {

    override suspend fun runAsync(): List<PromoModel> {
        // first() takes only the current emission and stops collecting, so later changes to the
        // active ids do not rerun this query.
        val activeHighlightIds = highlightsRepository.observeSettings().first()
        // The cast throws ClassCastException if dbSource is not an AppLocalDataSource; the DAO
        // supplies the database and both list converters used below.
        val dao = (highlightsRepository.dbSource as AppLocalDataSource).database.highlightRepository()
        val query = buildString {
            append("SELECT * FROM highlights WHERE id IN (")
            // Room's helper appends one ? per id, comma-separated; with ids ["a", "b"] the SQL
            // becomes SELECT * FROM highlights WHERE id IN (?,?).
            appendPlaceholders(this, activeHighlightIds.size)
            append(")")
        }
        // acquire hands out a pooled statement sized for the argument count; it is released in the
        // inner finally below.
        val stmt = RoomSQLiteQuery.acquire(query, activeHighlightIds.size)
        // SQLite bind indexes start at 1, hence index + 1: "a" goes to slot 1 and "b" to slot 2.
        activeHighlightIds.forEachIndexed { index, id ->
            stmt.bindString(index + 1, id)
        }
        val db = dao.database
        // Throws when called on the main thread unless the database allows main-thread queries, so
        // callers must reach this method off it.
        db.assertNotMainThread()
        // The read runs in an explicit transaction; if anything throws before
        // setTransactionSuccessful, endTransaction in the outer finally rolls it back.
        db.beginTransaction()
        val highlights = try {
            // false means the cursor is not copied into memory first, and null means no
            // cancellation signal; the cursor stays open until the inner finally.
            val _cursor = query(db, stmt, false, null)
            try {
                // Column positions are looked up once, before the loop. Each call throws
                // IllegalArgumentException if the result lacks that column, so a schema without
                // any of these names fails here and not row by row.
                val _cursorIndexOfId = getColumnIndexOrThrow(_cursor, "id")
                val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                val _cursorIndexOfPreviewTitle = getColumnIndexOrThrow(_cursor, "preview_title")
                val _cursorIndexOfPreviewTextColor = getColumnIndexOrThrow(_cursor, "preview_text_color")
                val _cursorIndexOfPreviewImageUrl = getColumnIndexOrThrow(_cursor, "preview_image_url")
                val _cursorIndexOfPreviewCardColor = getColumnIndexOrThrow(_cursor, "preview_card_color")
                val _cursorIndexOfStories = getColumnIndexOrThrow(_cursor, "stories")
                val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
                val _cursorIndexOfIsAdultContent = getColumnIndexOrThrow(_cursor, "is_adult_content")
                val _cursorIndexOfMedicalExpertId = getColumnIndexOrThrow(_cursor, "medical_expert_id")
                val _cursorIndexOfWatched = getColumnIndexOrThrow(_cursor, "watched")
                val _cursorIndexOfPaidFromPosition = getColumnIndexOrThrow(_cursor, "paid_from_position")
                val _cursorIndexOfReferencePosition = getColumnIndexOrThrow(_cursor, "reference_position")
                val _cursorIndexOfContentReferenceId = getColumnIndexOrThrow(_cursor, "content_reference_id")
                val _cursorIndexOfContentReferencePreviewTitle = getColumnIndexOrThrow(_cursor, "content_reference_preview_title")
                val _cursorIndexOfContentReferencePreviewImage = getColumnIndexOrThrow(_cursor, "content_reference_preview_image")
                val _cursorIndexOfContentReferenceType = getColumnIndexOrThrow(_cursor, "content_reference_type")
                val _cursorIndexOfContentReferenceIsPaid = getColumnIndexOrThrow(_cursor, "content_reference_is_paid")
                val _cursorIndexOfVariant = getColumnIndexOrThrow(_cursor, "variant")
                val _cursorIndexOfPreviewTextPosition = getColumnIndexOrThrow(_cursor, "preview_text_position")
                val _cursorIndexOfHasVideoStory = getColumnIndexOrThrow(_cursor, "has_video_story")
                val _cursorIndexOfTotalStoriesCount = getColumnIndexOrThrow(_cursor, "total_stories_count")
                val _cursorIndexOfVideoStoriesCount = getColumnIndexOrThrow(_cursor, "video_stories_count")
                val _cursorIndexOfTotalVideoDuration = getColumnIndexOrThrow(_cursor, "total_video_duration")
                val _result = mutableListOf<HighlightInfo>()
                // Each row becomes one HighlightInfo; no matching rows leaves _result empty, and
                // the method then returns an empty list.
                while (_cursor.moveToNext()) {
                    val _item: HighlightInfo
                    val _tmpId: String
                    // Columns whose HighlightInfo field is non-null (id, title, both colors,
                    // stories, type, is_adult_content, watched, variant) are read without an
                    // isNull check; every other column is checked first and kept as null.
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                    val _tmpPreviewTitle: String?
                    if (_cursor.isNull(_cursorIndexOfPreviewTitle)) {
                        _tmpPreviewTitle = null
                    } else {
                        _tmpPreviewTitle = _cursor.getString(_cursorIndexOfPreviewTitle)
                    }
                    val _tmpPreviewTextColor: Int
                    _tmpPreviewTextColor = _cursor.getInt(_cursorIndexOfPreviewTextColor)
                    val _tmpPreviewImageUrl: String?
                    if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
                        _tmpPreviewImageUrl = null
                    } else {
                        _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl)
                    }
                    val _tmpPreviewCardColor: Int
                    _tmpPreviewCardColor = _cursor.getInt(_cursorIndexOfPreviewCardColor)
                    val _tmpStories: List<String>
                    val _tmp: String
                    _tmp = _cursor.getString(_cursorIndexOfStories)
                    // stories is stored as one string and turned into List<String> by the DAO's
                    // listConverter.
                    _tmpStories = dao.listConverter.decodeList(_tmp)
                    val _tmpType: String
                    _tmpType = _cursor.getString(_cursorIndexOfType)
                    val _tmpIsAdultContent: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsAdultContent)
                    // Booleans are stored as integers: 0 gives false, any other value gives true.
                    _tmpIsAdultContent = _tmp_1 != 0
                    val _tmpMedicalExpertId: String?
                    if (_cursor.isNull(_cursorIndexOfMedicalExpertId)) {
                        _tmpMedicalExpertId = null
                    } else {
                        _tmpMedicalExpertId = _cursor.getString(_cursorIndexOfMedicalExpertId)
                    }
                    val _tmpWatched: Boolean
                    val _tmp_2: Int
                    _tmp_2 = _cursor.getInt(_cursorIndexOfWatched)
                    _tmpWatched = _tmp_2 != 0
                    val _tmpPaidFromPosition: Int?
                    if (_cursor.isNull(_cursorIndexOfPaidFromPosition)) {
                        _tmpPaidFromPosition = null
                    } else {
                        _tmpPaidFromPosition = _cursor.getInt(_cursorIndexOfPaidFromPosition)
                    }
                    val _tmpReferencePosition: List<Int>?
                    val _tmp_3: String?
                    if (_cursor.isNull(_cursorIndexOfReferencePosition)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfReferencePosition)
                    }
                    // reference_position keeps null as null; only a stored string is decoded, by
                    // itemsConverter, into List<Int>.
                    _tmpReferencePosition = if (_tmp_3 == null) {
                        null
                    } else {
                        dao.itemsConverter.decodeList(_tmp_3)
                    }
                    val _tmpContentReferenceId: String?
                    if (_cursor.isNull(_cursorIndexOfContentReferenceId)) {
                        _tmpContentReferenceId = null
                    } else {
                        _tmpContentReferenceId = _cursor.getString(_cursorIndexOfContentReferenceId)
                    }
                    val _tmpContentReferencePreviewTitle: String?
                    if (_cursor.isNull(_cursorIndexOfContentReferencePreviewTitle)) {
                        _tmpContentReferencePreviewTitle = null
                    } else {
                        _tmpContentReferencePreviewTitle = _cursor.getString(_cursorIndexOfContentReferencePreviewTitle)
                    }
                    val _tmpContentReferencePreviewImage: String?
                    if (_cursor.isNull(_cursorIndexOfContentReferencePreviewImage)) {
                        _tmpContentReferencePreviewImage = null
                    } else {
                        _tmpContentReferencePreviewImage = _cursor.getString(_cursorIndexOfContentReferencePreviewImage)
                    }
                    val _tmpContentReferenceType: String?
                    if (_cursor.isNull(_cursorIndexOfContentReferenceType)) {
                        _tmpContentReferenceType = null
                    } else {
                        _tmpContentReferenceType = _cursor.getString(_cursorIndexOfContentReferenceType)
                    }
                    val _tmpContentReferenceIsPaid: Boolean?
                    val _tmp_4: Int?
                    if (_cursor.isNull(_cursorIndexOfContentReferenceIsPaid)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _cursor.getInt(_cursorIndexOfContentReferenceIsPaid)
                    }
                    // Nullable booleans keep three states: SQL NULL stays null, 0 becomes false
                    // and any other integer becomes true.
                    _tmpContentReferenceIsPaid = _tmp_4?.let { it != 0 }
                    val _tmpVariant: String
                    _tmpVariant = _cursor.getString(_cursorIndexOfVariant)
                    val _tmpPreviewTextPosition: String?
                    val _tmp_5: String?
                    if (_cursor.isNull(_cursorIndexOfPreviewTextPosition)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _cursor.getString(_cursorIndexOfPreviewTextPosition)
                    }
                    // preview_text_position is passed through as the stored string, with no
                    // conversion.
                    _tmpPreviewTextPosition = _tmp_5
                    val _tmpHasVideoStory: Boolean?
                    val _tmp_6: Int?
                    if (_cursor.isNull(_cursorIndexOfHasVideoStory)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHasVideoStory)
                    }
                    _tmpHasVideoStory = _tmp_6?.let { it != 0 }
                    val _tmpTotalStoriesCount: Int?
                    if (_cursor.isNull(_cursorIndexOfTotalStoriesCount)) {
                        _tmpTotalStoriesCount = null
                    } else {
                        _tmpTotalStoriesCount = _cursor.getInt(_cursorIndexOfTotalStoriesCount)
                    }
                    val _tmpVideoStoriesCount: Int?
                    if (_cursor.isNull(_cursorIndexOfVideoStoriesCount)) {
                        _tmpVideoStoriesCount = null
                    } else {
                        _tmpVideoStoriesCount = _cursor.getInt(_cursorIndexOfVideoStoriesCount)
                    }
                    val _tmpTotalVideoDuration: Int?
                    if (_cursor.isNull(_cursorIndexOfTotalVideoDuration)) {
                        _tmpTotalVideoDuration = null
                    } else {
                        _tmpTotalVideoDuration = _cursor.getInt(_cursorIndexOfTotalVideoDuration)
                    }
                    // The columns are passed in the order that HighlightInfo declares its fields.
                    _item = HighlightInfo(
                        _tmpId,
                        _tmpTitle,
                        _tmpPreviewTitle,
                        _tmpPreviewTextColor,
                        _tmpPreviewImageUrl,
                        _tmpPreviewCardColor,
                        _tmpStories,
                        _tmpType,
                        _tmpIsAdultContent,
                        _tmpMedicalExpertId,
                        _tmpWatched,
                        _tmpPaidFromPosition,
                        _tmpReferencePosition,
                        _tmpContentReferenceId,
                        _tmpContentReferencePreviewTitle,
                        _tmpContentReferencePreviewImage,
                        _tmpContentReferenceType,
                        _tmpContentReferenceIsPaid,
                        _tmpVariant,
                        _tmpPreviewTextPosition,
                        _tmpHasVideoStory,
                        _tmpTotalStoriesCount,
                        _tmpVideoStoriesCount,
                        _tmpTotalVideoDuration,
                    )
                    _result.add(_item)
                }
                // The transaction is marked successful only after every row is read, so a failure
                // while converting any row ends it without this flag.
                db.setTransactionSuccessful()
                _result
            } finally {
                // Closing the cursor and releasing the statement run whether or not the loop
                // threw, and both happen before endTransaction; release returns the statement to
                // Room's pool.
                _cursor.close()
                stmt.release()
            }
        } finally {
            db.endTransaction()
        }
        // toPromoModel runs after the transaction has ended. sortedWith is stable, so the
        // readQueue comparator decides the final order, and rows it ranks equal keep the cursor's
        // order, which the SQL leaves unspecified.
        return highlights.map { it.toPromoModel() }.sortedWith(highlightsRepository.readQueue)
    }
}

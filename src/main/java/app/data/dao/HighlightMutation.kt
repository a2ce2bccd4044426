/*
 * Binds a HighlightInfo to one of two statements on the highlights table, chosen by index: 0
 * selects a delete by id, and any other value selects a full-row update. Room's
 * EntityDeletionOrUpdateAdapter takes its SQL from createQuery and calls bind for each entity.
 * bind always delegates to bindEntity. Because createQuery and bindEntity switch on the same
 * index, the placeholders and the bound values always match. outer supplies the converter for the
 * stories list.
 */
package app.data.dao

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import app.data.model.HighlightInfo
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tech.torravel.mia.data.database.AppDatabase

class HighlightMutation(
    val outer: HighlightRepository,
    database: AppDatabase,
    val index: Int,
) : EntityDeletionOrUpdateAdapter<HighlightInfo>(database) {
    /**
     * The update lists 24 SET columns plus one WHERE placeholder, so it needs 25 bound values.
     * UPDATE OR ABORT makes a constraint failure undo only this statement.
     */
    public override fun createQuery(): String = when (index) {
        0 -> "DELETE FROM `highlights` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `highlights` SET `id` = ?,`title` = ?,`preview_title` = ?,`preview_text_color` = ?,`preview_image_url` = ?,`preview_card_color` = ?,`stories` = ?,`type` = ?,`is_adult_content` = ?,`medical_expert_id` = ?,`watched` = ?,`paid_from_position` = ?,`reference_position` = ?,`content_reference_id` = ?,`content_reference_preview_title` = ?,`content_reference_preview_image` = ?,`content_reference_type` = ?,`content_reference_is_paid` = ?,`variant` = ?,`preview_text_position` = ?,`has_video_story` = ?,`total_stories_count` = ?,`video_stories_count` = ?,`total_video_duration` = ? WHERE `id` = ?"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: HighlightInfo) = when (index) {
        0 -> bindEntity(statement, entity)
        else -> bindEntity(statement, entity)
    }

    fun bindEntity(statement: SupportSQLiteStatement, entity: HighlightInfo) = when (index) {
        // The delete has a single placeholder, which takes the id.
        0 -> statement.bindString(1, entity.id)
        else -> {
            // Positions 1 to 24 follow the SET column order. The id is bound again at 25 for the
            // WHERE clause, so the row is matched by the entity's id.
            statement.bindString(1, entity.id)
            statement.bindString(2, entity.title)
            // Each nullable field binds SQL NULL when absent, so the column is cleared rather than
            // left unchanged.
            if (entity.subtitle == null) statement.bindNull(3) else statement.bindString(3, entity.subtitle)
            statement.bindLong(4, entity.order.toLong())
            if (entity.coverUrl == null) statement.bindNull(5) else statement.bindString(5, entity.coverUrl)
            statement.bindLong(6, entity.storyCount.toLong())
            // The stories list is turned into a single string by outer's converter before binding.
            statement.bindString(7, outer.listConverter.encodeList(entity.stories))
            statement.bindString(8, entity.type)
            // Booleans are stored as integers, with true as 1 and false as 0.
            statement.bindLong(9, (if (entity.isVisible) 1 else 0).toLong())
            if (entity.previewText == null) statement.bindNull(10) else statement.bindString(10, entity.previewText)
            statement.bindLong(11, (if (entity.isWatched) 1 else 0).toLong())
            if (entity.durationSeconds == null) statement.bindNull(12) else statement.bindLong(12, entity.durationSeconds.toLong())
            // Stored as a JSON array of integers.
            val tagsJson: String? = if (entity.tags == null) {
                null
            } else {
                // For example, tags [3, 7] are encoded as the text "[3,7]". Null tags stay SQL
                // NULL rather than the text "null".
                Json.Default.encodeToString(ListSerializer(Int.serializer()), entity.tags)
            }
            if (tagsJson == null) statement.bindNull(13) else statement.bindString(13, tagsJson)
            if (entity.textColor == null) statement.bindNull(14) else statement.bindString(14, entity.textColor)
            if (entity.cardColor == null) statement.bindNull(15) else statement.bindString(15, entity.cardColor)
            if (entity.cardPosition == null) statement.bindNull(16) else statement.bindString(16, entity.cardPosition)
            if (entity.cardStyle == null) statement.bindNull(17) else statement.bindString(17, entity.cardStyle)
            // Nullable booleans keep three states: null binds NULL, true binds 1 and false binds
            // 0.
            val isPremiumValue: Long? = if (entity.isPremium == null) null else (if (entity.isPremium == true) 1 else 0).toLong()
            if (isPremiumValue == null) statement.bindNull(18) else statement.bindLong(18, isPremiumValue)
            statement.bindString(19, entity.variant)
            if (entity.textPosition == null) statement.bindNull(20) else statement.bindString(20, entity.textPosition)
            val hasVideoValue: Long? = if (entity.hasVideo == null) null else (if (entity.hasVideo == true) 1 else 0).toLong()
            if (hasVideoValue == null) statement.bindNull(21) else statement.bindLong(21, hasVideoValue)
            if (entity.startPosition == null) statement.bindNull(22) else statement.bindLong(22, entity.startPosition.toLong())
            if (entity.endPosition == null) statement.bindNull(23) else statement.bindLong(23, entity.endPosition.toLong())
            if (entity.viewCount == null) statement.bindNull(24) else statement.bindLong(24, entity.viewCount.toLong())
            statement.bindString(25, entity.id)
        }
    }
}

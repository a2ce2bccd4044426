/*
 * Describes a content collection as a data class, so equality and copy cover every field.
 */
package app.data.model

import java.time.LocalDateTime

/**
 * createdAt and updatedAt stay strings while syncTime is a LocalDateTime; previewTextColor is an
 * Int here but a String in CollectionPreviewParamsSerializable.
 */
data class ContentCollectionEntity(
    val id: String,
    val collectionTitle: String,
    val createdAt: String,
    val description: String,
    val imageUrl: String,
    val isAdultContent: Boolean,
    val isPaid: Boolean,
    val medicalExpertId: String?,
    val medicalExpertRole: String?,
    val previewImageUrl: String,
    val previewTextColor: Int,
    val previewTitle: String,
    val title: String,
    val type: String,
    val updatedAt: String,
    val variant: String,
    val syncTime: LocalDateTime,
    val sortingContentIds: List<String>
)

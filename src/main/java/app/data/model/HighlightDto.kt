/*
 * Serializable shape of a highlight record that kotlinx.serialization maps, holding titles, image
 * URLs, lesson ids and an optional nested expert preview.
 */
package app.data.model

import kotlinx.serialization.Serializable
import network.model.MedicalExpertPreviewApiModel

/**
 * This is a plain class, not a data class, so equality is by reference, and createdAt stays a raw
 * String.
 */
@Serializable
class HighlightDto(
    val title: String,
    val internalTitle: String,
    val previewTitle: String,
    val position: Int,
    val previewImageUrl: String,
    val imageUrl: String,
    val isFree: Boolean,
    val lessonsIds: List<String>,
    val hasStories: Boolean,
    val createdAt: String,
    val subtitle: String?,
    val status: MedicalExpertPreviewApiModel?
)

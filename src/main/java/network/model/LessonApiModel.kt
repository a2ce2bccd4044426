/*
 * One lesson of CourseApiModel's lessons list, decoded from snake_case JSON keys.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * videoId and documentId may be null; duration is required.
 */
@Serializable
data class LessonApiModel(
    val id: String,
    val title: String,
    @SerialName("internal_title") val internalTitle: String?,
    val description: String?,
    @SerialName("image_url") val imageUrl: String,
    val type: String,
    @SerialName("video_id") val videoId: String?,
    val duration: Int,
    @SerialName("document_id") val documentId: String?,
    @SerialName("is_paid") val isPaid: Boolean,
)

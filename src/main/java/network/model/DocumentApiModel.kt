/*
 * One entry of CourseApiModel's documents list, decoded from snake_case JSON keys.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * fileUrl and isPaid are required; imageUrl and description may be null.
 */
@Serializable
data class DocumentApiModel(
    val id: String,
    val title: String,
    @SerialName("internal_title") val internalTitle: String?,
    @SerialName("image_url") val imageUrl: String?,
    val description: String?,
    @SerialName("file_url") val fileUrl: String,
    @SerialName("is_paid") val isPaid: Boolean,
)

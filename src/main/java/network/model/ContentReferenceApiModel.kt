/*
 * Serializable API shape for referenced content, mapping the snake_case JSON keys to previewTitle,
 * previewImage and isPaid.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentReferenceApiModel(
    val id: String,
    @SerialName("preview_title") val previewTitle: String?,
    @SerialName("preview_image_url") val previewImage: String?,
    val type: String,
    @SerialName("is_paid") val isPaid: Boolean,
)

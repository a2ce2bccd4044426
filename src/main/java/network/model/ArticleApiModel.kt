/*
 * Holds one article as read from the network. The @SerialName annotations map snake_case wire keys
 * onto Kotlin properties, and only title and medicalExpertRole may hold null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArticleApiModel(
    val id: String,
    val html: String,
    @SerialName("image_url")
    val imageUrl: String,
    @SerialName("is_adult_content")
    val isAdultContent: Boolean,
    @SerialName("is_paid")
    val isPaid: Boolean,
    @SerialName("medical_expert")
    val medicalExpertRole: String?,
    @SerialName("preview_image_url")
    val previewImageUrl: String,
    @SerialName("preview_text_color")
    val previewTextColor: String,
    @SerialName("preview_title")
    val previewTitle: String,
    val type: String,
    val title: String?,
)

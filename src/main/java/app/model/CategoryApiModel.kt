package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * textId and articleLinkId may be null. title and description hold one text per string key.
 * The backend serves these as the symptom categories (GET symptoms/categories).
 */
@Serializable
data class CategoryApiModel(
    @SerialName("id") val id: Int,
    @SerialName("text_id") val textId: String?,
    @SerialName("title") val title: Map<String, String>,
    @SerialName("description") val description: Map<String, String>,
    @SerialName("type") val type: String,
    @SerialName("article_link_id") val articleLinkId: String?,
    @SerialName("content") val content: List<Int>
)

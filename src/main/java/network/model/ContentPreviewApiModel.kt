package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * A content item in a list (library section, collection, courses, saved content): its id, type and
 * the preview parameters of that type, kept as raw JSON (the preview row stores them as they come).
 */
@Serializable
data class ContentPreviewApiModel(
    val id: String,
    val type: String,
    @SerialName("liked_at") val likedAt: String?,
    val parameters: JsonElement,
)

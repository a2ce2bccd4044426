package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A page of saved content changes: the previews added and deleted, liked_at set. */
@Serializable
data class ContentSavingLogsResponse(
    @SerialName("total_pages") val totalPages: Int,
    val add: List<ContentPreviewApiModel>,
    val delete: List<ContentPreviewApiModel>,
)

package network.model

import kotlinx.serialization.Serializable

/**
 * No SerialName annotations here, so wire keys are these camelCase property names unless the Json
 * instance sets a naming strategy. Only medicalExpert and medicalExpertRole may be null.
 */
@Serializable
data class ContentCollectionApiModel(
    val collectionTitle: String,
    val content: List<ContentPreviewApiModel>,
    val createdAt: String,
    val description: String,
    val id: String,
    val imageUrl: String,
    val isAdultContent: Boolean,
    val isPaid: Boolean,
    val medicalExpert: MedicalExpertPreviewApiModel?,
    val medicalExpertRole: String?,
    val previewImageUrl: String,
    val previewTextColor: String,
    val previewTitle: String,
    val title: String,
    val type: String,
    val updatedAt: String,
    val variant: String,
)

package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire keys are those of the compiled serializer (snake_case). Only medicalExpert and
 * medicalExpertRole may be null.
 */
@Serializable
data class ContentCollectionApiModel(
    @SerialName("collection_title") val collectionTitle: String,
    val content: List<ContentPreviewApiModel>,
    @SerialName("created_at") val createdAt: String,
    val description: String,
    val id: String,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("is_adult_content") val isAdultContent: Boolean,
    @SerialName("is_paid") val isPaid: Boolean,
    @SerialName("medical_expert") val medicalExpert: MedicalExpertPreviewApiModel?,
    @SerialName("medical_expert_role") val medicalExpertRole: String?,
    @SerialName("preview_image_url") val previewImageUrl: String,
    @SerialName("preview_text_color") val previewTextColor: String,
    @SerialName("preview_title") val previewTitle: String,
    val title: String,
    val type: String,
    @SerialName("updated_at") val updatedAt: String,
    val variant: String,
)

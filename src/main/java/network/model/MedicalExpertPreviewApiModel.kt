/*
 * Data class for an expert preview; nullable fields have no defaults, so the format expects every
 * key, and three properties use snake_case keys through @SerialName.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tech.torravel.mia.data.network.model.MedicalExpertPreviewApiModel")
data class MedicalExpertPreviewApiModel(
    val id: String,
    val name: String,
    val bio: String,
    @SerialName("preview_image_url")
    val previewImageUrl: String,
    val category: String?,
    val degree: String?,
    val speciality: String?,
    val country: String?,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
)

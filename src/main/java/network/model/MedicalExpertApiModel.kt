/*
 * Holds one medical expert record, mapping snake_case keys to camelCase properties. Note that
 * "education_milestones" maps to educationalMilestones. No property has a default value, so under
 * default settings every key must appear in the input, even those that accept null.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tech.torravel.mia.data.network.model.MedicalExpertApiModel")
data class MedicalExpertApiModel(
    val id: String,
    val name: String,
    val bio: String,
    @SerialName("preview_image_url") val previewImageUrl: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("updated_at") val updatedAt: String,
    @SerialName("profile_background") val profileBackground: String,
    val category: String,
    val degree: String?,
    val speciality: String,
    val country: String?,
    val details: String?,
    @SerialName("education_milestones") val educationalMilestones: String?,
    @SerialName("career_milestones") val careerMilestones: String?,
    @SerialName("about_me") val aboutMe: String?
)

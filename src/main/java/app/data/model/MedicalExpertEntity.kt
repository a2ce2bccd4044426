/*
 * Flat record of a medical expert's profile, with required identity and image fields and optional
 * descriptive text.
 */
package app.data.model

/**
 * As a data class it gets value equality and copy over all fifteen fields, and its timestamps stay
 * unparsed Strings.
 */
data class MedicalExpertEntity(
    val id: String,
    val name: String,
    val bio: String,
    val previewImageUrl: String,
    val createdAt: String,
    val updatedAt: String,
    val profileBackground: String?,
    val category: String?,
    val degree: String?,
    val speciality: String?,
    val country: String?,
    val details: String?,
    val educationalMilestones: String?,
    val careerMilestones: String?,
    val aboutMe: String?
)

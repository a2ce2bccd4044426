/*
 * Holds a medical expert's full profile; degree, country, details, milestones and about-me text
 * may be null, and timestamps are LocalDateTime values.
 */
package app.content2

import java.time.LocalDateTime

data class MedicalExpert(
    val id: String,
    val name: String,
    val bio: String,
    val previewImageUrl: String,
    val profileBackground: String,
    val category: String,
    val degree: String?,
    val speciality: String,
    val country: String?,
    val details: String?,
    val educationalMilestones: String?,
    val careerMilestones: String?,
    val aboutMe: String?,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime
)

/*
 * Holds a lighter expert summary where category and speciality may be null and timestamps stay as
 * raw strings.
 */
package app.content2

data class MedicalExpertPreview(
    val id: String,
    val bio: String,
    val name: String,
    val previewImageUrl: String,
    val category: String?,
    val degree: String?,
    val speciality: String?,
    val country: String?,
    val updatedAt: String,
    val createdAt: String
)

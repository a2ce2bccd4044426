/*
 * Preview of a liked course that adds course details to the shared preview fields: an internal
 * title, a coming-soon flag, ordered lesson ids, a creation time, an optional update time and an
 * optional expert preview. Data-class equality compares lessonsIds element by element in order.
 */
package app.content2

import java.time.LocalDateTime

data class LikedCourse(
    override val id: String,
    override val likedAt: LocalDateTime?,
    override val previewTitle: String,
    override val previewTextColor: Int,
    override val previewImageUrl: String,
    val imageUrl: String,
    override val isPaid: Boolean,
    val title: String,
    val internalTitle: String,
    val comingSoon: Boolean,
    val lessonsIds: List<String>,
    val createdAt: LocalDateTime,
    val updatedAt: LocalDateTime?,
    val medicalExpertPreview: MedicalExpertPreview?,
) : ContentItem(), ContentItem2 {
    /**
     * Printed with the label Course.
     */
    override fun toString(): String {
        return "Course(id=$id, likedAt=$likedAt, previewTitle=$previewTitle, previewTextColor=$previewTextColor, previewImageUrl=$previewImageUrl, imageUrl=$imageUrl, isPaid=$isPaid, title=$title, internalTitle=$internalTitle, comingSoon=$comingSoon, lessonsIds=$lessonsIds, createdAt=$createdAt, updatedAt=$updatedAt, medicalExpertPreview=$medicalExpertPreview)"
    }
}

/*
 * Holds course preview data: image, coming-soon flag with optional subscription date, lesson ids
 * and creation time.
 */
package app.content2

import java.time.LocalDateTime

data class CoursePreview(
    val id: String,
    val previewImageUrl: String,
    val comingSoon: Boolean,
    val comingSoonSubscriptionDate: LocalDateTime?,
    val lessonsIds: List<String>,
    val createdAt: LocalDateTime
)

/*
 * Holds one course review: numeric rating, text, reviewer name and calendar date.
 */
package app.content2

import java.time.LocalDate

data class CourseReview(
    val id: String,
    val rating: Int,
    val reviewText: String,
    val reviewerName: String,
    val date: LocalDate
)

package app.data.model.course

import kotlinx.serialization.Serializable

/** A course review as stored, one JSON string each, in the reviews column of courses. */
@Serializable
class CourseReviewData(
    val id: String,
    val rating: Int,
    val text: String,
    val name: String,
    val date: String
)

/*
 * Describes a course file reached through fileUrl, with an optional image and description and a
 * paid flag.
 */
package app.content2

data class CourseDocument(
    val id: String,
    val title: String,
    val internalTitle: String?,
    val imageUrl: String?,
    val description: String?,
    val fileUrl: String,
    val isPaid: Boolean,
)

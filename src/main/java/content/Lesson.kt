/*
 * Lesson metadata, linked to its course by courseId, with a position and an optional video URL.
 */
package content

class Lesson(
    val id: String,
    val courseId: String,
    val title: String,
    val description: String?,
    val subtitle: String?,
    val imageUrl: String,
    val type: String,
    val thumbnailUrl: String?,
    val position: Int,
    val videoUrl: String?,
    val isFree: Boolean
)

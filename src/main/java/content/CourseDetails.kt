/*
 * Plain data holder for one course: descriptive text, image URLs, the expert's ID, the published,
 * favorite and enrolled flags, a position, and ID lists for lessons and documents.
 */
package content

class CourseDetails(
    val id: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String,
    val description: String?,
    val tags: String?,
    val medicalExpertId: String,
    val language: String?,
    val level: String?,
    val authors: List<Any>?,
    val reviews: List<Any>,
    val isPublished: Boolean,
    val isFavorite: Boolean,
    val isEnrolled: Boolean,
    val type: String,
    val previewTitle: String,
    val previewImageUrl: String,
    val position: Int,
    val sortingLessonsIds: List<String>,
    val sortingDocumentsIds: List<String>
)

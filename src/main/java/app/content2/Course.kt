/*
 * Describes a course: its medical expert, reviews, lessons and documents, flags for paid,
 * coming-soon and adult content, and the title, image and text color used for its preview card.
 */
package app.content2

import kotlinx.collections.immutable.ImmutableList as ContentList

/**
 * Only outcomes may be null among the lists; reviews, lessons and documents are always present,
 * though possibly empty.
 */
data class Course(
    val id: String,
    val title: String,
    val internalTitle: String?,
    val imageUrl: String,
    val trailerPreviewImageUrl: String?,
    val trailerId: String?,
    val medicalExpert: MedicalExpertPreview,
    val about: String?,
    val purpose: String?,
    val outcomes: ContentList<String>?,
    val reviews: ContentList<CourseReview>,
    val lessons: ContentList<CourseLesson>,
    val documents: ContentList<CourseDocument>,
    val isPaid: Boolean,
    val comingSoon: Boolean,
    val isAdultContent: Boolean,

    val type: String,
    val previewTitle: String,
    val previewImageUrl: String,
    val previewTextColor: Int,
)

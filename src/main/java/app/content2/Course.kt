package app.content2

import app.util.collections.ContentList

/**
 * outcomes is the only list that may be null; reviews, lessons and documents are always set.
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
    val outcomes: ContentList?,
    val reviews: ContentList,
    val lessons: ContentList,
    val documents: ContentList,
    val isPaid: Boolean,
    val comingSoon: Boolean,
    val isAdultContent: Boolean,

    val type: String,
    val previewTitle: String,
    val previewImageUrl: String,
    val previewTextColor: Int,
)

package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A course with its expert, reviews, lessons and documents; the keys are the compiled serializer's. */
@Serializable
data class CourseApiModel(
    val id: String,
    val title: String,
    @SerialName("internal_title") val internalTitle: String?,
    @SerialName("image_url") val imageUrl: String,
    @SerialName("trailer_preview_image_url") val trailerPreviewImageUrl: String?,
    @SerialName("trailer_id") val trailerId: String?,
    @SerialName("medical_expert") val medicalExpert: MedicalExpertPreviewApiModel,
    val about: String?,
    val purpose: String?,
    val outcomes: List<String>?,
    val reviews: List<ReviewApiModel>,
    val lessons: List<LessonApiModel>,
    val documents: List<DocumentApiModel>,
    @SerialName("is_paid") val isPaid: Boolean,
    @SerialName("coming_soon") val comingSoon: Boolean,
    @SerialName("is_adult_content") val isAdultContent: Boolean,
    val type: String,
    @SerialName("preview_title") val previewTitle: String,
    @SerialName("preview_image_url") val previewImageUrl: String,
    @SerialName("preview_text_color") val previewTextColor: String,
)

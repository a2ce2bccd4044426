/*
 * Holds a course's preview settings for kotlinx.serialization, mapping snake_case JSON keys onto
 * properties through @SerialName and nesting the expert model imported under the alias
 * MedicalExpert.
 */
package app.data.model

import network.model.MedicalExpertPreviewApiModel as MedicalExpert
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name stays fixed across moves and renames. previewTextColor is an Int here, unlike
 * the String in the collection version. updatedAt and medicalExpert have no defaults, so by
 * default their keys must appear in the input even when the value is null.
 */
@Serializable
@SerialName("tech.torravel.mia.data.database.model.CoursePreviewParamsSerializable")
class CoursePreviewParamsSerializable(
    val title: String,

    @SerialName("internal_title")
    val internalTitle: String,

    @SerialName("preview_title")
    val previewTitle: String,

    @SerialName("preview_text_color")
    val previewTextColor: Int,

    @SerialName("preview_image_url")
    val previewImageUrl: String,

    @SerialName("image_url")
    val imageUrl: String,

    @SerialName("coming_soon")
    val comingSoon: Boolean,

    val lessons: List<String>,

    @SerialName("is_paid")
    val isPaid: Boolean,

    @SerialName("created_at")
    val createdAt: String,

    @SerialName("updated_at")
    val updatedAt: String?,

    @SerialName("medical_expert")
    val medicalExpert: MedicalExpert?,
)

package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A highlight with its stories, as the highlights row stores it; the keys are the compiled serializer's. */
@Serializable
data class HighlightApiModel(
    val id: String,
    val title: String,
    @SerialName("preview_title") val previewTitle: String?,
    @SerialName("preview_text_color") val previewTextColor: String?,
    @SerialName("preview_image_url") val previewImageUrl: String?,
    @SerialName("preview_card_color") val previewCardColor: String,
    val stories: List<JsonElement>,
    val type: String,
    @SerialName("is_adult_content") val isAdultContent: Boolean,
    @SerialName("medical_expert_id") val medicalExpertId: String?,
    @SerialName("paid_from_position") val paidFromPosition: Int?,
    @SerialName("reference_position") val referencePosition: List<Int>?,
    @SerialName("content_reference") val contentReference: ContentReferenceApiModel?,
    val variant: String?,
    @SerialName("medical_expert") val medicalExpert: MedicalExpertPreviewApiModel?,
    @SerialName("preview_text_position") val previewTextPosition: String,
    @SerialName("has_video_story") val hasVideoStory: Boolean,
    @SerialName("stories_count") val storiesCount: Int,
    @SerialName("video_stories_count") val videoStoriesCount: Int,
    @SerialName("total_video_duration") val totalVideoDuration: Int,
)

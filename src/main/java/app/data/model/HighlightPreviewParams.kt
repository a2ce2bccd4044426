/*
 * Serializable preview settings for a highlight, read and written with snake_case keys.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName fixes the descriptor's serial name, so renaming or moving the class
 * keeps it stable. No property has a default, so with default Json settings each one must be
 * present when decoding.
 */
@Serializable
@SerialName("com.example.app.data.database.model.HighlightPreviewParamsSerializable")
class HighlightPreviewParams(
    val title: String,
    @SerialName("preview_title")
    val previewTitle: String?,
    @SerialName("preview_text_color")
    val previewTextColor: Int,
    @SerialName("preview_image_url")
    val previewImageUrl: String?,
    @SerialName("preview_card_color")
    val cardColor: Int,
    val type: String,
    @SerialName("is_adult_content")
    val isAdultContent: Boolean,
    @SerialName("has_video_story")
    val hasVideoStory: Boolean?,
    @SerialName("paid_from_position")
    val paidFromPosition: Int?,
    val variant: String?,
    @SerialName("preview_text_position")
    val previewTextPosition: String?
)

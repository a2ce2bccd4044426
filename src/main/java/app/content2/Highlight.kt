/*
 * Describes a highlight content item: the members marked override fill in those of ContentItem and
 * ContentItem2, and the rest carry its title, image, card color, content type, text position,
 * adult flag, variant, video-story flag and paid-from position.
 */
package app.content2

import highlight.ContentType
import highlight.TextPosition
import java.time.LocalDateTime

data class Highlight(
    override val id: String,
    override val likedAt: LocalDateTime?,
    override val previewTitle: String?,
    override val previewTextColor: Int,
    override val previewImageUrl: String?,
    val imageUrl: String?,
    override val isPaid: Boolean,
    val title: String,
    val previewCardColor: Int,
    val type: ContentType,
    val isAdultContent: Boolean,
    val paidFromPosition: Int?,
    val variant: String?,
    val hasVideoStory: Boolean?,
    val previewTextPosition: TextPosition,
) : ContentItem(), ContentItem2

/*
 * Holds a highlight's display state without serialization: ordering, cover, story ids, colors,
 * watch status and optional position bounds.
 */
package app.data.model

/**
 * Nothing ties storyCount to stories.size, since the two are supplied separately, and colors are
 * Strings here.
 */
class HighlightInfo(
    val id: String,
    val title: String,
    val subtitle: String?,
    val order: Int,
    val coverUrl: String?,
    val storyCount: Int,
    val stories: List<String>,
    val type: String,
    val isVisible: Boolean,
    val previewText: String?,
    val isWatched: Boolean,
    val durationSeconds: Int?,
    val tags: List<Int>?,
    val textColor: String?,
    val cardColor: String?,
    val cardPosition: String?,
    val cardStyle: String?,
    val isPremium: Boolean?,
    val variant: String,
    val textPosition: String?,
    val hasVideo: Boolean?,
    val startPosition: Int?,
    val endPosition: Int?,
    val viewCount: Int?
)

package app.user

/** What LogContentViewUseCase is told about a piece of content: only [ContentViewed] is stored. */
sealed interface ContentViewEvent

/** The content [contentId] (a highlight) was watched. */
data class ContentViewed(val contentId: String) : ContentViewEvent

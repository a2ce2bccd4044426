package courses.content

import app.util.collections.ContentList

/**
 * One loaded screen state: the courses plus whether the monetization placement shows.
 */
data class Content(
    val courses: ContentList,
    val showMonetizationPlacement: Boolean
)

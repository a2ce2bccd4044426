package courses.content

import kotlinx.collections.immutable.ImmutableList as ContentList

/**
 * One loaded screen state: the courses plus whether the monetization placement shows.
 */
data class Content(
    val courses: ContentList<*>,
    val showMonetizationPlacement: Boolean
)

/** The state before the first courses arrive. */
object ContentLoading

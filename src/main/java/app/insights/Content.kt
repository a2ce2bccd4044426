/*
 * Loaded insights state holding cycle day, daily tips, content and courses.
 */
package app.insights

import app.cycle.model.CycleDay
import kotlinx.collections.immutable.ImmutableList as ContentList

data class Content(
    val cycleDay: CycleDay?,
    val dailyTips: ContentList<*>,
    val content: ContentList<*>,
    val courses: ContentList<*>,
) : ViewState()

package app.insights

import app.cycle.model.CycleDay
import app.util.collections.ContentList

/**
 * Loaded state; contentFlow copies it to replace only cycleDay.
 */
data class Content(
    val cycleDay: CycleDay?,
    val dailyTips: ContentList,
    val content: ContentList,
    val courses: ContentList,
) : ViewState()

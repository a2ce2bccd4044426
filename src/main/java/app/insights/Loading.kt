/*
 * View state before content arrives, still carrying the current cycle day.
 */
package app.insights

import app.cycle.model.CycleDay

data class Loading(
    val cycleDay: CycleDay?,
) : ViewState()

/*
 * Owns one LazyListState for month layouts and one for every other layout, and scrolls whichever
 * one matches a given CalendarLayout.
 */
package calendar2

import androidx.compose.foundation.lazy.LazyListState
import app.calendar3.CalendarLayout

class ScrollStateHolder(
    val monthModeScrollState: LazyListState,
    val yearModeScrollState: LazyListState,
) {
    /**
     * Only isMonthLayout decides, so any new mode that is not a month layout scrolls the year
     * list.
     */
    fun scrollStateFor(mode: CalendarLayout): LazyListState {
        return if (mode.isMonthLayout()) {
            monthModeScrollState
        } else {
            yearModeScrollState
        }
    }

    /** Shows the item [index] of [mode]'s list, animated or at once. */
    suspend fun loadMonth(mode: CalendarLayout, index: Int, animate: Boolean) {
        val state = scrollStateFor(mode)
        if (animate) state.animateScrollToItem(index) else state.scrollToItem(index)
    }
}

package calendar2

import androidx.compose.foundation.lazy.LazyListState
import app.calendar3.CalendarLayout

class ScrollStateHolder(
    val monthModeScrollState: LazyListState,
    val yearModeScrollState: LazyListState,
) {
    /**
     * Month layouts use the month list state. Every other layout shares the year list state.
     */
    fun scrollStateFor(mode: CalendarLayout): LazyListState {
        return if (mode.isMonthLayout()) {
            monthModeScrollState
        } else {
            yearModeScrollState
        }
    }
}

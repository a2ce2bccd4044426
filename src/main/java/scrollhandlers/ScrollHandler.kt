package scrollhandlers

import androidx.compose.runtime.State
import calendar2.ScrollStateHolder
import calendar3.CalendarViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Kind 14: the calendar's list scrolls to today's month (its quarter in the year layout). */
class ScrollHandler(
    private val scope: CoroutineScope,
    private val scrollStates: ScrollStateHolder,
    private val uiState: State<CalendarViewState>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val mode = uiState.value.calendarMode
        val today = uiState.value.calendarData.todayIndex
        scope.launch { scrollStates.loadMonth(mode, if (mode.isMonthLayout) today else today / 3, true) }
    }
}

/*
 * Reads the layout state once and, when it holds a scroll index, jumps the month or year list that
 * matches its mode to that item without animation.
 */
package calendar2

import androidx.compose.runtime.State
import calendar3.CalendarViewState
import kotlinx.coroutines.CoroutineScope

class ApplyLayoutChangeCoroutine(
    private val layoutState: State<CalendarViewState>,
    private val scrollStates: ScrollStateHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val scrollIndex = layoutState.value.scrollIndex
        // A null index leaves the list where it is.
        if (scrollIndex != null) {
            scrollStates.loadMonth(layoutState.value.calendarMode, scrollIndex, animate = false)
        }
    }
}

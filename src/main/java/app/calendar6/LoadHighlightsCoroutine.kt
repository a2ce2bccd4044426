/*
 * Turns a snapshot read over the calendar view model into a flow, filters it through DaysFilter
 * and collects it into a NavigationState built on state, suspending until that collection ends.
 */
package app.calendar6

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.calendar.draw.CalendarViewModel2
import app.calendar.draw.RetryLambda
import calendar2.DaysFilter
import app.navigation2.NavigationState
import kotlinx.coroutines.CoroutineScope

class LoadHighlightsCoroutine(private val repository: CalendarViewModel2, private val state: State<*>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow(RetryLambda(repository, 2))

        DaysFilter(flow, 8).collect(NavigationState(state, 2))
    }
}

/*
 * Follows two Compose states from a coroutine. Each state becomes a snapshotFlow,
 * LayoutStatesCombiner combines the two, and MappedFlow maps the result. That result is collected
 * on Dispatchers.Default into a CalendarScrollCollector bound to the view model.
 */
package calendar2

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.compose.StateReader
import app.flows.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class ObserveLayoutStatesCoroutine(
    private val monthModeState: State<*>,
    private val yearModeState: State<*>,
    private val viewModel: CalendarViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged drops a snapshot change that reads an equal value, so the combiner
        // runs only when a state really differs.
        val layoutStates = combine(
            snapshotFlow(StateReader(monthModeState, 12)).distinctUntilChanged(),
            snapshotFlow(StateReader(yearModeState, 13)).distinctUntilChanged(),
            LayoutStatesCombiner(0),
        )
        MappedFlow(layoutStates, 28)
            .flowOn(Dispatchers.Default)
            .collect(CalendarScrollCollector(viewModel, 0))
    }
}

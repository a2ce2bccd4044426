/*
 * A suspend function object. When run in a scope, it forwards every value of the given flow into
 * the view model's homeScreenWasLeftState, and it suspends until that flow completes.
 */
package app.calendar6

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class CollectFlowCoroutine(
    private val viewModel: HomeCalendarViewModel,
    private val flow: Flow<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.homeScreenWasLeftState.emitAll(flow)
    }
}

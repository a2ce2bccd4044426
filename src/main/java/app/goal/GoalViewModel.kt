/*
 * Holds the selected goal and turns goal requests into a settle signal. Requests go into a
 * buffered shared flow, and each one is handled as it arrives. One Unit then reaches settleFlow
 * after the requests go quiet.
 */
package app.goal

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import app.model2.PregnancyGoal
import base.LoadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GoalViewModel(
    goal: PregnancyGoal?,
    val analyticsManager: AnalyticsManager
) : LoadingViewModel() {
    /**
     * Starts with the constructor goal, which is null when none is set.
     */
    val goalState = MutableStateFlow(goal)
    /**
     * The one extra slot lets an emit go ahead without suspending while collectors are one value
     * behind.
     */
    val settleSignals = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Read-only view of settleSignals for observers.
     */
    val settleFlow: SharedFlow<Unit> = settleSignals.asSharedFlow()
    val goalRequests = MutableSharedFlow<PregnancyGoal>(extraBufferCapacity = 1)

    /**
     * Handling comes before the debounce, so no request is dropped; three quick clicks run three
     * handlers but settle only once.
     */
    init {
        // The screen's load event
        viewModelScope.launch(block = LoadScreenEventCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
        // Each request is handled at once; the settle signal fires once requests pause for 300 ms.
        goalRequests
            .onEach(GoalClickCoroutine(this, null) as suspend (PregnancyGoal) -> Unit)
            .debounce(300L)
            .onEach(GoalSettledEmitter(this))
            .launchIn(viewModelScope)
    }
}

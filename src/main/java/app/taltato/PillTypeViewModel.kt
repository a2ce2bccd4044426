package app.taltato

import app.pills.PillType
import app.ui.textfield.FlowDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.compose.util.attachHandler
import app.compose.util.createPeriodicFlow
import app.compose.util.sharedBuffer
import app.compose.util.launchCollect
import app.course.LongValueContinuation

class PillTypeViewModel(initialPillType: PillType) : LoadingViewModel() {

    /**
     * No replay and one extra buffer slot: tryEmit hands over one pending event without
     * suspending, and returns false while that slot is full.
     */
    val actionEvents: MutableSharedFlow<DateField> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
    )

    val debouncedActions: Flow<DateField> = actionEvents.createPeriodicFlow(1000L)
    val resultEvents: MutableSharedFlow<PillActionEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
    )

    /**
     * Holds the selection; PillActionHandler overwrites it before emitting the result.
     */
    val pillTypeState: MutableStateFlow<PillType> = MutableStateFlow(initialPillType)
    val pillTypeFlow = FlowDispatcher(pillTypeState, 27, initialPillType)

    init {
        val debouncedResults = resultEvents.sharedBuffer(300L)

        val scope = viewModelScope

        attachHandler(LongValueContinuation(6, actionEvents), debouncedResults).launchCollect(scope)
    }
}

package app.taltato

import app.pills.PillType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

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
    /** The screen's content: the selection, and whether it differs from the one it opened with. */
    val pillTypeFlow = pillTypeState.map { Content(it, it != initialPillType) }

    init {
        // A chosen result goes out to the screen 300 ms after the last choice.
        val debouncedResults = resultEvents.debounce(300L)

        val scope = viewModelScope

        debouncedResults.onEach { actionEvents.emit(it) }.launchIn(scope)
    }
}

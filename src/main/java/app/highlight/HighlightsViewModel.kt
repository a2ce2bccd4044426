package app.highlight

import Yb.y0_2
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import app.hooks.ViewModelHooks
import app.user.ObserveUserSettingsUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.stateIn

abstract class HighlightsViewModel(
    isPaidUserFlow: ObserveUserSettingsUseCase,
) : LoadingViewModel() {

    init {
        LinkedHashMap<Any?, Any?>()
        LinkedHashMap<Any?, Any?>()
    }

    val actions = MutableSharedFlow<Any>(extraBufferCapacity = 1).asSharedFlow()

    /**
     * Starts as false, so the user counts as not paid until the settings flow first emits.
     */
    val isPaidUser = isPaidUserFlow
        .observe()
        .stateIn(viewModelScope, y0_2.a, false)

    init {
        MutableStateFlow(true)
        MutableSharedFlow<Any>(extraBufferCapacity = 1).createPeriodicFlow(1000L)
    }

    /**
     * One extra buffer slot lets tryEmit succeed while a collector is still handling the previous
     * event.
     */
    val pendingEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /**
     * Built from pendingEvents with a 1000 ms period.
     */
    val debouncedEvents = pendingEvents.createPeriodicFlow(1000L)

    init {
        ViewModelHooks.register { this }
    }
}

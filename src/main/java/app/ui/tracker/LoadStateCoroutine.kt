package app.ui.tracker

import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Loads the pregnancy, shows the current step and starts handling the wizard events. */
internal suspend fun FinishPregnancyViewModel.LoadStateCoroutine() {
    // Only the first emission is used; an empty flow or null pregnancy emits NoPregnancy and
    // returns before any event collection starts.
    val pregnancy = getPregnancyUseCase.execute().firstOrNull()
    if (pregnancy == null) {
        events2.tryEmit(NoPregnancy)
        return
    }
    pregnancyState = pregnancy
    val step = finishSteps[currentScreenIndex]
    val previousState = _state.value
    _state.value = previousState.copy(
        content = ContentState(
            dateEnabled = step.canGoBack,
            hasEdits = true,
            showBack = step.showBack
        ),
        startRoute = step.destination
    )
    // Both event streams go through createPeriodicFlow(600L) and are collected in viewModelScope;
    // date handling runs on IO.
    finishTypeEvents
        .createPeriodicFlow(600L)
        .onEach { AdvanceScreenCoroutine() }
        .launchIn(viewModelScope)
    datePickerEvents
        .createPeriodicFlow(600L)
        .onEach { handleDatePickerEvent() }
        .flowOn(Dispatchers.IO)
        .launchIn(viewModelScope)
}

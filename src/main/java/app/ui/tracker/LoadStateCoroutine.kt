package app.ui.tracker

import androidx.lifecycle.viewModelScope
import pregnancy2.PregnancySettings
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Loads the pregnancy, shows the current step and starts handling the wizard events. */
internal suspend fun FinishPregnancyViewModel.LoadStateCoroutine() {
    // Without an active pregnancy NoPregnancy is emitted and nothing else starts.
    val pregnancy = (getPregnancyUseCase.runWithDispatcher() as PregnancySettings?)?.activePregnancy
    if (pregnancy == null) {
        events.tryEmit(NoPregnancy)
        return
    }
    this.pregnancy = pregnancy
    val step = finishSteps[currentScreenIndex]
    val previousState = _uiState.value
    _uiState.value = previousState.copy(
        content = NavigationState(
            canGoBack = step.canGoBack,
            showCloseIcon = currentScreenIndex == 0,
            showBackIcon = step.showBack
        ),
        startRoute = step.destination
    )
    // The next-step requests go through createPeriodicFlow(600L) and are collected in viewModelScope.
    nextStepEvents
        .createPeriodicFlow(600L)
        .onEach { AdvanceScreenCoroutine() }
        .launchIn(viewModelScope)
}

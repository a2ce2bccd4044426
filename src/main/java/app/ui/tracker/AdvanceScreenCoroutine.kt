package app.ui.tracker

import kotlinx.coroutines.Dispatchers

/** Advance to the next finish-pregnancy wizard screen, or finish the wizard on the last one. */
internal suspend fun FinishPregnancyViewModel.AdvanceScreenCoroutine() {
    val currentIndex = currentScreenIndex
    // On the last step, finish on IO with the loading indicator instead of navigating.
    if (currentIndex == finishSteps.lastIndex) {
        launchWithLoading(Dispatchers.IO, showLoading = true) {
            FinishPregnancyFlow(this@AdvanceScreenCoroutine)()
        }
    } else {
        val next = currentIndex + 1
        // Stored in saved state before navigating, so the step index survives process recreation.
        savedStateHandle["CURRENT_SCREEN_INDEX_KEY"] = next
        currentScreenIndex = next
        events.tryEmit(NavigateTo(finishSteps[next].destination))
        updateNavigation()
    }
}

package app.navigation

import app.util2.lastElement

/**
 * Does nothing when no user exists; otherwise emits ChangeEmailUiState.
 */
suspend fun MainViewModel.openFeatureIfEnabled() {
    if (isUserExistsFlowUseCase().lastElement()) {
        notificationFlow.tryEmit(ChangeEmailUiState)
    }
}

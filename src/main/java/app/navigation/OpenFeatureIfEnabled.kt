/*
 * Emits ChangeEmailUiState on notificationFlow only when the first user-exists value is true.
 */
package app.navigation

import kotlinx.coroutines.flow.first as lastElement

suspend fun MainViewModel.openFeatureIfEnabled() {
    if (isUserExistsFlowUseCase().lastElement()) {
        notificationFlow.tryEmit(ChangeEmailUiState)
    }
}

package app.schedule

import app.user.UserNameFlowProvider as GetUserFlowUseCase
import app.pills.Dradario
import kotlinx.coroutines.flow.first

suspend fun ProfileLoadCoroutine(
    viewModel: DradarioSettingsViewModel,
    source: GetUserFlowUseCase,
) {
    val dradario = viewModel.getActiveDradarioUseCase.runWithDispatcher()
    // Stored under "dradario" in saved state before the pending value is set.
    viewModel.savedStateHandle["dradario"] = dradario
    viewModel.pendingDradario.value = dradario as Dradario?

    // A null last element clears the selected type.
    source()
        .first()
        .let { viewModel.selectedType.value = it?.dradarioType }

}

package app.schedule

import kotlinx.coroutines.flow.emitAll
import app.user.GetUserFlowUseCase
import kotlinx.coroutines.flow.first
import Yb.i_2

suspend fun ProfileLoadCoroutine(
    viewModel: DradarioSettingsViewModel,
    source: GetUserFlowUseCase,
    flowProvider: i_2<*>
) {
    val dradario = viewModel.getActiveDradarioUseCase.runWithDispatcher()
    // Stored under "dradario" in saved state before the pending value is set.
    viewModel.savedStateHandle.save(dradario, "dradario")
    viewModel.pendingDradario.value = dradario

    // A null last element clears the selected type.
    source()
        .first()
        .let { viewModel.selectedType.value = it?.dradarioType }

    // Collected last, once dradario and type are in place.
    viewModel.reminderTextDialogState.emitAll(flowProvider)
}

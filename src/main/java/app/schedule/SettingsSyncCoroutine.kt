/*
 * Saves the settings screen's state: a changed type goes to the user with sync requested, then the
 * dradario is saved and notifications rescheduled.
 */
package app.schedule

import app.user.SyncUserParams

suspend fun SettingsSyncCoroutine(viewModel: DradarioSettingsViewModel) {
    val currentUser = viewModel.userState.value
    val selected = viewModel.selectedType.value
    val dradario = viewModel.dradarioState.value

    // Skipped when no user is loaded or its type already matches the selection.
    if (currentUser != null && currentUser.dradarioType != selected) {
        val updated = currentUser.copy(dradarioType = selected)
        val payload = SyncUserParams(
            user = updated,
            shouldSync = true
        )
        viewModel.updateUser.withDispatcher(payload)
    }

    viewModel.saveDradario.withDispatcher(dradario)
    viewModel.rescheduleNotifications.runWithDispatcher()
}

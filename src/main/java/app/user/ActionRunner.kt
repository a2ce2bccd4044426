/*
 * Runs one sync action picked by the SyncType given at construction. Each call to invoke runs
 * exactly one branch, against a repository reached through the ResetCycleDataUseCase it holds.
 */
package app.user

import app.cycle.model.SyncType

class ActionRunner(
    private val type: SyncType,
    private val source: ResetCycleDataUseCase,
) {
    suspend operator fun invoke() {
        when (type) {
            SyncType.User -> source.userRepository.refreshUserSession()
            SyncType.LogsSync -> source.healthLogsRepository.sync()
            SyncType.Dradario -> source.dradarioRepository.syncContraceptions()
            SyncType.PregnancySync -> source.periodRepository.syncCycleData()
        }
    }
}

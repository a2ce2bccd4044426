package app.user

import kotlinx.coroutines.flow.first
import app.config.AppPreferences
import app.config.FlowMapper
import app.cycle.model.SyncType
import app.flow2.DataFlowMapper
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

class LastDateCollector(private val owner: ResetCycleDataUseCase) {

    /**
     * Gathers the last sync time of each type, asks for the required sync flags, and hands each
     * flag to coroutineScope inside an ActionRunner.
     */
    suspend fun collect(coroutineScope: CoroutineScope): Any? {
        // Last sync time of every sync type, read from the preference stores
        val associateWith: Map<SyncType, LocalDateTime?> =
            SyncType.entries.associateWith {
                when (it) {
                    SyncType.User -> {
                        // Each branch reads the preference store of that type's own repository,
                        // which must be an AppPreferences.
                        val prefs = owner.userRepository.prefsDataSource as AppPreferences
                        FlowMapper(with(prefs) { context.dataStore }.data, 16)
                            .first() as LocalDateTime?
                    }

                    SyncType.Dradario -> {
                        val prefs = owner.dradarioRepository.prefsDataSource as AppPreferences
                        DataFlowMapper(with(prefs) { context.dataStore }.data, 27)
                            .first() as LocalDateTime?
                    }

                    SyncType.PregnancySync -> {
                        val prefs = owner.periodRepository.prefsDataSource as AppPreferences
                        FlowMapper(with(prefs) { context.dataStore }.data, 7)
                            .first() as LocalDateTime?
                    }

                    SyncType.LogsSync -> {
                        val prefs = owner.healthLogsRepository.prefsDataSource as AppPreferences
                        FlowMapper(with(prefs) { context.dataStore }.data, 2)
                            .first() as LocalDateTime?
                    }

                }
            }
        val requiredSyncFlags =
            owner.userRepository.networkDataSource.getRequiredSyncFlags(associateWith.mapValues {
                // A type with no recorded sync is sent as MIN_DATE, so every type reaches the
                // network source with a time.
                it.value ?: ResetCycleDataUseCase.MIN_DATE
            })
        return z7.y0_2.n(requiredSyncFlags.map { X6.a_2.E1(coroutineScope, null, ActionRunner(it, owner), 3) })
    }
}

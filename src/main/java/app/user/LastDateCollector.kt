/*
 * Collects the last sync time of each sync type, asks the network API which syncs are required,
 * and runs each one concurrently. Each time is read once from the preference DataStore of the
 * matching repository on the owning use case. Missing times become ResetCycleDataUseCase.MIN_DATE
 * before the request. Each returned flag is wrapped in an ActionRunner with the owner and invoked
 * in its own async in the caller's scope, and the list of their results is returned once all
 * finish.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.config.AppPreferences
import app.config.PreferenceKeys
import app.cycle.model.SyncType
import app.cycles.epochMillisToDateTime
import app.network.NetworkApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.map
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope

class LastDateCollector(private val owner: ResetCycleDataUseCase) {

    suspend fun collect(coroutineScope: CoroutineScope): Any? {
        // Last sync time of every sync type, read from the preference stores
        val associateWith: Map<SyncType, LocalDateTime?> =
            SyncType.entries.associateWith {
                // The when is exhaustive over SyncType, so every type gets a key in the map, with
                // null where nothing is stored.
                when (it) {
                    SyncType.User -> {
                        val prefs = owner.userRepository.prefsDataSource as AppPreferences
                        with(prefs) { context.dataStore }.data
                            .map { p -> p[PreferenceKeys.userSyncDateKey]?.epochMillisToDateTime() }.first()
                    }

                    SyncType.Dradario -> {
                        val prefs = owner.dradarioRepository.prefsDataSource as AppPreferences
                        with(prefs) { context.dataStore }.data
                            .map { p -> p[PreferenceKeys.dradarioSyncDateKey]?.epochMillisToDateTime() }.first()
                    }

                    SyncType.PregnancySync -> {
                        val prefs = owner.periodRepository.prefsDataSource as AppPreferences
                        with(prefs) { context.dataStore }.data
                            .map { p -> p[PreferenceKeys.pregnancySyncDateKey]?.epochMillisToDateTime() }.first()
                    }

                    SyncType.LogsSync -> {
                        val prefs = owner.healthLogsRepository.prefsDataSource as AppPreferences
                        // The health logs sync date, else the earlier of the symptoms and
                        // menstruation sync dates when both are stored.
                        with(prefs) { context.dataStore }.data.map { p ->
                            p[PreferenceKeys.healthLogsSyncDateKey]
                                ?: p[PreferenceKeys.symptomsLogsSyncDateKey]?.let { symptoms ->
                                    p[PreferenceKeys.menstruationSyncDateKey]?.let { minOf(symptoms, it) }
                                }
                        }.first()?.epochMillisToDateTime()
                    }

                }
            }
        val requiredSyncFlags =
            (owner.userRepository.networkDataSource as NetworkApi).getRequiredSyncFlags(associateWith.mapValues {
                // Null times are replaced so that the request carries a date for every type.
                it.value ?: ResetCycleDataUseCase.MIN_DATE
            })
        // awaitAll throws if any runner fails, and the async jobs belong to the caller's scope.
        return requiredSyncFlags.map { coroutineScope.async { ActionRunner(it, owner)() } }.awaitAll()
    }
}

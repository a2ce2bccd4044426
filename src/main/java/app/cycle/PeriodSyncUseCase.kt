package app.cycle

import app.config.AppPreferences
import app.config.IndexedOwnerWrapper
import app.config.DatesSaver
import app.config.PreferenceFlowMapper
import app.config.PrefsDataSource
import androidx.datastore.preferences.core.edit
import app.cycle4.CycleRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import java.time.LocalDate
import quiz.SymptomsDialogShowEvents
import state.ListState

/**
 * Stores today's cycle start and phase, adding the dates already stored for the same cycle start and phase.
 */
class PeriodSyncUseCase(
    private val prefsDataSource: PrefsDataSource,
    private val periodRepository: CycleRepository,
) : ListState() {
    override suspend fun computeNext() {
        val dateNow = LocalDate.now()
        // When no cycle contains today, the start and phase are null. A matching cycle with no day
        // equal to today makes first throw.
        val currentCycle = periodRepository.getCycles()
            .firstOrNull { it.containsDate(dateNow) }
            .let { cycle ->
                SymptomsDialogShowEvents(
                    cycleStart = cycle?.startDate,
                    phase = cycle?.cycleDays?.first { it.date == dateNow }?.phase,
                    dates = listOf(dateNow),
                )
            }

        (prefsDataSource as AppPreferences).run {
            // When nothing is stored yet, the result is null and only today's record is saved.
            // The stored cache (mode 7 of the config mapper) read back as events (mode 13).
            val cache = IndexedOwnerWrapper(context.dataStore.data, this@run, 7)
            flow { cache.collect(PreferenceFlowMapper<SymptomsDialogShowEvents>(this, 13)) }.first()?.let { stored ->
                val cycleInfoMatchesWithStored = currentCycle.let { cycle ->
                    val storedPhase = stored.phase
                    // Null starts and phases compare equal, so records with no cycle also merge.
                    cycle.cycleStart == stored.cycleStart && cycle.phase == storedPhase
                }
                if (cycleInfoMatchesWithStored) {
                    // Dates build up only while the start and phase stay the same. Running twice
                    // in one day adds today again.
                    SymptomsDialogShowEvents(currentCycle.cycleStart, currentCycle.phase, currentCycle.dates + stored.dates)
                } else currentCycle
            } ?: currentCycle
        }.let { events ->
            (prefsDataSource as AppPreferences).run {
                context.dataStore.edit { with(DatesSaver(this, events)) { it() } }
            }
        }
    }
}

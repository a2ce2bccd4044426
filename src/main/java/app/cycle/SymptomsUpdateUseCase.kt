/*
 * Each computeNext increments the stored app-launch count and fires the symptoms_update NPS
 * trigger when the returned count is 2.
 */
package app.cycle

import app.config.AppPreferences
import app.cycle4.SymptomLogRepository
import app.nps.NpsController
import app.nps.NpsManager
import state.ListState

class SymptomsUpdateUseCase(
    private val symptomsRepository: SymptomLogRepository,
    private val npsManager: NpsManager,
) : ListState() {
    override suspend fun computeNext() {
        val total = (symptomsRepository.prefsDataSource as AppPreferences).incrementAppLaunchesCount()
        // Any other count, higher ones included, skips the trigger.
        if (total == 2) {
            (npsManager as NpsController).onTrigger("symptoms_update")
        }
    }
}

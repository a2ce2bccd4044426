package app.user

import app.config.AppPreferences
import app.nps.NpsController
import app.nps.NpsManager
import app.cycle4.CycleRepository
import state.ListState

class MenstruationNpsUseCase(
    private val periodRepository: CycleRepository,
    private val npsManager: NpsController
) : ListState() {
    override suspend fun computeNext() {
        val wasUsed = (periodRepository.prefsDataSource as AppPreferences).storeDataBoolean(true)

        // The menstruation NPS trigger fires only the first time: when the flag was not stored yet.
        if (!wasUsed) {
            (npsManager as NpsManager).onTrigger("menstruation")
        }
    }
}

package app.user

import state.ContextHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cycle4.SymptomLogRepository

class SymptomsSyncUseCase(val symptomsRepository: SymptomLogRepository) : ContextHolder() {
    /**
     * param must be a CycleLogKey; any other value throws ClassCastException.
     */
    override suspend fun invoke(param: Any?): Any? =
        syncSymptoms(param as CycleLogKey)

    suspend fun syncSymptoms(key: CycleLogKey) {
        // The repository sync runs on the IO dispatcher, and the caller suspends until it
        // finishes.
        withContext(Dispatchers.IO) {
            symptomsRepository.syncSymptoms(key)
        }
    }
}

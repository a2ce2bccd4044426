/*
 * Passes a dated cycle day key to the repository's symptom sync and runs it on Dispatchers.IO, so
 * the work happens off the caller's dispatcher.
 */
package app.user

import state.ValueProcessor
import app.user.DatedCycleDay as CycleLogKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.cycle4.SymptomLogRepository

class SymptomsSyncUseCase(val symptomsRepository: SymptomLogRepository) : ValueProcessor<CycleLogKey, Unit>() {
    override suspend fun execute(param: CycleLogKey) =
        syncSymptoms(param)

    suspend fun syncSymptoms(key: CycleLogKey) {
        withContext(Dispatchers.IO) {
            symptomsRepository.syncSymptoms(key)
        }
    }
}

/*
 * Deletes the entry with the given index from the repository, then enqueues SyncPregnancyWorker on
 * the injected WorkManager.
 */
package app.period.usecase

import androidx.work.WorkManager
import app.cycle4.CycleRepository
import javax.inject.Inject
import state.ValueProcessor
import tech.torravel.mia.data.work.SyncPregnancyWorker

class PregnancySyncScheduler @Inject constructor(
    private val periodRepository: CycleRepository,
    private val workManager: WorkManager,
) : ValueProcessor<CycleIndex, Unit>() {

    override suspend fun execute(input: CycleIndex) {
        periodRepository.deleteEntryById(input.index)
        // The work is enqueued only after the delete returns. If the deletion throws, no work is
        // scheduled.
        SyncPregnancyWorker.enqueue(workManager)
    }
}

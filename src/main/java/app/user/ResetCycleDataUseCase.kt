package app.user

import app.cycle4.CycleRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import app.util2.runInContext
import java.time.LocalDateTime
import state.ContextHolder

/**
 * Use case для сброса данных цикла.
 *
 * @property userRepository репозиторий для работы с данными user
 */
class ResetCycleDataUseCase(
    private val userRepository: SessionSyncManager,
    private val dradarioRepository: DradarioSyncRepository,
    private val healthLogsRepository: HealthRepository,
    private val periodRepository: CycleRepository

) : ContextHolder() {
    companion object {
        /**
         * Kept in the companion so the value is created once per class, not once per instance.
         */
        val MIN_DATE = LocalDateTime.of(2021, 1, 1, 0, 0)
    }

    override suspend fun runAsync() {
        // All reset work is handed to ResetCycleDataBlock, which receives this instance and so its
        // repositories.
        runInContext(ResetCycleDataBlock(this, null))
    }


}

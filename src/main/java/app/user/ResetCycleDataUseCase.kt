package app.user

import app.cycle4.CycleRepository
import app.cycle4.DradarioSyncRepository
import app.cycle4.HealthRepository
import app.cycle4.SessionSyncManager
import kotlinx.coroutines.coroutineScope
import java.time.LocalDateTime
import state.ContextHolder

/**
 * Use case для сброса данных цикла.
 *
 * @property userRepository репозиторий для работы с данными user
 */
class ResetCycleDataUseCase(
    val userRepository: SessionSyncManager,
    val dradarioRepository: DradarioSyncRepository,
    val healthLogsRepository: HealthRepository,
    val periodRepository: CycleRepository

) : ContextHolder() {
    companion object {
        /**
         * Kept in the companion so the value is created once per class, not once per instance.
         */
        val MIN_DATE = LocalDateTime.of(2021, 1, 1, 0, 0)
    }

    override suspend fun runAsync() {
        // All the work is handed to LastDateCollector, which receives this instance and so its
        // repositories; the syncs it starts run in this scope.
        coroutineScope { LastDateCollector(this@ResetCycleDataUseCase).collect(this) }
    }


}

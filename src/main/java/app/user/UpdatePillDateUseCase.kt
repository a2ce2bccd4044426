package app.user

import state.ValueProcessor
import app.cycle.model.CancellationPushInfo
import app.cycle4.UserRepository

class UpdatePillDateUseCase(
    private val userRepository: UserRepository,
) : ValueProcessor<CancellationPushInfo, Unit>() {
    override suspend fun execute(info: CancellationPushInfo) = updatePillDate(info)

    suspend fun updatePillDate(info: CancellationPushInfo) {
        val prefsDataSource = userRepository.prefsDataSource
        // The flag is set only after saving the info returned without throwing.
        prefsDataSource.saveCancellationInfo(info)

        userRepository.setFlag(true)
    }
}

package app.user

import app.cycle.model.CancellationPushInfo
import app.cycle4.UserRepository
import app.usecase.SuspendUseCase

class UpdatePillDateUseCase(
    private val userRepository: UserRepository,
) : SuspendUseCase<CancellationPushInfo, Unit>() {
    override suspend operator fun invoke(info: CancellationPushInfo) = updatePillDate(info)

    suspend fun updatePillDate(info: CancellationPushInfo) {
        val prefsDataSource = userRepository.prefsDataSource
        // The flag is set only after saving the info returned without throwing.
        prefsDataSource.saveCancellationInfo(info)

        userRepository.setFlag(true)
    }
}

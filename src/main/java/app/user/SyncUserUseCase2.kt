package app.user

import state.ValueProcessor
import androidx.work.WorkManager
import app.cycle4.UserRepository
import tech.torravel.mia.data.work.SyncUserWorker

class SyncUserUseCase(
    private val userRepository: UserRepository,
    private val workManager: WorkManager
) : ValueProcessor<String, Unit>() {

    override suspend fun execute(userId: String) {
        // With no current user, nothing is updated and no sync is enqueued.
        val currentUser = userRepository.getCurrentUser() ?: return
        val updatedUser = currentUser.copy(userId = userId)
        userRepository.applyUserUpdate(updatedUser)

        // Enqueued only after applyUserUpdate completes.
        SyncUserWorker.enqueue(workManager)
    }

}

package app.user

import app.auth.model.EmailSignUpData
import app.cycle4.SessionSyncManager
import state.ValueProcessor

/**
  Saves the user from the given sign up data through the user repository.
 */
class SaveUserUseCase(
    private val userRepository: SessionSyncManager
) : ValueProcessor<EmailSignUpData, Unit>() {

    /**
     * @param value email sign up data of the user.
     */
    override suspend fun execute(value: EmailSignUpData) {
        // Exceptions from saveUser propagate to the caller unchanged.
        userRepository.fetchAndSaveRequest(value)
    }
}

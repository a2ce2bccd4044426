/*
 * Forwards the email and password from ChangeEmailParams to the repository's fetchAndSaveUser;
 * execute delegates to updateUser.
 */
package app.user

import app.auth.model.ChangeEmailParams
import app.cycle4.SessionSyncManager
import state.ValueProcessor

/**
 * Passes the email and password to the user repository.
 */
class UpdateUserUseCase(
    private val userRepository: SessionSyncManager
) : ValueProcessor<ChangeEmailParams, Unit>() {

    override suspend fun execute(params: ChangeEmailParams) = updateUser(params)

    suspend fun updateUser(params: ChangeEmailParams) {
        val email = params.email

        userRepository.fetchAndSaveUser(email, params.password)
    }
}

/*
 * Tracks the delete click, waits for user data deletion to finish, then emits one event on the
 * view model's flow.
 */
package app.deleteaccount

/**
 * Executes the account deletion process
 */
class DeleteAccountJob(private val viewModel: DeleteAccountViewModel) {
    suspend operator fun invoke() {
        viewModel.trackAction("delete_account")
        viewModel.deleteUserDataUseCase.dispatchAndAwait()
        viewModel._eventFlow.emit(Unit)
    }
}

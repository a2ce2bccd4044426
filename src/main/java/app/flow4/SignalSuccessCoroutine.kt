/*
 * Saves the name, then emits a Unit event once the save call returns.
 */
package app.flow4

internal class SignalSuccessCoroutine(private val viewModel: UserProfileViewModel, private val name: String) {
    suspend fun run() {
        viewModel.updateUserNameUseCase.execute(name)
        viewModel.eventChannel.emit(Unit)
    }
}

/*
 * Loads the user and stores its name, or null, in nameState.
 */
package app.flow4

internal class LoadUserCoroutine(private val viewModel: UserProfileViewModel) {

    suspend fun run() {
        viewModel.nameState.value = viewModel.getUserUseCase.runAsync()?.name
    }
}

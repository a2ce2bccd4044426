/*
 * Pushes each given key into the view model's keys flow.
 */
package onboarding.choice

class EmitKeyContinuation(
    val viewModel: FlagViewModel
) {
    suspend operator fun invoke(key: String) {
        viewModel.keys.emit(key)
    }
}

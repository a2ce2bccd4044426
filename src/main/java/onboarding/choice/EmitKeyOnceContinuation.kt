/*
 * Emits its fixed key into the view model's events flow.
 */
package onboarding.choice

class EmitKeyOnceContinuation(
    val viewModel: FlagViewModel,
    val key: String
) {

    suspend operator fun invoke() {
        viewModel.events.emit(this.key)
    }
}

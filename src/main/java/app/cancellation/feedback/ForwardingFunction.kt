/*
 * Wraps the view model as a plain function that hands every view action to its dispatch.
 */
package app.cancellation.feedback

internal class ForwardingFunction(private val receiver: CancellationFeedbackViewModel) : (ViewAction) -> Unit {
    override fun invoke(action: ViewAction) {
        receiver.dispatch(action)
    }
}

package app.cancellation.feedback

class ForwardingFunction(private val receiver: CancellationFeedbackViewModel) : (ViewAction) -> Unit {
    override fun invoke(action: ViewAction) {
        // Every view action is forwarded unchanged.
        receiver.dispatch(action)
    }
}

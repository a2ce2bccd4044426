package app.cancellation.feedback

internal class NavActionInvoker(
    private val navigator: CancellationFeedbackViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both kinds dispatch Licence, which leaves the screen.
        val effect = ViewAction.Licence
        if (kind == 0) {
            navigator.dispatch(effect)
        } else {
            navigator.dispatch(effect)
        }
    }
}

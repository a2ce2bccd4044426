package app.cancellation.feedback

class NavActionInvoker(
    private val navigator: CancellationFeedbackViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both kinds dispatch LessonProgress.
        val effect = LessonProgress
        if (kind == 0) {
            navigator.dispatch(effect)
        } else {
            navigator.dispatch(effect)
        }
    }
}

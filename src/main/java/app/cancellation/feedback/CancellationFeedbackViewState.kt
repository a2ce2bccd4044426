/*
 * Holds the feedback text shown in the input; EMPTY is the starting value.
 */
package app.cancellation.feedback

data class CancellationFeedbackViewState(
    val text: String,
) {

    companion object {

        val EMPTY = CancellationFeedbackViewState(text = "")
    }
}

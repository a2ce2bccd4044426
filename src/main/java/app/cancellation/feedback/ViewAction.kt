package app.cancellation.feedback

/**
 * What the cancellation feedback screen hands to [CancellationFeedbackViewModel.dispatch].
 */
sealed interface ViewAction {
    data object Load : ViewAction
    data object Licence : ViewAction
    data object Submit : ViewAction
}

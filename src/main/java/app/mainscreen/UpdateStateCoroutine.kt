/*
 * Sends an analytics event named by value, with the cancellation-flow parameters attached.
 */
package app.mainscreen

internal suspend fun trackStateUpdate(viewModel: MainScreenViewModel,value: String) {
    viewModel.analyticsManager.trackEvent(
        value,
        viewModel.cancellationFlowAnalytics()
    )
}

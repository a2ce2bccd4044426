package app.functions

import onboarding2.OnboardingViewModel

/**
 * Forwards screen events to the provided [OnboardingViewModel] instance.
 *
 * @constructor Create an instance of `ScreenEventTracker` with the specified [OnboardingViewModel] instance.
 * @property viewModel instance used to track screen events.
 */
class ScreenEventTracker(private val viewModel: OnboardingViewModel) {
    /**
     * Tracks a screen event by delegating the event name to the associated onboarding view model.
     *
     * This method forwards the provided event name to the view model's `trackEvent`, with no parameters.
     *
     * @param event The name of the event to be tracked.
     */
    fun trackScreenEvent(event: String) {
        // Every event string, including an empty one, reaches the view model unchanged.
        viewModel.trackEvent(event)
    }
}

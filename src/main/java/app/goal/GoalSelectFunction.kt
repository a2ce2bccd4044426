/*
 * Handles a goal selection on the onboarding view model by launching TrackCycleContinuation with
 * that goal under the view model's loading wrapper.
 */
package app.goal

import app.model2.PregnancyGoal
import onboarding2.OnboardingViewModel
import onboarding2.TrackCycleContinuation

class GoalSelectFunction(private val receiver: OnboardingViewModel) : Function1<PregnancyGoal, Unit> {
    override fun invoke(userGoal: PregnancyGoal) {
        receiver.launchWithLoading(block = TrackCycleContinuation(receiver, userGoal))
    }
}

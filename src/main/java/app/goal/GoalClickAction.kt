/*
 * Click handler that emits TrackCycle for kind 0, or GetPregnant for any other kind, into the view
 * model's goal requests under its loading wrapper.
 */
package app.goal

import app.model2.PregnancyGoal

class GoalClickAction(
    private val viewModel: GoalViewModel,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val userGoal = if (kind == 0) PregnancyGoal.TrackCycle else PregnancyGoal.GetPregnant
        viewModel.launchWithLoading(block = GoalRequestEmitter(viewModel, userGoal))
    }
}

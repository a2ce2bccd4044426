/*
 * Ignores the goal it receives and emits one Unit on the view model's settle signals.
 */
package app.goal

import app.model2.PregnancyGoal

class GoalSettledEmitter(private val viewModel: GoalViewModel) : suspend (PregnancyGoal) -> Unit {
    override suspend fun invoke(goal: PregnancyGoal) {
        viewModel.settleSignals.emit(Unit)
    }
}

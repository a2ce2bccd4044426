/*
 * Suspending block that emits its goal into the view model's request flow, which can suspend when
 * the one-slot buffer is full.
 */
package app.goal

import app.model2.PregnancyGoal
import kotlinx.coroutines.CoroutineScope

class GoalRequestEmitter(
    private val viewModel: GoalViewModel,
    private val goal: PregnancyGoal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.goalRequests.emit(goal)
    }
}

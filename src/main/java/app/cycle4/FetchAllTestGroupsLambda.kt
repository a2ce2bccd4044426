/*
 * Fetches one onboarding flow per pregnancy goal, starting every repository fetch concurrently in
 * the caller's scope and waiting for all of them before building a map keyed by goal.
 */
package app.cycle4

import app.model2.PregnancyGoal
import app.onboarding7.ObFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchAllTestGroupsLambda(private val repository: TestGroupRepository) {
    suspend operator fun invoke(scope: CoroutineScope): Map<PregnancyGoal, ObFlow> {
        val groups = PregnancyGoal.values().map { goal ->
            scope.async {
                goal to repository.fetchTestGroup(goal)
            }
        }.awaitAll()
        return groups.toMap()
    }
}

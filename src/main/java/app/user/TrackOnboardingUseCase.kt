/*
 * run starts a collection in the given scope that keeps onboarding analytics properties current.
 * It combines the user state and the session list into a property map and drops repeats. Each map
 * is then handed to a PropertyMapCollector, which registers the values and unregisters the keys
 * mapped to null. Each run call launches another collection, and that collection lasts until the
 * scope is cancelled.
 */
package app.user

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import analytics.AnalyticsManager
import app.auth.model.UserProfile
import app.cycle.model.UserSession
import app.cycle4.SessionSyncManager
import app.cycle4.TestGroupRepository
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.onEach as sharedBuffer
import kotlinx.coroutines.CoroutineScope

class TrackOnboardingUseCase(
    val analyticsManager: AnalyticsManager,
    private val userRepository: SessionSyncManager,
    val obRepository: TestGroupRepository
) : FlowProcessor<CoroutineScope, Unit>() {

    override fun run(params: CoroutineScope) {
        // combine emits nothing until both flows have emitted once. After that, each new value
        // from either flow recomputes the map.
        val  paramsFlow = userRepository.observeUserState()
            .combineTwo(
                userRepository.observeAllSessions(),
                ::onboardingProperties
            ).distinctUntilChanged()

        // The collector receives this use case and reaches its analyticsManager field. It runs
        // only for maps that differ from the previous one.
        paramsFlow.sharedBuffer(
            PropertyMapCollector(
                analyticsManager = this,
            )::emit
        ).launchIn(params)
    }

    /**
     * The onboarding test group of the user's goal and the number of sessions; without a user the
     * group's keys are removed.
     */
    private suspend fun onboardingProperties(user: UserProfile?, sessions: List<UserSession>): Map<String, Any?> {
        // If the user has no goal, both test keys become null.
        val goal = user?.mainUserGoal
        return mapOf(
            "ab_test_name" to goal?.let { obRepository.getTestGroup(it).flowName },
            "ab_test_goal" to goal?.keyValue,
            "session_amount" to sessions.size,
        )
    }
}

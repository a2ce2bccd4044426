package app.user

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import analytics.AnalyticsManager
import app.cycle4.SessionSyncManager
import app.cycle4.TestGroupRepository
import engine.ContentFetchLambda
import kotlinx.coroutines.flow.combine as combineTwo
import app.util2.sharedBuffer
import kotlinx.coroutines.CoroutineScope

class TrackOnboardingUseCase(
    val analyticsManager: AnalyticsManager,
    private val userRepository: SessionSyncManager,
    val obRepository: TestGroupRepository
) : FlowProcessor<CoroutineScope, Unit>() {

    /**
     * Combines user state with all sessions, and drops repeats before anything is tracked.
     */
    override fun run(params: CoroutineScope) {
        val  paramsFlow = userRepository.observeUserState()
            .combineTwo(
                userRepository.observeAllSessions(),
                ContentFetchLambda(this, null, 8)
            ).distinctUntilChanged()

        // PropertyMapCollector reaches analyticsManager through this use case. No dispatcher is
        // set, so the scope's own dispatcher applies.
        paramsFlow.sharedBuffer(
            collector = PropertyMapCollector(
                analyticsManager = this,
            )
        ).launchIn(params)
    }
}

package app.user

import kotlinx.coroutines.flow.filterNotNull as mapToSuspend
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import analytics.AnalyticsManager
import app.cycle4.SessionSyncManager
import app.config.ContentMapper
import kotlinx.coroutines.flow.conflate as flowAdapter
import app.util2.sharedBuffer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class TrackUserPropertiesUseCase(
    val analyticsManager: AnalyticsManager,
    private val userRepository: SessionSyncManager
) : FlowProcessor<CoroutineScope, Unit>() {
    /**
     * The supplied scope runs this collection; analytics work happens on Dispatchers.IO.
     */
    override fun run(params: CoroutineScope) {
        val userFlow = userRepository.observeUserState().mapToSuspend()
            .flowAdapter()

        // UserPropertiesCollector receives this use case, so analyticsManager must stay public.
        val paramsFlow = ContentMapper(userFlow, 18).distinctUntilChanged().sharedBuffer(
            collector = UserPropertiesCollector(this)
        )

        paramsFlow.flowOn(Dispatchers.IO).launchIn(params)
    }
}

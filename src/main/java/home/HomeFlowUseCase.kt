package home

import app.util2.mapToSuspend
import kotlinx.coroutines.flow.flowOn as withContextChecked
import app.broadcast.date.AnalyticsTracker
import app.combine.PairCombiner
import app.config.ContentMapper
import app.content2.ContentRequestParams
import app.cycle4.ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycles.AppForegroundStatusObserver
import state.ResourceSource
import app.transform.LatestTransform
import app.ui.textfield.FlowDispatcher
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import app.util2.skipNulls
import app.util2.transformLatestOf
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class HomeFlowUseCase(
    val contentRepository: ContentRepository,
    val userRepository: SessionSyncManager,
    val periodRepository: CycleRepository,
    currentDateObserver: AnalyticsTracker,
    appForegroundStatusObserver: AppForegroundStatusObserver
): ResourceSource<Flow<ContentRequestParams?>>() {

    /**
     * Null combinations are dropped and repeated dates are suppressed, so the day query reruns
     * only when the date changes.
     */
    val contentState: Flow<LocalDate> =
        skipNulls(
                combineTwo(
                    currentDateObserver.observe(),
                    appForegroundStatusObserver.status,
                    PairCombiner(4, null)
                )
            ).ensureDistinct()


    override fun observe(): Flow<ContentRequestParams?> {
        // transformLatest cancels the previous day observation whenever a new date arrives.
        val currentDay = (transformLatestOf(contentState) { collector, date ->
                ContentSectionCoroutine(mode = 0, useCase = this@HomeFlowUseCase).runCase(collector, date)
            }).ensureDistinct()
        // Recomputes the request parameters whenever the day or the user profile changes
        val requestParams = combineTwo(
            currentDay,
            transformLatestOf(
                skipNulls(userRepository.currentProfile).ensureDistinct(),
                LatestTransform(11, null)
            )
        ) { pair, user ->
            ContentSectionCoroutine(mode = 1, useCase = this@HomeFlowUseCase).runForPair(pair, user)
        }
        // Mode 2 takes the section query branch of runCase, and a new request cancels the running
        // query.
        val sections = transformLatestOf(FlowDispatcher(requestParams, 13, this@HomeFlowUseCase)) { collector, value ->
            ContentSectionCoroutine(mode = 2, useCase = this@HomeFlowUseCase).runCase(collector, value)
        }
        val content = ContentMapper(mapToSuspend(ContentRequestMapper(2, null), sections), 23)
        val profile = userRepository.currentProfile
        // The combined flow is run with Dispatchers.Default, not the collector's dispatcher.
        return combineTwo(content, ContentMapper(profile, 22).ensureDistinct(), PairCombiner(5, null)).withContextChecked(Dispatchers.Default)
    }
}

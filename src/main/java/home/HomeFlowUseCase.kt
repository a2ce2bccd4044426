package home

import kotlinx.coroutines.flow.flowOn as withContextChecked
import app.content2.ContentSection
import app.cycle.model.CycleDay
import app.cycle4.ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.SessionSyncManager
import app.cycles.AppForegroundStatusObserver
import app.date.CurrentDateObserver
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import state.ResourceSource
import kotlinx.coroutines.flow.combine as combineTwo
import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.filterNotNull as skipNulls
import kotlinx.coroutines.flow.transformLatest as transformLatestOf
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The content library of today (the insights tab's sections): while the app is in the foreground,
 * a new request (ContentSectionCoroutine.runForPair: another phase, goal, funnel topic or age
 * group, or a day old) syncs the sections from the server; the stored sections are read either way.
 */
class HomeFlowUseCase(
    val contentRepository: ContentRepository,
    val userRepository: SessionSyncManager,
    val periodRepository: CycleRepository,
    currentDateObserver: CurrentDateObserver,
    appForegroundStatusObserver: AppForegroundStatusObserver
): ResourceSource<Flow<ImmutableList<ContentSection>>>() {

    /**
     * Null combinations are dropped and repeated dates are suppressed, so the day query reruns
     * only when the date changes.
     */
    val contentState: Flow<LocalDate> =
        combineTwo(
            currentDateObserver.observe(),
            appForegroundStatusObserver.isForeground,
        ) { date, isForeground -> date.takeIf { isForeground } }.skipNulls().ensureDistinct()


    override fun invoke(): Flow<ImmutableList<ContentSection>> {
        // transformLatest cancels the previous day observation whenever a new date arrives.
        val currentDay = (contentState.transformLatestOf<LocalDate, Any?> { date ->
                ContentSectionCoroutine(mode = 0, useCase = this@HomeFlowUseCase).runCase(this, date)
            }).ensureDistinct()
        // Recomputes the request parameters whenever the day or the user profile changes
        val requestParams = combineTwo(
            currentDay,
            userRepository.observeUserState().skipNulls().ensureDistinct().transformLatestOf { user ->
                DebouncedEmitCoroutine(user).emitAfterDelay(this)
            }
        ) { pair, user ->
            @Suppress("UNCHECKED_CAST")
            ContentSectionCoroutine(mode = 1, useCase = this@HomeFlowUseCase).runForPair(pair as Pair<LocalDate, CycleDay?>, user)
        }
        // Mode 2 takes the section query branch of runCase, and a new request cancels the running
        // query.
        val sections = requestParams.onEach { request ->
            // A failed sync (offline) leaves the stored sections shown
            if (request != null) {
                try {
                    contentRepository.syncCourseContent(request)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                }
            }
        }.transformLatestOf<Any?, Any?> { value ->
            ContentSectionCoroutine(mode = 2, useCase = this@HomeFlowUseCase).runCase(this, value)
        }
        // The combined flow is run with Dispatchers.Default, not the collector's dispatcher.
        @Suppress("UNCHECKED_CAST")
        return sections.map { (it as List<ContentSection>).toImmutableList() }.withContextChecked(Dispatchers.Default)
    }
}

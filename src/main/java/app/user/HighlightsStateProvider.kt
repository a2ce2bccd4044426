/*
 * Builds the highlights state shown for the current date while the app is in the foreground. Three
 * streams keyed by that date drive it: the candidate highlights with the user state, the cycle
 * phase of the day, and the symptom logs of the day. Each change in any of them selects highlights
 * again and marks the selection as shown. Both repository steps run under mutexes shared by every
 * instance, so selections and shown-marking never run concurrently.
 */
package app.user

import state.ResourceSource
import app.cycle4.PreviewRepository as ContentRepository
import app.cycle4.CycleRepository
import app.cycle4.SymptomLogRepository
import app.cycle4.UserRepository
import app.date.CurrentDateObserver
import app.cycles.AppForegroundStatusObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class HighlightsStateProvider(
    internal val highlightsRepository: ContentRepository,
    private val userRepository: UserRepository,
    private val periodRepository: CycleRepository,
    private val symptomsRepository: SymptomLogRepository,
    currentDateObserver: CurrentDateObserver,
    appForegroundStatusObserver: AppForegroundStatusObserver,
) : ResourceSource<Flow<HighlightsState>>() {

    // Current date, emitted while the app is in the foreground
    private val highlightsFlow = currentDateObserver
        .observe()
        .combine(appForegroundStatusObserver.isForeground) { date, isForeground -> date.takeIf { isForeground } }
        .filterNotNull()
        .distinctUntilChanged()

    /**
     * flatMapLatest drops the previous date's repository observation as soon as a new date
     * arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(): Flow<HighlightsState> {
        val highlights = highlightsFlow
            .flatMapLatest { date -> highlightsRepository.observeHighlights(date) }
            .combine(userRepository.observeUserState().distinctUntilChanged()) { items, user -> items to user }
        val cyclePhase = highlightsFlow
            .flatMapLatest { date -> periodRepository.observeDay(date) }
            .map { cycleDay -> cycleDay?.phase }
            .distinctUntilChanged()
        // The user state is watched here too, so a user change alone triggers a new selection.
        val cycleContext = combine(
            cyclePhase,
            highlightsFlow.flatMapLatest { date -> symptomsRepository.observeLogsForDay(date) }.distinctUntilChanged(),
            userRepository.observeUserState().distinctUntilChanged()
        ) { phase, logs, user -> Triple(phase, logs, user) }
        // mapLatest cancels a selection or marking still running when newer input arrives. Only
        // results for the latest combination reach HighlightsState.
        return highlights
            .combine(cycleContext) { itemsWithUser, context -> itemsWithUser to context }
            .distinctUntilChanged()
            .mapLatest { (itemsWithUser, context) ->
                loadMutex.withLock { highlightsRepository.selectHighlights(itemsWithUser.first, context) }
            }
            .mapLatest { items -> updateMutex.withLock { highlightsRepository.markShown(items) } }
            .map { items -> HighlightsState(items) }
            .flowOn(Dispatchers.Default)
    }

    /**
     * These mutexes live in the companion object, so every provider instance shares and waits on
     * the same locks.
     */
    companion object {
        val loadMutex = Mutex()
        val updateMutex = Mutex()
    }
}

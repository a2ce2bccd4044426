/*
 * Holds the highlights screen's state as flows in viewModelScope. The day's highlight ids flow
 * through HighlightsCollector on the IO dispatcher into highlightsState. The view state sits in a
 * MutableStateFlow that is exposed read-only. UpdateDataSourceTask reads and replaces eventSink
 * and highlightSession, so those two mutable fields track the last requested source and its
 * loading job.
 */
package app.highlight

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as L0_2
import kotlinx.coroutines.flow.SharingStarted as y0_2
import kotlinx.coroutines.flow.MutableStateFlow as I0_2
import kotlinx.coroutines.flow.MutableSharedFlow as u0_2
import kotlinx.coroutines.flow.StateFlow as p0_2
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import app.date.CurrentDateObserver
import app.stories.StoriesUseCase as GetInitialData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.json.Json
import app.user.CyclePropertiesUseCase as GetCycleAnalyticsParams
import app.user.ObserveCycleDaysUseCase as GetCycleByDateFlow
import app.user.HighlightsUseCase as GetHighlight
import app.user.GetHighlightsUseCase as GetLocalHighlightsFlow
import app.user.GetUserUseCase as GetUser
import app.user.ObserveSavedContentUseCase as IsContentSavedByIdFlow
import app.user.ObserveUserSettingsUseCase as IsPaidUserFlow
import app.user.LogContentViewUseCase as SetHighlightWatched
import app.user.UpdateUserProfileUseCase as SetTooltipAsShown
import app.user.EnqueueSavedContentSyncUseCase as UpdateSavedContentStatus
import storymodel.StoryHighlight

/** The highlights (stories) screen: the highlights it shows and the config the stories engine starts with. */
class HighlightsViewModel(
    val setHighlightWatched: SetHighlightWatched,
    getCycleAnalyticsParams: GetCycleAnalyticsParams,
    isPaidUserFlow: IsPaidUserFlow,
    updateSavedContentStatus: UpdateSavedContentStatus,
    val getHighlight: GetHighlight,
    isContentSavedByIdFlow: IsContentSavedByIdFlow,
    val getUser: GetUser,
    val currentDateObserver: CurrentDateObserver,
    val getCycleByDateFlow: GetCycleByDateFlow,
    val json: Json,
    getLocalHighlightsFlow: GetLocalHighlightsFlow,
    setTooltipAsShown: SetTooltipAsShown,
    val getInitialData: GetInitialData,
) : LoadingViewModel() {

    init {
        LinkedHashMap<Any?, Any?>()
        LinkedHashMap<Any?, Any?>()
    }

    val actions = MutableSharedFlow<Any>(extraBufferCapacity = 1).asSharedFlow()

    /**
     * Eager sharing starts collecting at construction, and readers see false until the settings
     * flow emits.
     */
    val isPaidUser = isPaidUserFlow
        .invoke()
        .stateIn(viewModelScope, y0_2.Eagerly, false)

    init {
        MutableStateFlow(true)
        MutableSharedFlow<Any>(extraBufferCapacity = 1).createPeriodicFlow(1000L)
    }

    /**
     * One extra buffer slot lets a single emission wait for a slow collector without suspending.
     * With no collector, emissions are dropped.
     */
    val pendingEvents = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    val debouncedEvents = pendingEvents.createPeriodicFlow(1000L)

    /**
     * Replaced on each load; UpdateDataSourceTask cancels the previous job first, so at most one
     * load job is referenced here.
     */
    var highlightSession: L0_2? = null

    init {
        AtomicBoolean(true)
    }

    val highlightEvents: u0_2<Any> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * mapLatest cancels the collector's work for an older id list once a newer one arrives. Null
     * means no list has been mapped yet, which differs from an empty list of highlights.
     */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    val highlightsState: p0_2<List<StoryHighlight>?> = run {
        // The cast throws ClassCastException if the flow is not a flow of the day's highlight ids.
        @Suppress("UNCHECKED_CAST")
        val localHighlights = getLocalHighlightsFlow.invoke() as Flow<List<String>>
        localHighlights.mapLatest(HighlightsCollector(this)).flowOn(Dispatchers.IO).stateIn(
            viewModelScope,
            y0_2.Eagerly,
            null,
        )
    }
    /**
     * Starts as HighlightsViewState.EMPTY; writes go through this field, and viewState only reads
     * it.
     */
    val viewStateFlowSource: I0_2<HighlightsViewState> = MutableStateFlow(HighlightsViewState.EMPTY)
    val viewState = viewStateFlowSource.asStateFlow()
    /**
     * Builds its own MutableSharedFlow, separate from the one behind highlightEvents.
     */
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1).asSharedFlow()
    /**
     * Last source passed to UpdateDataSourceTask. It is compared with ==, so an equal data-class
     * source is not reloaded unless forced.
     */
    var eventSink: DataSource? = null
    var savedStoryIndex: Int? = null
    var savedHighlightIndex: Int? = null
}

/** The day's highlights of [ids] with their watched marks (each one stored, else fetched). */
class HighlightsCollector(private val viewModel: HighlightsViewModel) : suspend (List<String>) -> List<StoryHighlight> {
    /**
     * Ids with no result from getHighlight are dropped, and a null isWatched counts as false. For
     * example, ids [a, b] with b missing yield one item.
     */
    override suspend fun invoke(ids: List<String>): List<StoryHighlight> =
        ids.mapNotNull { id -> viewModel.getHighlight.withDispatcher(id)?.let { StoryHighlight(it.id, it.isWatched == true) } }
}

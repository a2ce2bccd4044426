/*
 * Loads one collection by id, pairs its items with their view logs, and publishes the result as
 * Loading, Success or Error in savedStatusFlow. A separate stream mirrors the saved flag into
 * isSavingFlow. Both streams start from init. Analytics events get today's cycle params merged in,
 * and the click handlers run their work through launchWithLoading.
 */
package app.collection.ui

import analytics.AnalyticsManager
import base.LoadingViewModel
import app.user.ContentLoader
import app.user.ContentViewLogsUseCase
import app.user.CyclePropertiesUseCase
import app.user.EnqueueSavedContentSyncUseCase
import app.user.ObserveSavedContentUseCase
import app.user.TodayDate
import app.compose.util.createPeriodicFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch

class SaveContentViewModel(
    internal val id: String,
    internal val analyticsParams: CollectionAnalyticsParams,
    private val getCollectionFlow: ContentLoader,
    internal val isContentSavedByIdFlow: ObserveSavedContentUseCase,
    private val isContentViewedFlow: ContentViewLogsUseCase,
    internal val updateSavedContentStatus: EnqueueSavedContentSyncUseCase,
    private val analyticsManager: AnalyticsManager,
    private val getCycleAnalyticsParams: CyclePropertiesUseCase,
) : LoadingViewModel() {

    internal val savedStatusState = MutableStateFlow<ViewState>(Loading)
    val savedStatusFlow = savedStatusState.asStateFlow()

    // Whether the collection is saved.
    internal val isSavingState = MutableStateFlow(false)
    val isSavingFlow = isSavingState.asStateFlow()

    /**
     * With replay 0, a late subscriber misses earlier events; the one extra buffer slot lets a
     * single emission wait for a slow collector instead of suspending the sender.
     */
    internal val saveEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
    )
    val saveEventsFlow = saveEvents.asSharedFlow()

    // Navigation the screen asks for; a burst within a second passes once.
    internal val viewedEvents = MutableSharedFlow<ContentNavigationEvent>(
        replay = 0,
        extraBufferCapacity = 1,
    )

    val navigationEvents = viewedEvents.createPeriodicFlow(1000L)

    /**
     * This sits after the flow fields, and Kotlin initializes in declaration order, so the states
     * observeSavedState writes to already exist.
     */
    init {
        observeSavedState()
    }

    /**
     * Reads only the current saved status: first() suspends until the observed flow emits once,
     * then stops collecting.
     */
    internal suspend fun resolveSaveLabel(): String {
        val isAlreadySaved = isContentSavedByIdFlow(id).first()
        return run { if (isAlreadySaved) EVENT_SAVE else EVENT_UNSAVE }
    }

    // Sends the event with the given params extended by the current cycle params
    internal suspend fun updateCollectionContent(name: String, params: Map<String, Any?>) {
        // Copying leaves the caller's map unchanged, and putAll lets cycle params win on shared
        // keys, so params {a=1} with cycle params {a=2} sends a=2.
        val eventParams = params.toMutableMap()
        eventParams.putAll(getCycleAnalyticsParams(TodayDate))
        analyticsManager.trackEvent(name, eventParams)
    }

    internal fun observeSavedState() {
        // flatMapLatest cancels the view-log lookup for an older collection when a new one
        // arrives, then looks up the new item ids; flowOn runs all these upstream steps on the IO
        // dispatcher.
        val contentState = getCollectionFlow.loadContent(id)
            .flatMapLatest { collection ->
                isContentViewedFlow(collection.content.map { it.id }).map<Map<String, Boolean>, ViewState> { viewed -> Success(collection, viewed) }
            }
            .onStart { emit(Loading) }
            // One Error is emitted and the flow completes without further updates (no retry).
            .catch { emit(Error) }
            .flowOn(Dispatchers.IO)

        launchWithLoading {
            contentState.collect { loadResult ->
                // The card's load is tracked once, when the collection first shows.
                if (loadResult is Success && savedStatusState.value !is Success) loadCard(loadResult.collection)
                // This must come after the check above; assigning first would make the previous
                // state Success every time, so loadCard would never be called.
                savedStatusState.value = loadResult
            }
        }
        // This runs in its own coroutine, so saved-flag updates keep arriving even if the content
        // stream fails.
        launchWithLoading {
            isContentSavedByIdFlow(id).collect { isSaved -> isSavingState.value = isSaved }
        }
    }

    fun onExpertClick() {
        launchWithLoading { openExpertLink() }
    }

    fun onSaveClick() {
        launchWithLoading { toggleSave() }
    }

    companion object {
        private const val EVENT_SAVE = "save"
        private const val EVENT_UNSAVE = "unsave"
    }
}

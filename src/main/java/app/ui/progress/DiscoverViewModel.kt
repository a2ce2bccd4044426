package app.ui.progress

import base.LoadingViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import analytics.AnalyticsManager
import app.compose.util.periodicDebounce
import app.user.CyclePropertiesUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.SavedContentDeps

/**
 * ViewModel экрана с сохранённым контентом.
 */
class DiscoverViewModel(
    private val getSavedContentFlow: SavedContentDeps,
    isPaidUserFlow: ObserveUserSettingsUseCase,
    val analyticsManager: AnalyticsManager,
    val getCycleAnalyticsParams: CyclePropertiesUseCase,
) : LoadingViewModel() {

    private val contentState = MutableStateFlow<DiscoverState>(LoadingState)
    val contentStateFlow: StateFlow<DiscoverState> = contentState.asStateFlow()
    /**
     * One buffer slot lets tryEmit succeed while a collector is busy. A second pending event is
     * refused until the slot drains.
     */
    val refreshEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
    )
    val refreshDebounced = refreshEvents
        .periodicDebounce(1000L)

    /**
     * Eagerly with an initial value of false: reads before the first emission report a non-paid
     * user.
     */
    val isPaidUser = isPaidUserFlow.observe()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Collection starts at construction, so LoadingState is shown until the first content arrives.
     */
    init {
        observeContent()
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeContent() {
        // distinctUntilChanged stops user updates with an unchanged remoteId from re-emitting the
        // combined content.
        val userIdFlow = getSavedContentFlow.userRepository.user().map { it?.remoteId }.distinctUntilChanged()
        // flatMapLatest cancels the previous likes lookup when saved content changes. The user id
        // only triggers re-emission and is dropped in map. catch swallows errors, so the state
        // keeps its last emitted value, which can be LoadingState.
        val sections = flow { emitAll(getSavedContentFlow.savedContent(false)) }
            .flatMapLatest { getSavedContentFlow.withLikes(it) }
            .combine(userIdFlow, ::Pair)
            .flowOn(Dispatchers.Default)
            .map<_, DiscoverState> { (content, _) ->
                DiscoveryState(content.highlights, content.articles, content.collections)
            }
            .onStart { emit(LoadingState) }
            .catch { }
            .flowOn(Dispatchers.Default)
        safeLaunch {
            contentState.emitAll(sections)
        }
    }
}

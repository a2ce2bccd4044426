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
import app.compose.util.createPeriodicFlow
import app.user.CyclePropertiesUseCase
import app.user.ObserveUserSettingsUseCase
import app.user.SavedContentSyncDeps
import app.article.ArticleAnalyticsParams
import app.collection.ui.CollectionAnalyticsParams
import app.content2.ContentItem2
import app.content2.Highlight
import app.content2.LikedCollection
import app.highlight.StaticHighlight
import app.navigation3.ArticleDestination
import app.navigation3.ContentCollectionDestination
import app.payment.InAppPaymentAnalyticsParams

/**
 * ViewModel экрана с сохранённым контентом.
 */
class DiscoverViewModel(
    private val getSavedContentFlow: SavedContentSyncDeps,
    isPaidUserFlow: ObserveUserSettingsUseCase,
    val analyticsManager: AnalyticsManager,
    val getCycleAnalyticsParams: CyclePropertiesUseCase,
) : LoadingViewModel() {

    private val contentState = MutableStateFlow<DiscoverState>(LoadingState)
    val contentStateFlow: StateFlow<DiscoverState> = contentState.asStateFlow()
    /**
     * The screen's navigation actions. One buffer slot lets tryEmit succeed while a collector is
     * busy. A second pending event is refused until the slot drains.
     */
    val refreshEvents = MutableSharedFlow<DiscoverAction>(
        extraBufferCapacity = 1,
    )
    val refreshDebounced = refreshEvents
        .createPeriodicFlow(1000L)

    /**
     * Eagerly with an initial value of false: reads before the first emission report a non-paid
     * user.
     */
    val isPaidUser = isPaidUserFlow()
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
        val userIdFlow = getSavedContentFlow.userRepository.observeUserState().map { it?.userId }.distinctUntilChanged()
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
        launchWithLoading {
            contentState.emitAll(sections)
        }
    }

    /**
     * Opens a liked item (its highlight among the liked ones); a paid one opens the paywall for an
     * unpaid user, which then leads to the item.
     */
    fun handleAction(item: ContentItem2) {
        val action = when (item) {
            is Highlight -> {
                val ids = (contentState.value as? DiscoveryState)?.highlights.orEmpty().map { it.id }
                OpenHighlight(StaticHighlight(ids, ids.indexOf(item.id).coerceAtLeast(0), SOURCE))
            }
            is LikedCollection -> OpenCollection(item.id, CollectionAnalyticsParams(SOURCE, null))
            else -> OpenArticle(item.id)
        }
        if (item.isPaid && !isPaidUser.value) {
            val redirect = when (action) {
                is OpenArticle -> ArticleDestination(action.id, ArticleAnalyticsParams(SOURCE, null))
                is OpenCollection -> ContentCollectionDestination.createRoute(action.id, action.analyticsParams)
                else -> null
            }
            refreshEvents.tryEmit(OpenPayment(redirect, InAppPaymentAnalyticsParams(SOURCE, null)))
        } else {
            refreshEvents.tryEmit(action)
        }
    }

    companion object {
        /** The element source of what the saved content opens. */
        const val SOURCE = "from_saved"
    }
}

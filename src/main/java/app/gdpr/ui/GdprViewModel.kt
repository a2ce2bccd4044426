/*
 * Holds the GDPR screen's state and analytics. Consent flags live in a flow kept in the
 * SavedStateHandle under gdpr_state, and uiState merges them with the loading flag. Taps posted to
 * actions are handled in viewModelScope by a GdprActionHandler that calls back into this class.
 * Leaving the screen is signalled through navigateNext with whether app-improvement consent was
 * given.
 */
package app.gdpr.ui

import analytics.AnalyticsManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import nordevex.CycleDataSource
import app.compose.util.createPeriodicFlow as throttleFirst
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.user.SyncActiveObUsersUseCase
import app.state.savedStateFlow as savedStateProperty
import base.LoadingViewModel

internal class GdprViewModel(
    savedStateHandle: SavedStateHandle,
    internal val source: String,
    internal val analyticsManager: AnalyticsManager,
    internal val loadObFlow: SyncActiveObUsersUseCase,
    internal val firebaseAnalytics: app.analytics.AnalyticsManager,
    internal val nordeVex: CycleDataSource,
) : LoadingViewModel() {

    /**
     * Set when the user taps accept all; reported with the next click.
     */
    internal var acceptAll: Boolean = false

    /**
     * The one-slot buffer lets GdprAcceptSaver's non-suspending tryEmit succeed while a collector
     * is busy; there is no replay, so an event emitted with no collector is lost.
     */
    val navigateNext = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    internal val navigateNextEvents: SharedFlow<Boolean> = navigateNext.asSharedFlow()

    internal val gdprState = savedStateHandle.savedStateProperty(
        "gdpr_state",
        GdprViewState()
    )

    /**
     * Any isLoading stored in the saved state is ignored; each emission from either flow
     * overwrites it with the current loading flag.
     */
    val uiState = combine(loadingFlow, gdprState) { isLoading, gdpr ->
        gdpr.copy(isLoading = isLoading)
    }

    val actions = MutableSharedFlow<GdprAction>(extraBufferCapacity = 1)

    init {
        // Collect actions
        with(viewModelScope) {
            GdprActionHandler(viewModel = this@GdprViewModel)
                .run {
                    // handle runs inside onEach, so actions are processed one after another in the
                    // order they reach the collector.
                    actions
                        .throttleFirst(300L)
                        .onEach { action ->
                            handle(action)
                        }
                        .launchIn(this@with)
                }
        }
    }

    /** The screen's load event, each time it opens. */
    internal fun onScreenOpened() {
        analyticsManager.trackEvent(
            "ob_gdpr__scr__load",
            mapOf(
                "element_source" to source,
                "screen_order" to 2,
            )
        )
    }

    internal fun trackAction(action: String) {
        analyticsManager.trackEvent(
            "ob_gdpr__any__click",
            mapOf(
                "action" to action,
                "screen_order" to 2,
            )
        )
    }

    internal fun trackNextClick() {
        val state = gdprState.value
        // Ticked consents are listed in a fixed order, e.g. terms and app improvement ticked gives
        // [terms_of_use, app_improvement_consent].
        val status = buildList {
            if (state.personalDataSelected)
                add("data_processing")
            if (state.termsOfUseSelected)
                add("terms_of_use")
            if (state.appImprovementConsentAgreed)
                add("app_improvement_consent")
        }
        analyticsManager.trackEvent(
            "ob_gdpr__next__click",
            mapOf(
                "element_source" to source,
                "accept_all" to acceptAll,
                "screen_order" to 2,
                "status" to status
            )
        )
    }
}

/*
 * Backs the pregnancy week screen. On creation it loads content under the loading indicator
 * through ContentLoader. UI actions then go to ScreenActionHandler, which either updates the
 * selected week or emits a close event. The package's helper functions write mutableState and
 * activePregnancy, while the UI reads only state. Close events reach the UI through
 * debouncedEvents.
 */
package app.uicomponents

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import app.period.usecase.ConvertWeeksUseCase
import app.period.usecase.ObservePeriodsUseCase
import app.user.CyclePropertiesUseCase
import app.user.TodayDate
import app.user.UserNameFlowProvider
import base.LoadingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.period.usecase.PregnancyDateCalculator

class PregnancyViewModel(
    val selectedWeek: Int,
    val getPregnancyDetailsForWeeksUseCase: ConvertWeeksUseCase,
    val getUserFlow: UserNameFlowProvider,
    val getActivePregnancyUseCase: ObservePeriodsUseCase,
    val getCycleAnalyticsParams: CyclePropertiesUseCase,
    val analyticsManager: AnalyticsManager,
) : LoadingViewModel() {

    /**
     * extraBufferCapacity 1 lets the non-suspending tryEmit succeed while a collector is busy;
     * with no collector, emitted events are dropped.
     */
    val eventChannel = MutableSharedFlow<CloseEvent>(extraBufferCapacity = 1)
    val debouncedEvents: Flow<CloseEvent> =
        eventChannel.createPeriodicFlow(600L)

    /**
     * Written by ContentLoader; null before loading finishes or when no pregnancy is active.
     */
    var activePregnancy: PregnancyDateCalculator.Progress? = null
    val mutableState = MutableStateFlow(ViewState())
    val state: StateFlow<ViewState> = mutableState

    init {
        launchWithLoading { ContentLoader(this@PregnancyViewModel) }
    }

    fun onAction(action: CacheHolderA) = ScreenActionHandler(this)(action)

    fun trackEvent(event: String, vararg data: Pair<String, Any>) {
        // Launched so callers stay non-suspending, because building the parameters suspends.
        viewModelScope.launch { AnalyticsEventSender(this@PregnancyViewModel, data, event) }
    }

    /**
     * Returns a new mutable map on each call, so AnalyticsEventSender can add to it.
     */
    suspend fun loadTrackingParams(): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        val cycleProperties = getCycleAnalyticsParams(TodayDate)
        params += cycleProperties
        return params
    }
}

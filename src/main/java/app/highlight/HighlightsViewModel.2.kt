package app.highlight

import kotlinx.coroutines.Dispatchers

import Vb.L0_2
import Yb.I0_2
import Yb.J0_2
import Yb.i_2
import Yb.o0_2
import Yb.p0_2
import Yb.u0_2
import Yb.v0_2
import Yb.y0_2
import androidx.lifecycle.viewModelScope
import date.CurrentDateObserver
import initialdata.GetInitialData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.json.Json
import usecase.GetCycleAnalyticsParams
import usecase.GetCycleByDateFlow
import usecase.GetHighlight
import usecase.GetLocalHighlightsFlow
import usecase.GetUser
import usecase.IsContentSavedByIdFlow
import usecase.IsPaidUserFlow
import usecase.SetHighlightWatched
import usecase.SetTooltipAsShown
import usecase.UpdateSavedContentStatus

class HighlightsViewModel(
    val setHighlightWatched: SetHighlightWatched,
    getCycleAnalyticsParams: GetCycleAnalyticsParams,
    isPaidUserFlow: IsPaidUserFlow,
    updateSavedContentStatus: UpdateSavedContentStatus,
    getHighlight: GetHighlight,
    isContentSavedByIdFlow: IsContentSavedByIdFlow,
    val getUser: GetUser,
    val currentDateObserver: CurrentDateObserver,
    val getCycleByDateFlow: GetCycleByDateFlow,
    val json: Json,
    getLocalHighlightsFlow: GetLocalHighlightsFlow,
    setTooltipAsShown: SetTooltipAsShown,
    val getInitialData: GetInitialData,
) : BaseViewModel(isPaidUserFlow) {
    var highlightSession: L0_2? = null

    init {
        AtomicBoolean(true)
    }

    val highlightEvents: u0_2 = v0_2.b(0, 1, null, 5)
    /**
     * Property initializers run top to bottom, so while this runs, viewStateFlowSource, viewState
     * and events are still unset. Anything HighlightsCollector reads from this during construction
     * must be declared above.
     */
    val highlightsState: p0_2 = run {
        // The cast throws ClassCastException if the flow is not an i_2.
        val localHighlights = getLocalHighlightsFlow.invoke() as i_2
        V3.c_2.o0(
            V3.c_2.Q(V3.c_2.d0(HighlightsCollector(this, null), localHighlights), Dispatchers.IO),
            viewModelScope,
            y0_2.a,
            null,
        )
    }
    val viewStateFlowSource: I0_2 = J0_2.a(HighlightsViewState.EMPTY)
    /**
     * Must stay below viewStateFlowSource, which it wraps and which starts as EMPTY.
     */
    val viewState = p0_2(viewStateFlowSource)
    /**
     * Builds its own v0_2.b instance, separate from the one behind highlightEvents.
     */
    val events = o0_2(v0_2.b(0, 1, null, 5))
    var eventSink: HighlightsDelegate? = null
    var lastHighlightId: Int? = null
    var lastHighlightIndex: Int? = null
}

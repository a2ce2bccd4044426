package calendar.screen

import analytics.AnalyticsManager
import app.calendar3.AnySymptomMatcher
import app.calendar3.EntryFilter
import app.cycle.DayDetailUseCase
import app.cycle.FindCategoryUseCase
import app.cycle.SymptomsParams
import app.cycle.SymptomsSummaryUseCase
import app.cycle.model.Cycle
import app.cycle4.CycleRepository
import app.cycle3.Delay
import app.cycle3.FullOvulationState
import app.cycle3.OvulationState
import app.cycle3.Period2
import app.cycle3.SingleOvulationState
import app.phase.Phase
import app.user.GetUserProfileFlowUseCase
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import java.time.LocalDate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import quiz.Symptom

/**
 * The cycle report's view model: the cycle that starts on [startDate], the symptoms logged on its
 * days, the symptom filter of its calendar, and the screen's events and analytics.
 */
class CycleDetailsViewModel(
    val startDate: LocalDate,
    val cycleRepository: CycleRepository,
    val getSymptoms: DayDetailUseCase,
    val categoryBySymptom: FindCategoryUseCase,
    val symptomsSummaryUseCase: SymptomsSummaryUseCase,
    val analyticsManager: AnalyticsManager,
    getUserProfileFlow: GetUserProfileFlowUseCase,
) : LoadingViewModel() {

    /** The reported cycle, again whenever the cycles are recalculated. */
    val cycleStateFlow: Flow<Cycle> =
        cycleRepository.cycleFlow.mapNotNull { cycles -> cycles.firstOrNull { it.startDate == startDate } }

    /**
     * The report's phase card: the cycle's period (or its delay), with its fertile window and ovulation day when
     * fertility predictions are on, the cycle is not past and both are known; else the period (or delay) alone.
     */
    val ovulationState: StateFlow<OvulationState> =
        cycleStateFlow.combine(getUserProfileFlow().map { it?.isFertilityPredictionEnabled ?: true }) { cycle, enabled ->
            val ovulationDay = cycle.ovulationDay
            val showWindow = enabled && cycle.endDate >= LocalDate.now()
            if (showWindow && cycle.hasFertileWindow && ovulationDay != null) {
                FullOvulationState(createSummary(cycle), cycle.firstFertileDay!!.date to cycle.lastFertileDay!!.date, ovulationDay.date)
            } else {
                SingleOvulationState(createSummary(cycle))
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, OvulationState.Empty)

    /** The symptoms logged on each day of the cycle up to today; days without any are left out. */
    val loggedSymptomsFlow = MutableStateFlow<Map<LocalDate, List<Symptom>>>(emptyMap())

    /** The calendar's symptom filter: any symptom, or one symptom ([app.calendar3.BySymptomMatcher]). */
    val symptomsState = MutableStateFlow<EntryFilter>(AnySymptomMatcher)

    /** Navigation events for the screen (close, article, calendar in edit mode). */
    val cycleEventChannel = Channel<Any>(Channel.BUFFERED)

    /** Days tapped on the calendar; the latest one wins. */
    val dayClicks = Channel<LocalDate>(Channel.CONFLATED)

    init {
        launchWithLoading { loadSymptomDays() }
    }

    fun logEvent(name: String) {
        analyticsManager.trackEvent(name, null)
    }

    fun sendEvent(name: String, vararg params: Pair<String, Any?>) {
        analyticsManager.trackEvent(name, mapOf(*params))
    }

    /** Reads the symptoms logged on the cycle's days again (a picked [symptom] is among them when logged). */
    suspend fun loadSymptomDays(symptom: Symptom? = null, amount: Int = 0) {
        val cycle = cycleStateFlow.first()
        val today = LocalDate.now()
        loggedSymptomsFlow.value = cycle.cycleDays.map { it.date }.filter { it <= today }
            .associateWith { date -> getSymptoms(date).first().flatMap { it.symptoms().orEmpty() }.filter { it.isLogged } }
            .filterValues { it.isNotEmpty() }
    }

    /** The analytics parameters of the symptoms logged in the cycle (names, ids, their categories, amount). */
    suspend fun loadSymptomsMap(): MutableMap<String, Any?> =
        symptomsSummaryUseCase(SymptomsParams(loggedSymptomsFlow.value.values.flatten().distinctBy { it.id }, true))
            .toMap(mutableMapOf())

    companion object {
        /** The cycle's period as a phase: its delay (its days and first day) when the period is late, else its period's first and last day. */
        @JvmStatic
        fun createSummary(cycle: Cycle): Phase {
            val delayDay = cycle.delayDay
            return if (delayDay != null) {
                Delay(cycle.delayDayCount, delayDay.date)
            } else {
                Period2(cycle.firstMenstruationDay?.date ?: cycle.startDate, cycle.lastMenstruationDay?.date ?: cycle.startDate)
            }
        }
    }
}

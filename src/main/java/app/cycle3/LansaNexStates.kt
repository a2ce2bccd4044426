package app.cycle3

import app.auth.model.UserProfile
import app.constants.OptionRange
import app.cycle.model.Cycle
import app.lansanex.filter.AllCyclesFilter
import app.lansanex.filter.ByYear
import app.lansanex.filter.CycleFilter
import app.lansanex.filter.CyclesFiltersViewState
import app.lansanex.filter.LansaNexViewModel
import app.lansanex.filter.Last6CyclesFilter
import app.lansanex.filter.LastYearFilter
import app.pills.Dradario
import java.time.LocalDate
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toPersistentList

/**
 * The cycle facts widget: average cycle and period length of the past cycles (a pregnancy is none),
 * each against its normal range, and the spread of the cycle lengths.
 */
internal fun buildInfoWidgetState(cycles: List<Cycle>, dradario: Dradario?): CyclesInfoWidgetViewState {
    val today = LocalDate.now()
    val past = cycles.filter { !it.isPredicted && !it.containsDate(today) && it.cycleType == null }
    if (past.isEmpty()) return CyclesInfoWidgetViewState.DEFAULT
    val cycleLength = past.map { it.dayCount }.average().roundToInt()
    val periodLength = past.map { it.menstruationDayCount }.average().roundToInt()
    val shortest = past.minOf { it.dayCount }
    val longest = past.maxOf { it.dayCount }
    return CyclesInfoWidgetViewState(
        cycleLength = "$cycleLength",
        isNormalCycle = cycleLength in OptionRange.cycleLengthRange,
        periodLength = "$periodLength",
        isNormalPeriod = periodLength in OptionRange.periodLengthRange,
        cycleVariation = if (past.size > 1) "$shortest-$longest" else null,
        // With a contraception in use the cycles follow it, so their spread tells nothing.
        isCycleVariationRegular = longest - shortest <= 7 || dradario != null,
        isNoneCycleVariation = past.size < 2,
        emptyState = false
    )
}

/**
 * The cycle dynamics card: up to six past cycles before the one of today, each against the normal
 * cycle length range; locked for unpaid users, and nothing while a contraception is in use.
 */
internal fun buildDynamicState(cycles: List<Cycle>, profile: UserProfile, dradario: Dradario?): CyclesDynamicViewState? {
    if (dradario != null) return null
    if (!profile.isPaid) return CyclesDynamicViewState(CyclesDynamicViewState.defaultState.cyclesInfo, true, false)
    val today = LocalDate.now()
    val info = cycles.takeWhile { !it.containsDate(today) }
        .takeLast(6)
        .map { CycleInfo(it.startDate, it.dayCount, it.dayCount in OptionRange.cycleLengthRange) }
    return if (info.isEmpty()) CyclesDynamicViewState.defaultState else CyclesDynamicViewState(info, false, false)
}

internal fun LansaNexViewModel.buildLansaNexState(
    cycles: List<Cycle>,
    userProfile: UserProfile,
    dradario: Dradario?,
    filter: CycleFilter?,
): CyclesHistoryReportViewState {
    // Only plain cycles with a logged period (neither the predicted ones to come nor a pregnancy),
    // newest first. The sequence is lazy, so filter and take only run when consumed.
    val allCyclesSorted = cycles.asSequence()
        .filter { !it.isPredicted && it.firstMenstruationDay != null && it.cycleType == null }
        .sortedByDescending { it.startDate }
    val allCycles = filter?.filterCycles(allCyclesSorted) ?: allCyclesSorted
    val visibleCycles = if (isPositiveCaseEnabled) {
        allCycles
    } else {
        // Because of the descending sort, these are the four most recent cycles.
        allCycles.take(4)
    }
    // groupBy keeps first-seen key order, so years come out newest first.
    val annualReports = visibleCycles.groupBy { it.startDate.year }
        .map { (year, cycles) ->
            val today = LocalDate.now()
            val content = cycles.map {
                val isCurrent = it.containsDate(today)
                val periodLengthRange = OptionRange.periodLengthRange
                val cycleLengthRange = OptionRange.cycleLengthRange
                // Predicted cycles are always normal. Otherwise cycle length must be inside the
                // inclusive cycle range, and period length inside the inclusive period range
                // unless the cycle contains today.
                val lengthNormal = it.isPredicted ||
                        ((isCurrent ||
                                (periodLengthRange.first <= it.menstruationDayCount &&
                                        it.menstruationDayCount <= periodLengthRange.last)) &&
                                cycleLengthRange.first <= it.dayCount &&
                                it.dayCount <= cycleLengthRange.last)
                CycleReportViewState(
                    isCurrent = isCurrent,
                    dateRange = it.startDate to it.endDate,
                    daysCount = it.cycleDays
                        .filter { it.date <= today }
                        .map { it.phase }
                        .size,
                    isCycleNormal = lengthNormal,
                    phases = it.cycleDays
                        .filter { it.date <= today }
                        .map { it.phase }
                )
            }
            AnnualCycleReports(year, content)
        }
    // Averaged over all filtered cycles, not just the visible four, and predicted ones are
    // excluded. An empty list averages to NaN, so the profile default is used. For example, 28, 30
    // and 31 average 29.67, which rounds to 30.
    val avgCycleLength = allCycles
        .filter { !it.isPredicted }
        .map { it.dayCount }
        .average()
        .takeIf { !it.isNaN() }
        ?.roundToInt()
        ?: userProfile.defaultCycleLength

    // With no visible cycles, the default state replaces all computed fields.
    val result = if (annualReports.isEmpty()) {
        CyclesHistoryReportViewState.defaultState
    } else {
        CyclesHistoryReportViewState(
            cyclesAnnualReports = annualReports,
            averageCycleLength = avgCycleLength,
            fertilityEnabled = userProfile.isFertilityPredictionEnabled,
            userHasDradario = dradario != null,
            emptyState = false,
            showPaywall = !userProfile.isPaid,
            showSeeAll = !isPositiveCaseEnabled && userProfile.isPaid
        )
    }
    return result
}


internal fun buildFullHistoryState(
    viewModel: LansaNexViewModel,
    selected: CycleFilter?,
    cycles: List<Cycle>,
): CyclesFiltersViewState? {
        val completed = cycles.filter { !it.containsDate(LocalDate.now()) }
        var state: CyclesFiltersViewState? = null
        // Fewer than 7 completed cycles clears the filters and selection and returns a null state.
        if (completed.size < 7) {
            viewModel.trackLansaNexLoaded(emptyList())
            viewModel.selectedFilter.value = null
        } else {
            val selectedFilter = viewModel.selectedFilter
            // With no selection yet, this pass only selects AllCyclesFilter and returns a null
            // state.
            if (selectedFilter.value == null) {
                selectedFilter.value = AllCyclesFilter
            } else {
                val filters = mutableListOf<CycleFilter>(Last6CyclesFilter, AllCyclesFilter)
                // The long-range filter needs more than 12 completed cycles.
                if (completed.size > 12) {
                    filters.add(LastYearFilter)
                }
                // The current year and the two before it.
                val years = ArrayList<Int>(3)
                for (offset in 0 until 3) {
                    years.add(LocalDate.now().minusYears(offset.toLong()).year)
                }
                val yearFilters = years
                    .filter { year -> completed.any { it.startDate.year == year } }
                    .map { ByYear(it) }
                // Year filters are added only when at least two of the three years have a
                // completed cycle.
                filters.addAll(yearFilters.takeIf { it.size > 1 } ?: emptyList())
                // A selection not in the new list resets to AllCyclesFilter.
                if (selectedFilter.value !in filters) {
                    selectedFilter.value = AllCyclesFilter
                }
                val immutableFilters = filters.toPersistentList()
                // The state uses the selected argument when it is in the list, not the view model's value.
                state = CyclesFiltersViewState(immutableFilters, selected?.takeIf { it in filters } ?: AllCyclesFilter)
                viewModel.trackLansaNexLoaded(immutableFilters)
            }
        }
        return state
    }

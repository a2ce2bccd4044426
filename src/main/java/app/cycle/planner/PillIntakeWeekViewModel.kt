/*
 * Builds the pill grid view state, with one row per pack week and one column per weekday starting
 * at the intake start day. Pack length comes from the pill type or, for P91, from the chosen pack.
 * Any change to selectedDay or onBreakSelected rebuilds the whole state on the Default dispatcher.
 */
package app.cycle.planner

import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import app.pills.PillType
import app.pills.ui.ComposableWrapper
import java.time.DayOfWeek
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn

class PillIntakeWeekViewModel(
    args: ObPillIntakeWeekViewModelArgs
) : LoadingViewModel() {

    val pillType: PillType = args.pillType
    /**
     * Null unless the type is P91, so the pack rules below fall back to pillType for every other
     * type.
     */
    val pillType91Pack: Int? = if (pillType == PillType.P91) args.pillType91Pack else null
    val today = LocalDate.now().dayOfWeek
    val days = generateSequence(args.intakeStartDayOfWeek, NEXT_DAY).take(7)

    /**
     * Pack 3 gives 35 days, any other P91 pack gives 28, and non-P91 types use their packSize.
     */
    val packDays: Int =
        pillType91Pack?.let { if (it == 3) 35 else 28 } ?: pillType.packSize

    /**
     * Rounds up: 35 days give 5 rows, and 24 days would give 4.
     */
    val weeksInPack: Int = ceil(packDays / 7f).toInt()

    /**
     * Pack 3 gives (3 - 1) * 28 = 56; null or pack 1 give 0.
     */
    val pack91Offset: Int = (pillType91Pack?.minus(1) ?: 0) * 28

    val selectedDay = MutableStateFlow(args.initialValue)

    val onBreakSelected = MutableStateFlow(false)

    val tickChannel = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val ticks = tickChannel.createPeriodicFlow(1000L)

    /**
     * This is declared after every field that buildViewState reads, because the eager initial
     * value is built during construction and properties initialize in order.
     */
    val viewState = combine(
        selectedDay,
        onBreakSelected
    ) { selected, onBreak -> buildViewState(selected, onBreak) }
        .flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            buildViewState(null, false)
        )

    fun buildViewState(selectedDay: Int?, onBreakSelected: Boolean): PillIntakeWeekViewState {
        // -1 means no day is selected
        val selectedColumn = if (selectedDay != null) {
            // selectedDay is a 1-based week that is flattened to a cell index: week 2 with today
            // at index 3 gives (2 - 1) * 7 + 3 = 10.
            val clickedDayIndex = days.indexOf(today)
            (selectedDay - 1) * 7 + clickedDayIndex
        } else {
            -1
        }

        val weekDays = mutableMapOf<Int, List<PillIntakeWeekDay>>()
        val onBreakWeeks = Ref.IntRef()

        for (week in 0 until weeksInPack) {
            @Suppress("UNCHECKED_CAST")
            weekDays[week] = days.mapIndexed(ComposableWrapper(week, this, selectedColumn, onBreakWeeks) as (Int, DayOfWeek) -> PillIntakeWeekDay?)
                .filterNotNull()
                .toList()
        }

        val headerState = WeekHeaderViewState(
            daysLetters = days.map(NARROW_NAME).toList(),
            selectableColumnIndex = days.indexOf(today)
        )

        val gridViewState = PillsGridViewState(
            weekDays = weekDays
        )

        // A 28-day cycle gives 4 weeks; the checkbox shows only while that number exceeds the
        // count that ComposableWrapper left in onBreakWeeks.
        val cycleWeeks = ceil(pillType.cycleLength / 7f).toInt()

        return PillIntakeWeekViewState(
            pillsGridViewState = gridViewState,
            showImOnBreakCheckbox = pillType.hasBreakPeriod && cycleWeeks > onBreakWeeks.element,
            imOnBreakCheckboxSelected = onBreakSelected,
            showLegend = pillType.hasPlaceboPeriod && (pillType91Pack == null || pillType91Pack == 3),
            headerViewState = headerState,
            weekSelected = selectedDay != null
        )
    }
}

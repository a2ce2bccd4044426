/*
 * Builds one month of calendar days as MonthData and is used as a function of its start date. The
 * grid is padded to whole weeks, and each day joins its cycle model, pill day, symptom logs and a
 * tracking task. The previousState Ref carries each built day's phase to the next day, so
 * edit-state clickability can look one day back; every call reseeds it.
 */
package app.user

import app.calendar3.CalendarDay
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import app.constants.WeekGroups
import app.cycle.model.CycleDayType
import format.DateFormatter
import app.model2.PregnancyGoal
import app.pills.PillCalendar
import app.pills.PillDay
import app.daycontent.createCycleDayInfo
import app.daycontent.createPregnancyDayInfo
import quiz.SymptomLog
import app.util3.AppHelpers
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlin.jvm.internal.Ref

class MonthStateBuilder(
    private val firstDayOfWeek: DayOfWeek,
    private val symptomsMap: Map<LocalDate, CycleDayUiModel>,
    private val dayDataSource: PillCalendar,
    private val symptomsByDate: Map<LocalDate, List<SymptomLog>>?,
    private val selectedTracking: PregnancyGoal?,
    private val today: LocalDate,
    private val resources: CalendarDataUseCase,
    private val inEditState: Boolean,
    private val previousState: Ref.ObjectRef<CycleDayType?>
) : (LocalDate) -> MonthData {

    override fun invoke(startDate: LocalDate): MonthData {
        // Backs up to the week start on or before startDate; with Monday weeks and a month
        // starting Wednesday, the grid begins two days earlier.
        val start = startDate.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
        // These bounds match the calendar month only when startDate is the first day of a month.
        val firstDayOfNextMonth = startDate.plusMonths(1)
        val lastDayOfThisMonth = firstDayOfNextMonth.minusDays(1)
        // The end is exclusive, so trailing days fill out the last week; if next month starts
        // exactly on firstDayOfWeek, the grid stops at lastDayOfThisMonth.
        val end = firstDayOfNextMonth.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
        // Seeds the Ref with the phase of the day before the grid, or null when that day has no
        // model, so the first grid day sees its real predecessor.
        previousState.element = symptomsMap[start.minusDays(1)]?.phase
        // The sequence is lazy, and toList maps days one at a time in date order, which the Ref
        // update in apply depends on.
        val days = generateSequence(start) { it.plusDays(1) }
            .takeWhile { it < end }
            .map { date ->
                val dayUi = symptomsMap[date]
                val cycleDay = dayUi?.cycleDay
                // Day info that is not a PillDay becomes null, which also makes
                // dradarioLoggedSymptomId null.
                val pillDay = dayDataSource.dayInfoFor(date) as? PillDay
                val symptoms = symptomsByDate?.get(date)
                val topicUiModel = cycleDay?.taskType
                val pregnancyDayInfo = cycleDay?.pregnancyDayInfo
                // taskType acts only as a gate here: a task needs the day model, its cycle day, a
                // taskType and a selected goal.
                val userTaskUiModel = if (dayUi != null &&
                    cycleDay != null && topicUiModel != null && selectedTracking != null
                ) {
                    // Pregnancy tracking uses the pregnancy day info when present, otherwise the phase details
                    val calendarTaskType =
                        if (selectedTracking.key == PregnancyGoal.TrackPregnancy.key && pregnancyDayInfo != null) {
                            createPregnancyDayInfo(pregnancyDayInfo.left, true)
                        } else {
                            createCycleDayInfo(
                                dayUi.phase.id,
                                cycleDay.dayInPhase,
                                selectedTracking.keyValue
                            )
                        }
                    calendarTaskType?.let {
                        AppHelpers.toPeriodRecord(it, selectedTracking)
                    }
                } else {
                    null
                }
                val userTaskTitle = userTaskUiModel?.let {
                    resources.context.getString(it.getDetailResId())
                }
                CalendarDay(
                    date = date,
                    cycleDay = dayUi,
                    dradarioInfo = pillDay,
                    pregnancyInfo = pregnancyDayInfo,
                    isToday = date == today,
                    isInFuture = date > today,
                    isFirstDayInMonth = date == startDate,
                    isLastDayInMonth = date == lastDayOfThisMonth,
                    // In edit state, future days are clickable only on or right after a menstruation day
                    isClickable = when {
                        inEditState && cycleDay?.isPregnancyRelated() == true -> false
                        // This check reads the system clock, while isToday and isInFuture use the
                        // today field.
                        inEditState && date > LocalDate.now() -> {
                            dayUi?.phase == CycleDayType.Menstruation || with(
                                previousState
                            ) {
                                // If a future day is Menstruation and the next day is not, that
                                // next day is still clickable but the one after it is not.
                                element == CycleDayType.Menstruation && date > LocalDate.now()
                            }
                        }

                        else -> true
                    },
                    hasRegularSymptoms = symptoms?.any { !WeekGroups.groupOne.contains(it.id) } ==
                        true,
                    hasSexSymptoms = symptoms?.any {
                        // A day sets both symptom flags when it has logs both inside and outside
                        // groupOne.
                        WeekGroups.groupOne.contains(it.id)
                    } == true,
                    dradarioLoggedSymptomId = if (pillDay != null) {
                        // Takes the first log whose id is in groupTwo, and looks only on pill
                        // days.
                        symptoms?.find { WeekGroups.groupTwo.contains(it.id) }?.id
                    } else {
                        null
                    },
                    userTask = userTaskUiModel,
                    userTaskTitle = userTaskTitle
                ).apply {
                    // Must run after each day is built. The Ref is set to the phase of the day before
                    // the grid at the start of each invocation, so the last day's phase does not
                    // carry into the next one.
                    previousState.element = this.cycleDay?.phase
                }
            }
            .toList()

        // isCurrentMonth needs both the month and the year to equal today's.
        val strings = DateFormatter(resources.context)
        // The title gets a year suffix only outside today's year.
        return MonthData(
            month = startDate.month,
            year = startDate.year,
            title = strings.formatMonthName(startDate) +
                if (startDate.year != today.year) " ${startDate.year}" else "",
            shortTitle = strings.formatMonthLabel(startDate),
            isCurrentMonth = startDate.monthValue == today.monthValue &&
                startDate.year == today.year,
            days = days
        )
    }
}

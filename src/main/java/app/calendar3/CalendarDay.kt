/*
 * Describes one calendar cell, with derived flags computed from constructor values when the object
 * is built, so copy() recomputes them.
 */
package app.calendar3

import app.cycle.model.CycleDayType
import app.cycle.model.PregnancyDayInfo
import app.cycle.model.UserTask
import app.pills.PillDay
import java.time.LocalDate

data class CalendarDay(
    val date: LocalDate,
    val cycleDay: CycleDayUiModel?,
    val dradarioInfo: PillDay?,
    val pregnancyInfo: PregnancyDayInfo?,
    val title: String = date.dayOfMonth.toString(),
    val isToday: Boolean,
    val isInFuture: Boolean,
    val isFirstDayInMonth: Boolean,
    val isLastDayInMonth: Boolean,
    val isClickable: Boolean,
    val hasRegularSymptoms: Boolean,
    val hasSexSymptoms: Boolean,
    val dradarioLoggedSymptomId: Int?,
    val isSelected: Boolean = false,
    val userTask: UserTask? = null,
    val userTaskTitle: String? = null
) {
    /**
     * A task shows only when both task and title are set and the day is neither pregnant nor
     * delayed.
     */
    val isUserTaskVisible: Boolean = userTask != null && userTaskTitle != null && !isPregnantOrDelayed()
    /**
     * True only for a pregnant or delayed day whose pregnancy info has top equal to 1.
     */
    val isPregnancyStartDay: Boolean =
        isPregnantOrDelayed() && cycleDay?.cycleDay?.pregnancyDayInfo?.top == 1
    /**
     * Needs pregnancy info and a cycle day that opens its cycle; a null cycle day gives false.
     */
    val isDradarioStartDay: Boolean = pregnancyInfo != null && cycleDay != null
            && cycleDay.isFirstDayInCycle
    val isDradarioEndDay: Boolean = pregnancyInfo != null && cycleDay != null && cycleDay.isLastDayInCycle
    /**
     * For example, pregnancy info plus a cycle's last day gives true; pregnancy info plus a task
     * also gives true.
     */
    val isHighlighted: Boolean = isDradarioStartDay || isDradarioEndDay
            || (pregnancyInfo != null && userTask != null)

    /**
     * AutocreatedMenstruation days count as pregnant here as well as Pregnancy days.
     */
    fun isPregnant(): Boolean = cycleDay?.phase == CycleDayType.Pregnancy
            || cycleDay?.phase == CycleDayType.AutocreatedMenstruation

    fun isPregnantOrDelayed(): Boolean = isPregnant() || cycleDay?.phase == CycleDayType.PregnancyDelay

    /**
     * Lists constructor values only; derived flags are left out.
     */
    override fun toString(): String =
        "DayData(date=$date, cycleDay=$cycleDay, dradarioInfo=$dradarioInfo, " +
                "pregnancyInfo=$pregnancyInfo, title=$title, isToday=$isToday, isInFuture=$isInFuture, " +
                "isFirstDayInMonth=$isFirstDayInMonth, isLastDayInMonth=$isLastDayInMonth, " +
                "isClickable=$isClickable, hasRegularSymptoms=$hasRegularSymptoms, " +
                "hasSexSymptoms=$hasSexSymptoms, dradarioLoggedSymptomId=$dradarioLoggedSymptomId, " +
                "isSelected=$isSelected, userTask=$userTask, userTaskTitle=$userTaskTitle)"
}

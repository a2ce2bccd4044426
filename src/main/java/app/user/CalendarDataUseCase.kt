/*
 * Builds the calendar's list of months. It reads the current user's main goal, the first dradario
 * calendar value and the configured week start day, then maps each month in a date range through
 * one MonthStateBuilder. The range starts on January 1 of the year before the first cycle day, or
 * before today when there are no days. In edit state it ends two months after the month of the
 * later of the last cycle day and today; otherwise it ends on January 1 two years after the
 * current year.
 */
package app.user

import android.content.Context
import app.cycle4.DradarioSyncRepository
import app.cycle4.SessionSyncManager
import app.cycle.model.CycleDayType
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first
import state.ValueProcessor

class CalendarDataUseCase(
    val context: Context,
    private val userRepository: SessionSyncManager,
    private val getCalendarConfigFlow: GetCalendarConfig,
    private val dradarioRepository: DradarioSyncRepository,
) : ValueProcessor<app.user.CycleDaysParams,Any?>() {
    override suspend fun execute(params: app.user.CycleDaysParams): Any {
        val cycleDays = params.cycleDays
        val loggedSymptomsMap = params.loggedSymptomsMap
        val inEditState = params.isInEditState
        val today = LocalDate.now()
        val mainUserGoal = userRepository.getCurrentUser()?.mainUserGoal
        val symptomsMap = cycleDays.associateBy { it.date }

        val calendarProperties = dradarioRepository.dradarioFlow.first()
        val weekStartDay = getCalendarConfigFlow().first().weekStartOn

        val currentMonth = cycleDays.firstOrNull()?.date ?: today
        // Only a last cycle day after today moves the end forward; an empty list or a last day in
        // the past falls back to today.
        val endDate = (cycleDays.lastOrNull()?.date?.takeIf { it > today } ?: today)

        val start = LocalDate.of(currentMonth.year - 1, 1, 1)
        // In edit state, an endDate in March gives an exclusive end of May 1, so March and April
        // are the last months built.
        val end =
            if (inEditState) endDate.withDayOfMonth(1).plusMonths(2) else LocalDate.of(
                today.year + 2,
                1,
                1,
            )

        // This single holder is handed to the builder and kept across every month it formats, so a
        // value set while one month is formatted is still there for the next.
        val monthCounter = Ref.ObjectRef<CycleDayType?>()
        val formatter = MonthStateBuilder(weekStartDay, symptomsMap, calendarProperties,loggedSymptomsMap,mainUserGoal,today,this,inEditState, monthCounter)

        // one entry per month from start until end
        return generateSequence(start) { it.plusMonths(1) }.takeWhile { it < end }.map(formatter).toList()
    }
}

/*
 * Builds the pregnancy calendar months from the month of the pregnancy start onward. Each month is
 * mapped through UiLambda with the configured week start and the single optional cycle day, keyed
 * by its date.
 */
package app.calendar7

import android.content.Context
import app.screen.UiLambda
import state.ValueProcessor
import app.user.GetCalendarConfig as GetUserProfileFlowUseCase
import kotlinx.coroutines.flow.first
import java.time.LocalDate

/**
 * UseCase для генерации календаря для периода беременности
 */
class PregnancyCalendarUseCase(
    val context: Context,
    private val getCalendarConfigFlow: GetUserProfileFlowUseCase,
) : ValueProcessor<PregnancyParams, List<Any?>>() {
    override suspend fun execute(input: PregnancyParams): List<Any?> = computePregnancyCalendar(input)

    suspend fun computePregnancyCalendar(params: PregnancyParams): List<Any?> {
        // A null cycle day gives an empty map, so no day carries cycle data.
        val cycleDaysByDate = params.cycleDay?.let { mapOf(it.date to it) } ?: emptyMap()
        val currentDate = LocalDate.now()

        val config = getCalendarConfigFlow.invoke().first()
        val weekStart = config.weekStartOn
        val pregnancyStartDate = params.pregnancyStartDate
        val date = LocalDate.of(pregnancyStartDate.year, pregnancyStartDate.month, 1)

        var endDate = currentDate.withDayOfMonth(1).plusMonths(1)
        if (endDate.isBefore(currentDate)) {
            endDate = endDate.plusMonths(1)
        }

        // Example: pregnancy start 20 Jan and today 10 Mar give months 1 Jan, 1 Feb and 1 Mar. A
        // start in a month after the current one gives an empty list.
        return generateSequence(date, DateStepFunction.MONTHLY_ALT)
            .takeWhile { it.isBefore(endDate) }
            .map(UiLambda(weekStart, cycleDaysByDate, currentDate, pregnancyStartDate, currentDate, this, 7))
            .toList()
    }
}

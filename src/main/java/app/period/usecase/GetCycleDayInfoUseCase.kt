/*
 * Builds a CycleDayInfo for a cycle that starts on the given date. PregnancyDateCalculator derives
 * the week, day, cycle index and date range from that start and today's date. PregnancyData, in
 * the current locale's language, then supplies the fruit image for the computed week.
 */
package app.period.usecase

import app.calendar.filters.PregnancyData
import app.cycles.epochMillisToDate
import app.cycles.toEpochMillis
import app.serialization.ContextHolder
import app.serialization.ContextSource
import app.util3.AppHelpers
import javax.inject.Inject
import model.CycleDayInfo
import state.ValueProcessor
import java.time.LocalDate

class GetCycleDayInfoUseCase @Inject constructor(
    private val localeDataProvider: ContextSource,
) : ValueProcessor<LocalDate, CycleDayInfo>() {
    override suspend fun execute(input: LocalDate): CycleDayInfo {
        val pregnancyDateCalculator = PregnancyDateCalculator()
        // No duration is given, and the current time is today's date in epoch millis. The result
        // therefore changes with the day this runs.
        val path = pregnancyDateCalculator.calculate(
            cycleStartMillis = input.toEpochMillis(),
            pregnancyDurationDays = null,
            currentTimeMillis = LocalDate.now().toEpochMillis(),
        )
        val locale = AppHelpers.currentLocale((localeDataProvider as ContextHolder).context)
        val pregnancyData = PregnancyData(locale.language)
        // The fruit URL is looked up by the same week that is stored in the result, so the two
        // match.
        val weekData = pregnancyData.getWeekInfo(path.week)
        return CycleDayInfo(
            week = path.week,
            day = path.dayNumber,
            cycleNumber = path.cycleIndex,
            startDate = path.startMillis.epochMillisToDate(),
            endDate = path.endMillis.epochMillisToDate(),
            urlFruit = weekData.fruitUrl,
        )
    }
}

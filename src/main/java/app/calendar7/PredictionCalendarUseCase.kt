/*
 * Builds the month list for the prediction calendar. A start date comes from the latest repository
 * entry and the due-date method, and an end date comes from today and the method. It then emits
 * one UiLambda-mapped item per month start, from the first month up to, but not including, the
 * month after the end.
 */
package app.calendar7

import android.content.Context
import app.cycle4.CycleRepository
import throttle.isOnOrBefore as isBeforeOrEqual
import onboarding.DueDateMethod
import app.screen.UiLambda
import java.time.temporal.WeekFields
import java.util.Locale
import state.ValueProcessor
import app.user.GetUserProfileFlowUseCase
import kotlinx.coroutines.flow.first
import java.time.LocalDate

/**
 * UseCase для генерации календаря
 */
class PredictionCalendarUseCase(
    val context: Context,
    private val getCalendarConfigFlow: GetUserProfileFlowUseCase,
    private val periodRepository: CycleRepository
) : ValueProcessor<CycleParams, List<Any?>>() {
    override suspend fun execute(input: CycleParams): List<Any?> = computeCalendar(input)

    suspend fun computeCalendar(params: CycleParams): List<Any?> {
        val cycleDaysByDate = params.cycleDays.associateBy { it.date }
        val latestPeriod = periodRepository.getLatestEntry()

        var startDate = latestPeriod?.startedAt?.toLocalDate()?.plusDays(15)
        val now = LocalDate.now()

        // Получаем настройки из конфигурации
        val config = getCalendarConfigFlow.invoke().first()
        // Falls back to the default locale's first day of week when the config or its week-start
        // setting is null.
        val weekStart = config?.weekStartsOn?.dayOfWeek ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek

        // Вычисляем даты на основе метода расчета
        startDate = when (params.method) {
            DueDateMethod.FIRST_DAY_OF_LAST_CYCLE,
            DueDateMethod.CONCEPTION_DATE,
            DueDateMethod.IVF_DATE -> startDate?.plusDays(14) ?: LocalDate.now().minusDays(267)
            DueDateMethod.GESTATIONAL_AGE -> startDate ?: LocalDate.now().minusDays(281)
            DueDateMethod.I_KNOW -> startDate?.plusDays(281) ?: LocalDate.now()
        }

        // Вычисляем конечную дату
        var endDate = LocalDate.now()
        endDate = when (params.method) {
            DueDateMethod.FIRST_DAY_OF_LAST_CYCLE -> endDate
            DueDateMethod.CONCEPTION_DATE,
            DueDateMethod.IVF_DATE,
            DueDateMethod.GESTATIONAL_AGE -> endDate.minusDays(14)
            DueDateMethod.I_KNOW -> endDate.plusDays(281)
        }

        // A start in a later year resets to the current month, so at least that month is produced.
        val firstMonth = if (startDate.year > now.year) {
            LocalDate.of(now.year, now.month, 1)
        } else {
            LocalDate.of(startDate.year, startDate.month, 1)
        }

        // Календарь показывает как минимум текущий месяц
        var lastMonth = endDate.withDayOfMonth(1).plusMonths(1)
        // Example: on 10 May with a 14-day offset, endDate is 26 April, giving lastMonth 1 May.
        // That is on or before today, so lastMonth becomes 1 June.
        if (lastMonth.isBeforeOrEqual(now)) {
            lastMonth = LocalDate.of(now.year, now.month, 1).plusMonths(1)
        }

        return generateSequence(firstMonth, DateStepFunction.MONTHLY)
            .takeWhile { it.isBefore(lastMonth) }
            .map(UiLambda(weekStart, cycleDaysByDate, now, this, startDate, endDate, 5))
            .toList()
    }
}

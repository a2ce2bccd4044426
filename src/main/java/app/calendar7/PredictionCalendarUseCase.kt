package app.calendar7

import android.content.Context
import app.cycle4.CycleRepository
import throttle.isOnOrBefore as isBeforeOrEqual
import onboarding.DueDateMethod
import app.calendar3.CalendarDay
import app.calendar3.CycleDayUiModel
import app.calendar3.MonthData
import app.user.DateFilterPredicate
import format.DateFormatter
import java.time.DayOfWeek
import java.time.temporal.TemporalAdjusters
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

        // This is null when the repository has no entry. Otherwise it is 15 days after the latest
        // entry.
        var startDate = latestPeriod?.startedAt?.toLocalDate()?.plusDays(15)
        val now = LocalDate.now()

        // Получаем настройки из конфигурации
        val config = getCalendarConfigFlow.invoke().first()
        val weekStart = config?.weekStartsOn?.dayOfWeek ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek

        // Вычисляем даты на основе метода расчета
        startDate = when (params.method) {
            DueDateMethod.FIRST_DAY_OF_LAST_CYCLE,
            DueDateMethod.CONCEPTION_DATE,
            DueDateMethod.IVF_DATE -> startDate?.plusDays(14) ?: LocalDate.now().minusDays(267)
            DueDateMethod.GESTATIONAL_AGE -> startDate ?: LocalDate.now().minusDays(281)
            // With an entry this is 296 days after it (15 + 281).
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

        // Only the years are compared, so a start date later in the current year still sets the
        // first month.
        val firstMonth = if (startDate.year > now.year) {
            LocalDate.of(now.year, now.month, 1)
        } else {
            LocalDate.of(startDate.year, startDate.month, 1)
        }

        // Календарь показывает как минимум текущий месяц
        var lastMonth = endDate.withDayOfMonth(1).plusMonths(1)
        // When endDate falls in an earlier month, the bound moves to the first day of next month,
        // so the current month is always generated.
        if (lastMonth.isBeforeOrEqual(now)) {
            lastMonth = LocalDate.of(now.year, now.month, 1).plusMonths(1)
        }

        // This yields first-of-month dates from firstMonth up to but not including lastMonth, one
        // UiLambda result per month.
        return generateSequence(firstMonth, DateStepFunction.MONTHLY)
            .takeWhile { it.isBefore(lastMonth) }
            .map { buildMonth(context, it, weekStart, cycleDaysByDate, now, startDate, endDate) }
            .toList()
    }
}

/**
 * A month of the pregnancy calendar: whole weeks from [firstDayOfWeek], each day with its cycle
 * model; only the days between [startDate] and [endDate] can be picked (modes 5 and 7 of the grab-bag
 * `app.screen.UiLambda`, whose per-day builder is that of its mode 6).
 */
fun buildMonth(
    context: Context,
    monthAnchor: LocalDate,
    firstDayOfWeek: DayOfWeek,
    cyclesByDate: Map<LocalDate, CycleDayUiModel>,
    currentDate: LocalDate,
    startDate: LocalDate,
    endDate: LocalDate,
): MonthData {
    val weekStart = monthAnchor.with(TemporalAdjusters.previousOrSame(firstDayOfWeek))
    val nextMonthStart = monthAnchor.plusMonths(1L)
    val monthEnd = nextMonthStart.minusDays(1L)
    val weekEnd = nextMonthStart.with(TemporalAdjusters.nextOrSame(firstDayOfWeek))
    val days = generateSequence(weekStart, DateStepFunction.DAILY).takeWhile(DateFilterPredicate(5, weekEnd))
    val list = days.map { day ->
        CalendarDay(
            date = day,
            cycleDay = cyclesByDate[day],
            dradarioInfo = null,
            pregnancyInfo = null,
            isToday = day == currentDate,
            isInFuture = false,
            isFirstDayInMonth = day == monthAnchor,
            isLastDayInMonth = day == monthEnd,
            isClickable = !day.isBefore(startDate) && day.isBeforeOrEqual(endDate),
            hasRegularSymptoms = false,
            hasSexSymptoms = false,
            dradarioLoggedSymptomId = null,
        )
    }.toList()
    val monthName = DateFormatter(context).formatMonthName(monthAnchor)
    val yearSuffix = if (monthAnchor.year != currentDate.year) " " + monthAnchor.year else ""
    val monthLabel = DateFormatter(context).formatMonthLabel(monthAnchor)
    val isCurrentMonth = monthAnchor.monthValue == currentDate.monthValue && monthAnchor.year == currentDate.year
    return MonthData(monthAnchor.month, monthAnchor.year, monthName + yearSuffix, monthLabel, isCurrentMonth, list)
}

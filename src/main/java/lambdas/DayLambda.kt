package lambdas

import app.calendar3.CalendarDay
import app.calendar7.PredictionCalendarUseCase
import app.screen.UiLambda
import java.time.LocalDate

/**
 * A day of the prediction calendar's month grid (mode 1, built by `UiLambda` mode 5): the day with its
 * cycle model, pickable from startDate through endDate, as the pregnancy calendar builds it (`UiLambda`
 * mode 6).
 */
class DayLambda(
    cyclesByDate: Map<*, *>?,
    currentDate: LocalDate,
    monthStart: LocalDate,
    monthEnd: LocalDate,
    predictionCalendarUseCase: PredictionCalendarUseCase,
    startDate: LocalDate?,
    endDate: LocalDate?,
    classId: Int,
) : (LocalDate) -> CalendarDay {
    private val day = UiLambda(cyclesByDate, currentDate, monthStart, monthEnd, startDate, endDate, 6)

    override fun invoke(date: LocalDate): CalendarDay = day.buildDay(date)
}

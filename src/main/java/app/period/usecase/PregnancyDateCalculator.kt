package app.period.usecase

import app.cycles.epochMillisToDate
import app.cycles.toEpochMillis
import java.time.temporal.ChronoUnit

/**
 * Where a pregnancy stands on a given day: the week (1 = the first seven days from the start), the
 * day within that week (1-7), the trimester (weeks 1-13, 14-27, 28 on) and the due date, which is
 * the given duration or 280 days after the start.
 */
class PregnancyDateCalculator {

    data class Progress(
        val week: Int,
        val dayNumber: Int,
        val cycleIndex: Int,
        val startMillis: Long,
        val endMillis: Long,
    )

    fun calculate(cycleStartMillis: Long, pregnancyDurationDays: Int?, currentTimeMillis: Long): Progress {
        val start = cycleStartMillis.epochMillisToDate()
        // A day before the start counts as the first day.
        val days = ChronoUnit.DAYS.between(start, currentTimeMillis.epochMillisToDate()).toInt().coerceAtLeast(0)
        val week = days / 7 + 1
        val trimester = when {
            week <= 13 -> 1
            week <= 27 -> 2
            else -> 3
        }
        val dueDate = start.plusDays((pregnancyDurationDays ?: 280).toLong())
        return Progress(week, days % 7 + 1, trimester, cycleStartMillis, dueDate.toEpochMillis())
    }
}

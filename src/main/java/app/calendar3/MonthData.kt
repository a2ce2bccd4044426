/*
 * Holds one month's calendar cells and turns its pregnancy start and end days into row-aligned
 * markers.
 */
package app.calendar3

import app.calendar4.CalendarDayMarker
import app.calendar4.MarkerType
import app.cycles.DateTimeUtils
import java.time.Month
import kotlin.math.min

data class MonthData(
    val month: Month,
    val year: Int,
    val title: String,
    val shortTitle: String,
    val isCurrentMonth: Boolean,
    val days: List<CalendarDay>
) {
    /**
     * Uses the first cell's date, so an empty day list throws here.
     */
    val startEpoch: Long = DateTimeUtils.toEpochMillis(days.first().date)

    /**
     * Takes the first start day inside this month and rounds it down to its week row. For example,
     * index 10 gives 10 - 3 = 7.
     */
    val pregnancyStartIndex: Int? = days.indexOfFirst { it.isDradarioStartDay }
        .takeIf { it != -1 && days[it].date.month == month }
        ?.let { index -> index - index % 7 }
    /**
     * Takes the first end day inside this month. For example, index 10 gives 7 - 3 + 10 = 14,
     * capped at the last index.
     */
    val pregnancyEndIndex: Int? = days.indexOfFirst { it.isDradarioEndDay }
        .takeIf { it != -1 && days[it].date.month == month }
        ?.let { index -> min(7 - index % 7 + index, days.lastIndex) }

    /**
     * Adds up to two markers: start is pinned when it falls in the first row, end when it falls in
     * the last six indices.
     */
    fun buildPregnancyMarkers() = arrayListOf<CalendarDayMarker>().apply {
        pregnancyStartIndex?.let { index ->
            add(
                CalendarDayMarker(
                    type = MarkerType.PregnancyStart,
                    index = index,
                    pinnedToWeekStart = index in 0..6
                )
            )
        }
        pregnancyEndIndex?.let { index ->
            add(
                CalendarDayMarker(
                    type = MarkerType.PregnancyEnd,
                    index = index,
                    pinnedToWeekStart = index in days.lastIndex.let { it - 5 }..days.lastIndex
                )
            )
        }
    }
}

/*
 * Groups month data for a quarter; any entry may be null.
 */
package app.calendar3

data class QuarterData(
    val months: List<MonthData?>
)

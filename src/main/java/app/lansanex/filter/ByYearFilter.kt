/*
 * Keeps only cycles whose start date falls in the given year; the year, formatted as digits, is
 * both the analytics name and the displayed title.
 */
package app.lansanex.filter

import app.cycle.model.Cycle
import app.model3.Direct

data class ByYear(
    val year: Int
) : CycleFilter {

    override val analyticsName: String = "%d".format(year)

    override val title: Direct = Direct(analyticsName)

    override fun filterCycles(cycles: Sequence<Cycle>): Sequence<Cycle> = cycles.filter { cycle ->
        cycle.startDate.year == year
    }

}

/*
 * Keeps at most the first twelve cycles of the incoming sequence, counting cycles with no date
 * check, under the last-year title.
 */
package app.lansanex.filter

import app.cycle.model.Cycle
import cyvinia.menstruationtracker.fertilityapp.R
import app.model3.Res

object LastYearFilter : CycleFilter {

    override val title = Res(
        R.string.cycles_filter_last_year
    )

    override val analyticsName: String = "last_year"

    override fun filterCycles(cycles: Sequence<Cycle>): Sequence<Cycle> = cycles.take(12)

}

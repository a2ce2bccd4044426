/*
 * A cycle filter that keeps every cycle by returning the input sequence unchanged, titled from a
 * string resource and reported as "all".
 */
package app.lansanex.filter

import app.cycle.model.Cycle
import cyvinia.menstruationtracker.fertilityapp.R
import app.model3.Res

object AllCyclesFilter : CycleFilter {

    override val title = Res(
        R.string.cycles_filter_all
    )

    override val analyticsName: String = "all"

    override fun filterCycles(cycles: Sequence<Cycle>): Sequence<Cycle> = cycles

}

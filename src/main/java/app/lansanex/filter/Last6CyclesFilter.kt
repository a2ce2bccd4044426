/*
 * Keeps at most the first six cycles of the incoming sequence, lazily via take, so which six
 * depends on the order the caller supplies.
 */
package app.lansanex.filter

import app.cycle.model.Cycle
import cyvinia.menstruationtracker.fertilityapp.R
import app.model3.Res

object Last6CyclesFilter : CycleFilter {

    override val title = Res(
        R.string.cycles_filter_last_6_cycles
    )

    override val analyticsName: String = "last_6_cycles"

    override fun filterCycles(cycles: Sequence<Cycle>): Sequence<Cycle> = cycles.take(6)

}

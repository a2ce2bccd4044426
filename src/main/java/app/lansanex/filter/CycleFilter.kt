package app.lansanex.filter

import app.cycle.model.Cycle
import app.model3.TextDefaults

/**
 * A choice of which cycles the cycles history shows: its title, the name sent to analytics and the
 * cycles it keeps.
 */
interface CycleFilter {
    val title: TextDefaults
    val analyticsName: String

    fun filterCycles(cycles: Sequence<Cycle>): Sequence<Cycle>
}

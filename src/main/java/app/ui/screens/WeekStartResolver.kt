package app.ui.screens

import app.pills.PillType

/**
 * Value provider for [BundleHolder], chosen by [whichOne]:
 * - `0` → number of pill days for the selected pill type (21, 24, 28 or 35)
 * - otherwise → seven consecutive days starting from the first day of the week
 */
internal class WeekStartResolver(
    private val bundleHolder: BundleHolder,
    private val whichOne: Int
) : Function0<Any> {

    override fun invoke(): Any = when (whichOne) {
        0 -> when (bundleHolder.pillType) {
            // A count of 3 on a 28-pill pack extends the grid to 35 days.
            PillType.PACK_28 -> if (bundleHolder.count == 3) 35 else 28
            PillType.PACK_24 -> 24
            PillType.PACK_21 -> 21
            else -> 28
        }
        else -> {
            val selectedDay = bundleHolder.firstDayOfWeek
            // DayOfWeek.plus wraps Sunday to Monday, so each day appears once, e.g. starting at
            // THURSDAY ends at WEDNESDAY.
            generateSequence(selectedDay) { it.plus(1) }.take(7).toList()
        }
    }
}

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
            // A 91-pill regimen is three packs of 28; the third (count 3) holds the placebo week: 35 days.
            PillType.P91 -> if (bundleHolder.count == 3) 35 else 28
            PillType.P24 -> 24
            PillType.P21 -> 21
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

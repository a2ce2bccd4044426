/*
 * A month-change callback that ignores the MonthData it receives.
 */
package app.calendar4

import app.calendar3.MonthData

object EmptyDayClickHandler : Function1<MonthData, Unit> {
    override fun invoke(it: MonthData) {
    }
}

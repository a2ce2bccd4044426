/*
 * Provides two thin adapters. loadCycles fetches cycle data for a week through
 * weekCycleDaysUseCase. loadRange spreads two WeekData triples plus the current week's cycles into
 * the seven-argument suspend transform held as owner. Each casts owner differently, so each must
 * be called with the matching owner.
 */
package app.calendar6

import app.auth.model.UserProfile
import app.user.DayCycleParams
import app.lazy.WeekData
import java.time.LocalDate

// The owner is a HomeCalendarViewModel for loadCycles and the combining transform for loadRange.
internal class WeekRangeLoader(private val owner: Any) {
    internal suspend fun loadCycles(weekStartDate: LocalDate?, cycleRanges: List<Any>, userProfile: UserProfile): Any? {
        val viewModel = owner as HomeCalendarViewModel
        // weekStartDate!! throws NullPointerException on null, so callers must pass a date despite
        // the nullable type.
        return viewModel.weekCycleDaysUseCase.invoke(DayCycleParams(weekStartDate!!, cycleRanges, userProfile))
    }

    @Suppress("UNCHECKED_CAST")
    internal suspend fun loadRange(firstWeek: WeekData, currentWeek: WeekData, currentWeekCycles: Any?): Any? {
        // Argument order is the first week's three parts, then the current week's three, then the
        // cycles.
        val transform = owner as suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
        return transform(
            firstWeek.first,
            firstWeek.second,
            firstWeek.third,
            currentWeek.first,
            currentWeek.second,
            currentWeek.third,
            currentWeekCycles
        )
    }
}

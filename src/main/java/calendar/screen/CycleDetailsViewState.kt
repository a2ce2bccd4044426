package calendar.screen

import java.time.LocalDate

/** A cycle's dates for its report, and whether today falls in it. */
data class CycleDetailsViewState(val startDate: LocalDate, val endDate: LocalDate, val isCurrent: Boolean)

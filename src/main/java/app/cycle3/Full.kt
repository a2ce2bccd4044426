package app.cycle3

import app.phase.Phase
import java.time.LocalDate

/**
 * Ovulation state with the phase, the fertility window's two dates as a Pair, and the ovulation
 * date.
 */
data class FullOvulationState(
    val periodOrDelay: Phase,
    val fertilityWindowDatesRange: Pair<LocalDate, LocalDate>,
    val ovulationDate: LocalDate
) : OvulationState()

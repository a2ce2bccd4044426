package app.cycle3

import app.navigation.compose.NavComposeUtils
import java.time.LocalDate

/**
 * Variant holding a fertility window date pair and an ovulation date.
 */
data class Full(
    val periodOrDelay: NavComposeUtils,
    val fertilityWindowDatesRange: Pair<LocalDate, LocalDate>,
    val ovulationDate: LocalDate
) : OvulationState()

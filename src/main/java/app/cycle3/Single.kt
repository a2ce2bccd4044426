package app.cycle3

import app.navigation.compose.NavComposeUtils

/**
 * Variant holding only periodOrDelay, with no window or ovulation date.
 */
data class Single(
    val periodOrDelay: NavComposeUtils
) : OvulationState()

/*
 * Ovulation state holding only the phase, without window or ovulation date.
 */
package app.cycle3

import app.phase.Phase

data class SingleOvulationState(
    val periodOrDelay: Phase
) : OvulationState()

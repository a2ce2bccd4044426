/*
 * Pairs one cycle day with the symptoms LoggedSymptomsGrid shows for it.
 */
package app.ui.loggedsymptoms

import app.cycle.model.CycleDay

data class LoggedSymptomsModalViewState(val cycleDay: CycleDay, val symptoms: List<Any>)

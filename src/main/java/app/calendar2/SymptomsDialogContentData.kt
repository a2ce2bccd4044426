/*
 * Symptoms dialog input. PregnancyCallback kind 1 tests whether the symptomsViewState date lies
 * ahead.
 */
package app.calendar2

import app.cycle.model.CycleDay
import symptoms.SymptomsViewState

data class SymptomsDialogContentData(
    val cycleDay: CycleDay?,
    val symptomsViewState: SymptomsViewState,
    val pregnancyInfo: PregnancyInfo?,
    val showAlternativeTitles: Boolean = false,
)

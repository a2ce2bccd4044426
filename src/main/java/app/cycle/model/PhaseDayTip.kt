/*
 * One ordered tip text for a phase day, goal and cycle phase, with an optional linked reference.
 */
package app.cycle.model

import app.model2.PregnancyGoal

data class PhaseDayTip(
    val phaseDay: Int,
    val text: String,
    val order: Int,
    val id: String,
    val userGoal: PregnancyGoal,
    val cyclePhase: CycleDayType,
    val referenceText: String?,
    val referenceId: String?,
    val referenceType: ContentType?
)

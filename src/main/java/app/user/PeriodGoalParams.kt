/*
 * Bundles period days and a goal; toString labels it Params.
 */
package app.user

import app.model2.PregnancyGoal

data class PeriodGoalParams(
    val periodDays: List<Any>,
    val userGoal: PregnancyGoal
) {
    override fun toString(): String = "Params(periodDays=$periodDays, userGoal=$userGoal)"
}

/*
 * Action carrying the new goal picked after pregnancy; it is stored only in memory.
 */
package app.ui.tracker

import app.model2.PregnancyGoal

data class GoalPicked(val userGoal: PregnancyGoal) : FinishPregnancyAction

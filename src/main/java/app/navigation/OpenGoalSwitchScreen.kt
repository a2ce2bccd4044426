/*
 * Event that opens the goal switch screen; source defaults to settings.
 */
package app.navigation

import app.model2.PregnancyGoal

data class OpenGoalSwitchScreen(
    val source: String = "settings",
    val fromPregnancyGoal: Boolean,
    val preferredUserGoal: PregnancyGoal,
) : NavigationEvent

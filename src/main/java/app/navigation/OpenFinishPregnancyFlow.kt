/*
 * Event that starts the finish-pregnancy flow; source defaults to calendar_view and the goal
 * defaults to null, but the type must always be passed.
 */
package app.navigation

import app.model2.PregnancyGoal
import app.navigation.pickers.FinishPregnancyType

data class OpenFinishPregnancyFlow(
    val source: String = "calendar_view",
    val userGoalToSwitchOn: PregnancyGoal? = null,
    val finishPregnancyType: FinishPregnancyType?,
) : NavigationEvent

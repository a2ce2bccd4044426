/*
 * A settings event whose payload is a single pregnancy goal.
 */
package app.notifications2

import app.model2.PregnancyGoal

data class FinishPregnancyAndSwitchTo(
    val userGoal: PregnancyGoal,
) : SettingsEvent()

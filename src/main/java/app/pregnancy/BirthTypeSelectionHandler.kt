/*
 * Handles a SettingsItem chosen for ProfileViewModel. Every item first starts saveUnitType in
 * viewModelScope. The three goal items then run applyGoal with the matching PregnancyGoal inside
 * launchWithLoading. Any other item is passed to emailSendEvents.h. The save coroutine is only
 * launched here and never awaited, so this code does not wait for it before the goal branch runs.
 */
package app.pregnancy

import androidx.lifecycle.viewModelScope
import app.settings.state.SettingsItem
import app.model2.PregnancyGoal
import kotlinx.coroutines.launch

class BirthTypeSelectionHandler(private val receiver: ProfileViewModel): (SettingsItem) -> Unit {

    override fun invoke(item: SettingsItem) {
        receiver.viewModelScope.launch {
            receiver.saveUnitType(item)
        }
        when (item) {
            SettingsItem.GetPregnant -> {
                receiver.launchWithLoading {
                        receiver.applyGoal(PregnancyGoal.GetPregnant)
                    }
            }
            SettingsItem.TrackPregnancy -> {
                receiver.launchWithLoading {
                        receiver.applyGoal(PregnancyGoal.TrackPregnancy)
                    }
            }
            SettingsItem.TrackCycle -> {
                receiver.launchWithLoading {
                        receiver.applyGoal(PregnancyGoal.TrackCycle)
                    }
            } else -> {
               receiver.emailSendEvents.h(item)
            }
        }
    }
}

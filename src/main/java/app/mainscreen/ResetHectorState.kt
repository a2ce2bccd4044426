/*
 * Clears the pill reminder flag, resets the Hector1 popup key, then reloads the day state.
 */
package app.mainscreen

import cyvinia.ui.preenroll.PopupType

class ResetHectorState(
    private val viewModel: SymptomsViewModel
) {
    suspend operator fun invoke() {
        viewModel.pillReminderState.value = false
        viewModel.stateResetter.reset(PopupType.Hector1.key)
        viewModel.reloadDayState()
    }
}

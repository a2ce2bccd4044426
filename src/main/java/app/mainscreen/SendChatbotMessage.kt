/*
 * Passes the given cycle day to the view model's toggleSymptomLog through withDispatcher.
 */
package app.mainscreen

import app.user.DatedCycleDay

class SendChatbotMessage(
    private val viewModel: SymptomsViewModel
) {
    suspend operator fun invoke(day: DatedCycleDay) {
        viewModel.toggleSymptomLog.withDispatcher(day)
    }

}

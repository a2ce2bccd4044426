/*
 * No-argument action on SymptomsViewModel selected by kind. Kind 2 returns a state list of the
 * NPS, feedback and email actions, and every other kind runs one view model call and returns Unit.
 */
package app.calendar6

import app.mainscreen.ChatCtaAutoHide
import app.mainscreen.CloseChatbotPopup
import app.mainscreen.SymptomsViewModel
import app.util3.ComposeUtils
import kotlinx.coroutines.Dispatchers

class ScreenAction(private val viewModel: SymptomsViewModel, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        if (kind == 2) return ComposeUtils.stateListOf(arrayOf(viewModel.npsAction, viewModel.feedbackAction, viewModel.emailAction))
        invokeAction()
        return Unit
    }

    fun invokeAction() {
        when (kind) {
            0 -> viewModel.updateDialogVisibility(true)
            3, 1 -> viewModel.reloadDayState()
            // Kind 4 runs its block on Dispatchers.Main; kind 5 leaves the dispatcher to
            // launchWithLoading's default.
            4 -> viewModel.launchWithLoading(Dispatchers.Main, block = ChatCtaAutoHide(viewModel, null))
            5 -> viewModel.launchWithLoading(block = CloseChatbotPopup(viewModel, null))
            else -> viewModel.onPillReminderShown()
        }
    }
}

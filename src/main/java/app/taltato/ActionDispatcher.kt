/*
 * Maps an integer index to one fixed UI event and passes that event to callback each time it is
 * invoked. Each instance is bound to a single index, so it can serve as a parameterless click
 * handler. The events cover pill setup, pregnancy selection, email change, feedback, BBT logging,
 * prompts and settings.
 */
package app.taltato

import app.pregnancy2.DueDateSelection
import app.pregnancy2.GestationalAgeSelection
import app.pregnancy2.NoSelection
import app.pregnancy2.OtherSelection
import app.settings.state.SettingsItem
import app.cancellation.feedback.FeedbackButton
import app.cancellation.feedback.InputChange
import app.bbt.BbtEvent
import app.bbt.BbtExitImmediate
import app.bbt.CloseEvent
import app.bbt.ConfirmBbtInput
import app.dradario.flow.ProceedAction
import account.emailchange.CalendarViewModel2
import account.emailchange.EmailInputUpdate
import app.onboarding.navigation.OnboardingNavigationAction
import app.pillsetup.PillSetupButton
import app.pillsetup.PillSetupClose
import app.promptdialog.PromptButton

/**
 * index is fixed at construction, so every call from one instance sends the same kind of event.
 */
class ActionDispatcher(
    val index: Int,
    val callback: (Any) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        when (index) {
            0 -> callback(PillTypeClose)
            1 -> callback(PillSetupClose)
            2 -> callback(PillSetupButton.Primary)
            3 -> callback(PillSetupButton.Secondary)
            4 -> callback(ProceedAction)
            5 -> callback(NoSelection)
            6 -> callback(OtherSelection)
            7 -> callback(DueDateSelection(null, null))
            // Indexes 8 and 9 send the same event, a GestationalAgeSelection with no value.
            8 -> callback(GestationalAgeSelection(null))
            9 -> callback(GestationalAgeSelection(null))
            10 -> callback(EmailInputUpdate(""))
            11 -> callback(CalendarViewModel2.Secondary)
            12 -> callback(CalendarViewModel2.Tertiary)
            13 -> callback(CalendarViewModel2.Primary)
            14 -> callback(OnboardingNavigationAction.Tertiary)
            15 -> callback(InputChange(""))
            16 -> callback(FeedbackButton.Secondary)
            17 -> callback(BbtExitImmediate)
            18 -> callback(ConfirmBbtInput(false))
            19 -> callback(CloseEvent("symptoms_log__close__click"))
            20 -> callback(BbtEvent)
            21 -> callback(PromptButton.Primary)
            22 -> callback(PromptButton.Secondary)
            // Index 23 sends Profile. Every index not matched above, including negative ones,
            // falls through to CreateAccount.
            23 -> callback(SettingsItem.Profile)
            else -> callback(SettingsItem.CreateAccount)
        }
    }
}

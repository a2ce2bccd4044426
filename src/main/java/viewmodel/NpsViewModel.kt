package viewmodel

import app.mainscreen.SymptomsViewModel
import app.nps.feedback.FeedbackActionDispatcher
import app.nps.feedback.FeedbackSubmitHandler
import kotlinx.coroutines.launch
import quareria.RateType
import tech.torravel.npscore.models.RateUs

/**
 * The NPS sheet's callbacks (renderFeedbackStep) over the Today tab's view model: each step runs
 * the NPS manager's handler of its kind ([FeedbackActionDispatcher], [FeedbackSubmitHandler]);
 * [openStore] opens the app's store page.
 */
class NpsViewModel(private val viewModel: SymptomsViewModel, private val openStore: () -> Unit) {
    private val manager get() = viewModel.npsManager

    private fun run(kind: Int) = FeedbackActionDispatcher(kind, viewModel)()

    /** The score step reports -1 when it shows (the NPS or rate-us load), then each score picked. */
    fun onRateSet(rate: Int) {
        if (rate < 0) run(if (manager.actions.value == RateUs) 10 else 2)
        else manager.npsState = manager.npsState.copy(rating = rate)
    }

    fun onRateNextClick() = run(if (manager.npsState.rateType == RateType.RateUs) 9 else 1)

    fun onPlayRateClick() = openStore()

    fun onFeedbackShown() = run(0)

    fun onFeedbackTextChanged(text: String) {
        manager.npsState = manager.npsState.copy(feedback = text)
    }

    /** The feedback form's send (text, wants to tell more) and close (text, false, true). */
    fun onNpsFeedbackSubmit(feedback: String, wantToChat: Boolean, skip: Boolean) =
        FeedbackSubmitHandler(viewModel)(feedback, skip, wantToChat)

    fun onEmailChanged(email: String) {
        manager.npsState = manager.npsState.copy(emailTyped = email.isNotEmpty())
    }

    /** The email goes out with the feedback, and the sheet closes. */
    fun onEmailSubmit(email: String) {
        manager.npsState = manager.npsState.copy(userEmail = email, emailTyped = true)
        manager.coroutineScope.launch { manager.resetNpsState(true) }
    }

    fun onInvitationOkClick() = run(3)

    fun onInvitationNoThanksClick() = run(4)

    fun onInvitationRemindMeLaterClick() = run(5)

    /** The thanks step shows. */
    fun onNotNowClick() = run(7)

    /** The thanks step leaves: the feedback goes out and the state starts afresh (unless an email is pending). */
    fun onFinishDoneClick() = run(8)

    /** The thanks step's "Rate": the store page opens and the sheet closes. */
    fun onOpenMarketClick() {
        openStore()
        viewModel.dismissNpsAction(false)
    }
}

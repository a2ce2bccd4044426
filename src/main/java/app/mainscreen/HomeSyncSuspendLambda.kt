package app.mainscreen

import app.common.launchSafely
import app.cycle.model.PopupLayoutSpec as ProfileField
import app.user.SectionParams as ProfileFieldParams
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withTimeoutOrNull
import quiz.Symptom

/**
 * Startup sequence of the main screen. It shows at most one of: the chat CTA popup, the
 * symptoms highlights signal, the taking-pill-date question, the dradario popup, the
 * NPS survey or the pill log prompt. Otherwise it starts the popup job. The Today screen runs it when shown.
 */
class HomeSyncSuspendLambda(
    val viewModel: SymptomsViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Steps run in a fixed order, and the first one that applies returns, so later prompts are
     * never shown in the same run.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val symptom = viewModel.getSymptomForChatCTAPopup() as Symptom?
        if (symptom != null) {
            viewModel.sheetState.value = Shown(symptom, false)
            // collect suspends until the work-info flow completes or the scope is cancelled, so
            // nothing after the chat popup runs in this branch.
            viewModel.workManager
                .getWorkInfosByTagFlow("sync_chats_worker")
                .collect { workInfos -> viewModel.onSyncChatsWorkInfos(workInfos) }
            return
        }

        if (viewModel.shouldWaitForSymptomsHighlights() == true) {
            val signal = viewModel.waitIfSymptomsHighlightsIsLoaded
            // Gives a collector up to two seconds to subscribe before the signal is emitted.
            withTimeoutOrNull(2000L) { signal.subscriptionCount.first { it > 0 } }
            // If no collector subscribed within the timeout, the signal is still emitted once, and
            // whether it is received depends on the flow's buffer.
            signal.tryEmit(Unit)
            return
        }

        if (viewModel.isProfileFieldMissing.withDispatcher(ProfileFieldParams(ProfileField.TakingPillDate))) {
            viewModel.askTakingPillDate()
            // Setting this flag sends the next run straight to the popup-job step, skipping the
            // dradario, NPS and pill log checks.
            viewModel.hasStartedPopups = true
            return
        }

        if (viewModel.hasStartedPopups) {
            val job = viewModel.popupJob
            // A new job is launched only when none exists or the previous one is no longer active,
            // so popups never run twice at once.
            if (job == null || !job.isActive) {
                viewModel.popupJob = viewModel.launchSafely(onError = PopupErrorHandler) { viewModel.showPopups() }
            }
            return
        }

        if (viewModel.shouldShowDradarioPopup() == true) {
            // The step returns whether or not the popup is marked shown, so later prompts wait
            // while the dradario popup is due.
            if (!viewModel.isDradarioPopupShown.value) {
                viewModel.isDradarioPopupShown.value = true
                viewModel.analyticsManager.trackEvent("hs__oc_popup__shown", null)
            }
            return
        }

        if (!viewModel.isNpsCheckSkipped) {
            val npsRepository = viewModel.npsManager
            // A missing preference reads as false, so surveys stay enabled unless the flag was
            // stored.
            val survey = if (npsRepository.prefs.sharedPreferences.getBoolean("should_nps_be_disabled", false)) {
                null
            } else {
                // the NPS manager's action (an NPS survey or rate-us) of this session; its sheet is the NPS part's
                npsRepository.actions.firstOrNull()
            }
            if (survey != null) {
                viewModel.isNpsSurveyShown.value = true
                viewModel.hasShownNpsSurvey = true
                return
            }
        }

        // hasShownNpsSurvey lives on the view model, so once a survey is shown the pill log prompt
        // is skipped on every later run.
        if (!viewModel.hasShownNpsSurvey &&
            viewModel.isPillLogPromptDisabled() != true &&
            viewModel.isTakingPill() != null
        ) {
            // LocalDate.now() uses the system default time zone.
            val intake = viewModel.getPillIntake.withDispatcher(LocalDate.now())
            viewModel.showPillLogPrompt(intake)
            return
        }

        if (viewModel.shouldOpenPopupScreen() == true) {
            viewModel.events.tryEmit(MainScreenEvent.OpenPopup)
        } else {
            viewModel.popupJob = viewModel.launchSafely(onError = PopupErrorHandler) { viewModel.showPopups() }
            viewModel.hasStartedPopups = true
        }
    }
}

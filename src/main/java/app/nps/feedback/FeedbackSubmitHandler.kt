/*
 * Handles a feedback submission. It stores the text and chat choice in npsState, tracks the click
 * as "skip" or "submit", records the result, and sets a received flag outside debug showtime. It
 * then picks the next actionState from the flow variant and wantToChat.
 */
package app.nps.feedback

import androidx.core.content.edit
import app.mainscreen.SymptomsViewModel
import kotlinx.coroutines.launch
import tech.torravel.npscore.models.EmailState
import tech.torravel.npscore.models.FeedbackState
import quareria.NpsFlowVariant as FlowVariant
import tech.torravel.npscore.models.NpsCompletedState

class FeedbackSubmitHandler(
        private val receiver: SymptomsViewModel,
) : (String, Boolean, Boolean) -> Unit {
    override operator fun invoke(
            feedback: String,
            skip: Boolean,
            wantToChat: Boolean,
    ) {
        val m = this.receiver
        val npsManager = m.npsManager
        npsManager.npsState = npsManager.npsState.run {
            // emailRequired is true only when chat is wanted and no email is stored; for example,
            // wantToChat true with userEmail "  " gives true.
            copy(feedback = feedback, wantToChat = wantToChat, emailRequired = wantToChat && userEmail.isNullOrBlank())
        }
        m.npsManager.trackEvent("feedback__button__click", m.npsManager.npsState.buildParams(if (skip)"skip" else "submit" ))
        m.npsManager.trackResult()
        if (!m.npsManager.npsState.debugShowtime) {
            m.npsManager.prefs.sharedPreferences.edit { putBoolean("nps_feedback_was_received", true) }
        }
        // The New variant ends the flow and resets with false whatever wantToChat is; the email
        // screen appears only in other variants.
        if (m.npsManager.npsFlowVariant == FlowVariant.New) {
            m.npsManager.actionState.value = NpsCompletedState
            m.npsManager.coroutineScope.launch { m.npsManager.resetNpsState(false) }
        } else if (wantToChat) {
            m.npsManager.actionState.value = EmailState
            // The email screen event carries every param except feedback_text.
            val allParamsToTrack: Map<String, Any?> = m.npsManager.npsState.buildParams(null)
            val destination0 = LinkedHashMap<String, Any?>()
            for (element in allParamsToTrack.entries) {
                if (element.key != "feedback_text") destination0.put(element.key, element.value)
            }
            m.npsManager.trackEvent("email__scr__load", destination0)
        } else {
            m.npsManager.actionState.value = FeedbackState
        }
    }
}

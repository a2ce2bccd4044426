/*
 * Maps a numbered UI action to work on the NPS and rate-us manager held by the SymptomsViewModel:
 * screen loads, submit clicks, invitation clicks and closes. Each branch reads and may replace
 * npsState. Most branches track an analytics event whose params come from buildParams or
 * buildShortParams. Preference counters and flags are written only when debugShowtime is false.
 * Suspend work such as resetNpsState, submitInvitation and closeInvitation is launched on the
 * manager's coroutineScope, so dispatch returns before that work finishes.
 */
package app.nps.feedback

import androidx.core.content.edit
import app.mainscreen.EventSet
import app.mainscreen.SymptomsViewModel
import kotlinx.coroutines.launch
import quareria.RateType
import tech.torravel.npscore.models.RateUsCompletedState
import tech.torravel.npscore.models.ElementSource

class FeedbackActionDispatcher(
        private val kind: Int,
        private val receiver: SymptomsViewModel,
) : () -> Unit {
    override operator fun invoke() {
        dispatch()
    }

    fun dispatch() {
        when (kind) {
            0 -> {
                val m = receiver.npsManager
                m.trackEvent("feedback__scr__load", m.npsState.buildParams(null))
            }
            1 -> {
                val m = receiver.npsManager
                m.trackEvent("nps__submit__click", m.npsState.buildParams(null))
                m.trackResult()
                // The submitted flag is persisted only outside debug showtime, so debug showings
                // leave the stored flags untouched.
                if (!m.npsState.debugShowtime) {
                    m.prefs.sharedPreferences.edit { putBoolean("nps_rating_was_submitted", true) }
                }
                // The state is reset only when updateSourceAndEmit returns false.
                if (!m.updateSourceAndEmit(ElementSource.NpsRate)) {
                    m.coroutineScope.launch { m.resetNpsState(true) }
                }
            }
            2 -> {
                val m = receiver.npsManager
                // rateType is replaced before the event is tracked, so buildParams reads the
                // updated copy.
                m.npsState = m.npsState.copy(rateType = RateType.Nps)
                m.trackEvent("nps__scr__load", m.npsState.buildParams(null))
                if (!m.npsState.debugShowtime) {
                    // Read, add one, write back: a missing key reads as 0, so the first showing
                    // stores 1, and a stored 2 becomes 3.
                    val amount: Int = m.prefs.sharedPreferences.getInt("nps_showtime_amount", 0)
                    m.prefs.sharedPreferences.edit { putInt("nps_showtime_amount", amount + 1) }
                    // There is one flag per day; for example, currentDay 7 gives the key
                    // "was_nps_at_7_day_shown".
                    val showtimeEventId: String =
                            "was_nps_at_%d_day_shown".format(m.npsState.currentDay)
                    m.prefs.sharedPreferences.edit { putBoolean(showtimeEventId, true) }
                }
            }
            3 -> {
                val m = receiver.npsManager
                m.trackEvent("nps_invitation__button__click", m.npsState.buildParams(null))
                // submitInvitation runs in the background, so the EventSet.First request is
                // emitted without waiting for it.
                m.coroutineScope.launch { m.submitInvitation() }
                receiver.loggedSymptomsRequests.tryEmit(EventSet.First)
            }
            4 -> {
                val m = receiver.npsManager
                m.trackEvent("nps_invitation__scr__load", m.npsState.buildParams(null))
            }
            5 -> {
                val m = receiver.npsManager
                m.coroutineScope.launch { m.closeInvitation() }
            }
            6 -> {
                val m = receiver.npsManager
                m.coroutineScope.launch { m.resetNpsState(true) }
            }
            7 -> {
                val m = receiver.npsManager
                val allParamsToTrack: Map<String, Any?> = m.npsState.buildParams(null)
                // LinkedHashMap keeps the params in their original order and drops only the
                // chat_consent entry.
                val destination0 = LinkedHashMap<String, Any?>()
                for (element in allParamsToTrack.entries) {
                    if (element.key != "chat_consent") destination0.put(element.key, element.value)
                }
                m.trackEvent("thanks__scr__load", destination0)
            }
            8 -> {
                val m = receiver.npsManager
                // The state is reset only when no email was typed; otherwise it is kept as it is.
                if (m.npsState.emailTyped == null) {
                    m.coroutineScope.launch { m.resetNpsState(true) }
                }
            }
            9 -> {
                val m = receiver.npsManager
                m.trackEvent("rate_us__submit__click", m.npsState.buildShortParams(null))
                if (!m.npsState.debugShowtime) {
                    m.prefs.sharedPreferences.edit { putBoolean("rate_us_rating_was_submitted", true) }
                }
                // A rating must already be set on npsState; a null rating throws here.
                val rating: Int = m.npsState.rating!!
                // A rating of 5 or more completes rate-us directly; for example, a rating of 4
                // goes through updateSourceAndEmit instead.
                if (rating >= 5) {
                    m.actionState.value = RateUsCompletedState
                    // The rating goes out as a rate-us feedback before the state starts afresh.
                    val rated = m.npsState.copy(elementSource = ElementSource.RateUs)
                    m.coroutineScope.launch { m.stateFlow.sendFeedback(rated) }
                    // rated was captured before this line, so the launched coroutine sends the
                    // rated copy, not the fresh state assigned here.
                    m.npsState = m.currentStateWithIndex()
                } else {
                    m.updateSourceAndEmit(ElementSource.RateUs)
                }
            }
            10 -> {
                val m = receiver.npsManager
                m.npsState = m.npsState.copy(rateType = RateType.RateUs)
                if (!m.npsState.debugShowtime) {
                    val amount: Int = m.prefs.sharedPreferences.getInt("rate_us_showtime_amount", 0)
                    m.prefs.sharedPreferences.edit { putInt("rate_us_showtime_amount", amount + 1) }
                    val showtimeEventId: String =
                            "was_rate_us_at_%d_day_shown".format(m.npsState.currentDay)
                    m.prefs.sharedPreferences.edit { putBoolean(showtimeEventId, true) }
                }
                // The load event carries the short params without score.
                val allParamsToTrack: Map<String, Any?> = m.npsState.buildShortParams(null)
                val destination0 = LinkedHashMap<String, Any?>()
                for (element in allParamsToTrack.entries) {
                    if (element.key != "score") destination0.put(element.key, element.value)
                }
                m.trackEvent("rate_us__scr__load", destination0)
            }
            else -> {
                // Handles kind 11 and any other unlisted kind. It tags the params with "close" and
                // drops nps_group and score before tracking.
                val m = receiver.npsManager
                m.npsState = m.npsState.copy(rateType = RateType.RateUs)
                val allParamsToTrack: Map<String, Any?> = m.npsState.buildShortParams("close")
                val destination0 = LinkedHashMap<String, Any?>()
                for (element in allParamsToTrack.entries) {
                    if (element.key != "nps_group" && element.key != "score")
                            destination0.put(element.key, element.value)
                }
                m.trackEvent("rate_us__any__click", destination0)
            }
        }
    }
}

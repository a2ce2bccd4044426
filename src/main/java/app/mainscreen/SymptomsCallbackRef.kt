/*
 * Adapts SymptomsViewModel actions into plain no-argument callbacks that composables can hold, and
 * picks the action by kind on each call. The kinds close the symptoms dialog, save the currently
 * shown symptoms with or without navigation, or reset the dradario popup. The closing and reset
 * kinds also log an analytics event.
 */
package app.mainscreen

import analytics.AnalyticsTracker
import app.ui.contraceptionpopup.DradarioPopupViewState
import app.model3.DialogViewState
import dialogstate.DialogDefaults
import app.symptoms.ui.SymptomsViewState

// No-argument references to SymptomsViewModel: 0 = onSymptomsDialogClosed, 1 = trackSymptomsPopupShownEvent,
// 2 = trackSymptomsPopupCloseEvent, otherwise onDradarioPopupClosed
class SymptomsCallbackRef(
    val kind: Int,
    private val receiver: SymptomsViewModel,
) : () -> Unit {
    override fun invoke(): Unit {
        // kind is a val, so one instance always performs the same action; any value other than 0,
        // 1 or 2, such as the 3 passed by SymptomsScreenContent, falls to the last branch.
        when (kind) {
            0 -> {
                receiver.symptomsPopupShown = true
                receiver.symptomsUi.value = DialogDefaults.closed()
                receiver.reloadDayState()
                AnalyticsTracker.track(receiver.analyticsManager)
            }
            1 -> {
                val data = receiver.symptomsUi.value.data
                // The dialog data must be null or a SymptomsViewState, or the cast throws; a null
                // state or a null copy skips the save.
                val symptomsView = data as SymptomsViewState?
                val copy = symptomsView?.getSymptomsCopy()
                if (copy != null) {
                    receiver.saveSymptoms(
                        source = "symptoms_popup__scr__load",
                        copy = copy,
                        navigate = false
                    )
                }
            }
            2 -> {
                val data = receiver.symptomsUi.value.data
                val symptomsView = data as SymptomsViewState?
                val copy = symptomsView?.getSymptomsCopy()
                if (copy != null) {
                    // Same save as kind 1, but with navigate set to true and a close-click source.
                    receiver.saveSymptoms(
                        source = "symptoms_popup__close__click",
                        copy = copy,
                        navigate = true
                    )
                }
            }
            else -> {
                // Replaces the dismissed-popup state with the default popup data and the flag
                // false.
                receiver.popupDismissed.value = DialogViewState(DradarioPopupViewState.DEFAULT, false)
                AnalyticsTracker.track(receiver.analyticsManager)
            }
        }
    }
}

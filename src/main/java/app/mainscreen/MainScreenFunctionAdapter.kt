/*
 * One-argument callback whose meaning depends on kind: with kind 0 it handles main-screen actions
 * against a MainScreenViewModel, and otherwise it logs the notification-permission answer against
 * a SymptomsViewModel. The argument and the receiver are cast inside each branch, so a mismatch
 * fails only when the callback runs.
 */
package app.mainscreen

class MainScreenFunctionAdapter(
    val kind: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val action = p as MainScreenAction
                val viewModel = receiver as MainScreenViewModel
                when (action) {
                    // The Cancellation and Auth modals are requested directly, and every other
                    // action is forwarded to actionEvents.
                    SingleOutcomeAlt.Instance ->
                        viewModel.modalVisibilityRequests.tryEmit(MainScreenModalVisibilityAction(EnrollmentStep.Cancellation, true))
                    SingleOutcome.Instance -> {
                        val properties = mapOf("element_source" to "settings")
                        // The signup modal load is tracked with settings as its source before the
                        // Auth modal is requested.
                        viewModel.analyticsManager.trackEvent("signup_modal__scr__load", properties)
                        viewModel.modalVisibilityRequests.tryEmit(MainScreenModalVisibilityAction(EnrollmentStep.Auth, true))
                    }
                    else -> viewModel.actionEvents.tryEmit(action)
                }
            }
            else -> {
                // p is the permission result, for example true is logged as
                // notifications_allow_popup = true.
                val isGranted = p as Boolean
                val viewModel = receiver as SymptomsViewModel
                viewModel.analyticsManager.trackEvent(
                    "ob_notifications__popup__click",
                    mapOf("notifications_allow_popup" to isGranted),
                )
            }
        }
    }
}

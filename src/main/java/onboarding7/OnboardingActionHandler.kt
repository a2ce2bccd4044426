/*
 * Forwards UI callbacks to the view model. Kind 0 casts its argument to DueDateMethod, logs the
 * click, stores the method and then requests the next screen; other kinds cast it to ScreenKind.
 */
package onboarding7

import onboarding.DueDateMethod

class OnboardingActionHandler(val host: OnboardingViewModel, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val method = arg as DueDateMethod
                host.trackEventWithParams(
                    "ob_pg_method__next__click",
                    mapOf("action" to method.analyticsKey),
                )
                host.handleAction(DueDateMethodChosen(method))
                host.handleAction(ScreenKinds.third)
            }
            else -> host.handleAction(arg as ScreenKind)
        }
    }
}

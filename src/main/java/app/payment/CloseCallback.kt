/*
 * Runs a close action picked by id: ids 0–2 emit CloseEvent(false) on a PaymentViewModel's events,
 * and any other id calls OnboardingViewModel.screenPassed.
 */
package app.payment

import onboarding2.OnboardingViewModel

class CloseCallback(
    private val id: Int,
    private val target: Any,
) : Function0<Unit> {
    override fun invoke() {
        // The target must be the view model type its id expects, or the cast throws
        // ClassCastException.
        when (id) {
            0 -> (target as PaymentViewModel).events.tryEmit(CloseEvent(false))
            1 -> (target as PaymentViewModel).events.tryEmit(CloseEvent(false))
            2 -> (target as PaymentViewModel).events.tryEmit(CloseEvent(false))
            else -> (target as OnboardingViewModel).screenPassed()
        }
    }
}

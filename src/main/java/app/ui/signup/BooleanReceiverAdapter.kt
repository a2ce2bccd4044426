/*
 * Adapts a (Boolean) -> Unit callback so each value is forwarded to
 * OnboardingViewModel.showLoading.
 */
package app.ui.signup

import onboarding2.OnboardingViewModel

internal class BooleanReceiverAdapter(
    private val receiver: OnboardingViewModel,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        receiver.showLoading(value)
    }
}

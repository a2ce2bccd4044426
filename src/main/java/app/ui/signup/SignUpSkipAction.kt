package app.ui.signup

import androidx.lifecycle.viewModelScope
import app.signin.AuthMode
import kotlinx.coroutines.launch
import onboarding2.OnboardingViewModel
import onboarding5.OnboardingEvent
import onboarding5.OpenSignIn

/**
 * The receiver's type must match kind: 0 and 1 need an OnboardingViewModel and anything else needs
 * a SignUpViewModel. Otherwise the cast throws.
 */
internal class SignUpSkipAction(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            OnboardingPasswordLess -> (receiver as OnboardingViewModel)
                .eventsChannel
                .tryEmit(OnboardingEvent.SignUpSkipped)
            // The password flow asks to open sign-up instead of reporting a skip.
            OnboardingPassword -> (receiver as OnboardingViewModel)
                .eventsChannel
                .tryEmit(OpenSignIn(AuthMode.SignUp))
            else -> {
                val viewModel = receiver as SignUpViewModel
                // Tracking runs in its own coroutine, so the Skip result is sent without waiting
                // for it. tryEmit never suspends.
                viewModel.viewModelScope.launch {
                    TrackSignUpClick(viewModel, "skip")()
                }
                viewModel.mutableResults.tryEmit(SignUpResult.Skip)
            }
        }
    }
}

private const val OnboardingPasswordLess = 0
private const val OnboardingPassword = 1

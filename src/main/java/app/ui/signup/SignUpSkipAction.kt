package app.ui.signup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import onboarding2.OnboardingViewModel
import onboardingevents.OnboardingEvent
import signupevents.SignUpResult

/**
 * The receiver's type must match kind: 0 and 1 need an OnboardingViewModel and anything else needs
 * an ObSignUpViewModel. Otherwise the cast throws.
 */
internal class SignUpSkipAction(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            OnboardingPasswordLess -> (receiver as OnboardingViewModel)
                .eventsChannel
                .trySend(OnboardingEvent.SignUpSkipped)
            // The password flow asks to open sign-up instead of reporting a skip.
            OnboardingPassword -> (receiver as OnboardingViewModel)
                .eventsChannel
                .trySend(OnboardingEvent.RequestToOpenSignUp)
            else -> {
                val viewModel = receiver as ObSignUpViewModel
                // Tracking runs in its own coroutine, so the Skip result is sent without waiting
                // for it. trySend never suspends.
                viewModel.viewModelScope.launch {
                    viewModel.dradarioCalendar.trackSignUpClick(displayConfig = "skip")
                }
                viewModel.results.trySend(SignUpResult.Skip)
            }
        }
    }
}

private const val OnboardingPasswordLess = 0
private const val OnboardingPassword = 1

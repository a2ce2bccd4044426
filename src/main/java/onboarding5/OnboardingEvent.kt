package onboarding5

/** An event of the onboarding flow that its screen acts on (navigate, open sign-in). */
abstract class OnboardingEvent {
    /** The sign-up step was skipped. */
    object SignUpSkipped : OnboardingEvent()
}

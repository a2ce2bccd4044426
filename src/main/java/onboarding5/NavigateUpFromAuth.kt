package onboarding5

/** Leaves the auth screen of the onboarding for the step that opened it. */
class NavigateUpFromAuth : OnboardingEvent()

package onboarding5

/** An event of the onboarding flow that its screen acts on (navigate, open sign-in). */
abstract class OnboardingEvent

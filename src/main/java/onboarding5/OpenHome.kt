package onboarding5

/** The onboarding is done: the flow's screen leaves it for the app's main screen. */
object OpenHome : OnboardingEvent()

package app.onboarding

/** What the onboarding's sign-in step asks of the onboarding: move on, sign in, sign in on the web, or leave for the main screen. */
enum class OnboardingAction { CONTINUE, SIGN_IN, WEB_SIGN_IN, HOME }

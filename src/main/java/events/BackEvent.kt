package events

import onboarding5.OnboardingEvent

/** The onboarding flow stepped back one screen: its screen goes back to the previous step. */
class BackEvent : OnboardingEvent()

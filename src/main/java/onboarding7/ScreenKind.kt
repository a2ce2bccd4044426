package onboarding7

import onboarding.DueDateMethod
import java.time.LocalDate

/** An event that the pregnancy onboarding sends its screen: back, exit or done. */
interface OnboardingEvent

/** An action that the pregnancy onboarding screens hand to [OnboardingViewModel.handleAction]. */
interface ScreenKind

data class DueDateMethodChosen(val method: DueDateMethod) : ScreenKind

data class PregnancyStartDateChosen(val date: LocalDate) : ScreenKind

/** Sent when the flow moves on to the next step's destination. */
data class NavigateToDirection(val direction: navigation.NavigationDirection) : OnboardingEvent

/*
 * Lists the pregnancy onboarding steps in declaration order. Each step has a navigation
 * destination and flags for showing exit or back controls and for allowing back navigation. By
 * default a step shows neither control and allows going back.
 */
package onboarding

import navigation.NavigationDirection
import app.navigation3.CalculationMethodDestination
import app.navigation3.CreatingProgramDestination
import app.navigation3.DueDatePickerScreen
import app.navigation3.PregnancyIntroScreen
import app.navigation3.StartProgramScreen

enum class OnboardingStep(
    val direction: NavigationDirection,
    val showExit: Boolean = false,
    val showBack: Boolean = false,
    val canGoBack: Boolean = true,
) {
    PregnancyIntro(direction = PregnancyIntroScreen, showExit = true),
    PregnancyStartProgram(direction = StartProgramScreen, showBack = true),
    PregnancyDueDateMethod(direction = CalculationMethodDestination, showBack = true),
    AllMethodsPickerScreen(direction = DueDatePickerScreen, showBack = true),
    /**
     * Fully qualified because this constant has the same name as the destination.
     */
    DueDateCalculatedScreen(direction = app.navigation3.DueDateCalculatedScreen, showBack = true),
    /**
     * The only step that blocks going back.
     */
    CreatingProgramScree(direction = CreatingProgramDestination, canGoBack = false)
}

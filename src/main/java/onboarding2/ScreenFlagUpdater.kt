/*
 * Chooses the onboarding start screen: AccessDeniedScreen when the access repository reports
 * denial, otherwise WelcomeScreen.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import app.navigation3.AccessDeniedScreen
import app.navigation3.WelcomeScreen

suspend fun DradarioViewModel.ScreenFlagUpdater() {
   val screenFlow = startScreen
   screenFlow.value = if (accessRepository.isAccessDenied()) AccessDeniedScreen else WelcomeScreen
}

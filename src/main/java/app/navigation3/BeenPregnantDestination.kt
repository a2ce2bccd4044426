package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import onboarding2.OnboardingViewModel

/**
 * Takes no arguments: parseArgs returns Unit and the route is the bare name. The screen gets its
 * OnboardingViewModel from the scope.
 */
object BeenPregnantDestination : NavArgsProvider {
    override val name = "been_pregnant_screen"
    override val style = DefaultScreenStyle

    override val arguments: List<NamedNavArgument> = listOf()

    override val deepLinks: List<NavDeepLink> = listOf()

    override fun parseArgs(bundle: Bundle?) = Unit

    override val route = "been_pregnant_screen"

    @Composable
    override fun Content(scope: ScreenEntryScope) {
        BeenPregnantScreen(
            onboardingViewModel = scope.get<OnboardingViewModel>()
        )
    }
}

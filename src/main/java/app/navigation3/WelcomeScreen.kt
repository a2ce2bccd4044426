package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel
import welcome.WelcomeScreenRoute

object WelcomeScreen : NavArgsProvider {
    override val route: String = "ob_welcome_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    /**
     * Nothing is read from the bundle, so null or empty input gives Unit.
     */
    override fun parseArgs(bundle: Bundle?): Any = Unit
    override val baseRoute: String = "ob_welcome_screen"
    @Composable
    override fun ScreenScope.Content() {
        val context = this as ScreenContext
        // Shares the OnboardingViewModel lookup with the other onboarding screens; a non-matching
        // type throws here.
        WelcomeScreenRoute(context.dependencies().resolve(OnboardingViewModel::class) as OnboardingViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}

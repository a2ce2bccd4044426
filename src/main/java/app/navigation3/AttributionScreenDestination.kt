/*
 * Declares a navigation destination with no arguments under a fixed route that shows the
 * onboarding attribution screen in the default style.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import onboarding2.AttributionScreen
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import onboarding2.OnboardingViewModel

object AttributionScreenDestination : NavArgsProvider {
    override val route: String get() = """ob_attribution_screen"""

    override val arguments: List<NamedNavArgument> get() = emptyList()

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(args: Bundle?) {
    }

    override val baseRoute: String get() = """ob_attribution_screen"""

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // Navigation does not pass the view model in. It is looked up by its type among the
        // dependencies built for this screen, so one must have been provided.
        AttributionScreen(
            vm = buildDependencies().require<OnboardingViewModel>(),
        )
    }

    override val style: ScreenStyle get() = DefaultScreenStyle
}

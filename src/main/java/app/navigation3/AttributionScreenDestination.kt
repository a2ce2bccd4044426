package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.attribution.AttributionScreen
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import onboarding2.OnboardingViewModel

/**
 * Onboarding attribution route without arguments; the screen's state comes only from the view
 * model resolved below.
 */
object AttributionScreenDestination : NavArgsProvider {
    override fun getRoute(): String = """ob_attribution_screen"""

    override fun getArguments(): List<NamedNavArgument> = emptyList()

    override fun getDeepLinks(): List<NavDeepLink> = emptyList()

    override fun parseArgs(args: Bundle?) {
    }

    override fun getName(): String = """ob_attribution_screen"""

    @Composable
    override fun ScreenScope.Content() {
        AttributionScreen(
            vm = dependencies().resolve(OnboardingViewModel::class),
        )
    }

    override fun getStyle(): ScreenStyle = DefaultScreenStyle
}
